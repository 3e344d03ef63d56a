/*
 * Sends check-in page analytics. trackShow builds a thirty-day sign event from a check-in response
 * and a show type; the other methods report close, reward-click and make-up reward-click events
 * with the open source and the current time.
 */
package unnamed;

import com.daltedex.veeu.network.bean.CheckInInfo;
import com.daltedex.veeu.reward.checkin.CheckInRewardType;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

public class CheckInTracker {

    /**
     * type picks the reward. "init" uses today_reward with make_up_sign 0, "fillcheck" uses
     * fill_reward with make_up_sign 1, and any other type leaves both unset. Coins and accumulated
     * sign days come from reward_result when it is present.
     */
    public static void trackShow(CheckInInfo info, String type, String openSource) {
        EventLog.ThirtyDaysSignData data = new EventLog.ThirtyDaysSignData();
        String rewardType = null;
        String taskRewardType = null;
        if (info != null && info.getReward_result() != null) {
            data.coins_reward = info.getReward_result().getPoints();
            data.accumulate_sign_days = info.getChecked_days();
            rewardType = info.getReward_result().getType();
        }
        if ("init".equals(type)) {
            data.make_up_sign = 0;
            if (info != null && info.getToday_reward() != null) {
                // The cash amount is filled only when reward_result's type is prize_opportunity;
                // the selected reward's own type is not what is checked here.
                if (CheckInRewardType.prize_opportunity.toString().equals(rewardType)) {
                    data.redeem_cash_amount = info.getToday_reward().getName();
                }
                taskRewardType = info.getToday_reward().getType();
            }
        } else if ("fillcheck".equals(type)) {
            data.make_up_sign = 1;
            if (info != null && info.getFill_reward() != null) {
                if (CheckInRewardType.prize_opportunity.toString().equals(rewardType)) {
                    data.redeem_cash_amount = info.getFill_reward().getName();
                }
                taskRewardType = info.getFill_reward().getType();
            }
        }
        // Maps the selected reward's type to an event label. ipad and iphone report RewardCoin,
        // the same as coins, and an unknown or null type leaves thirty_days_type unset. Example:
        // fillcheck with a fill reward of type wheel gives RewardLuckyspin.
        if (CheckInRewardType.coins.toString().equals(taskRewardType)) {
            data.thirty_days_type = "RewardCoin";
        } else if (CheckInRewardType.prize_opportunity.toString().equals(taskRewardType)) {
            data.thirty_days_type = "RedeemCash";
        } else if (CheckInRewardType.treasure_box.toString().equals(taskRewardType)) {
            data.thirty_days_type = "RewardlBox";
        } else if (CheckInRewardType.ipad.toString().equals(taskRewardType)) {
            data.thirty_days_type = "RewardCoin";
        } else if (CheckInRewardType.iphone.toString().equals(taskRewardType)) {
            data.thirty_days_type = "RewardCoin";
        } else if (CheckInRewardType.wheel.toString().equals(taskRewardType)) {
            data.thirty_days_type = "RewardLuckyspin";
        }
        VeeuApplicationTracker.getIns().thirtyDaysSignShow(data, openSource, System.currentTimeMillis());
    }

    public static void trackClose(String openSource) {
        VeeuApplicationTracker.getIns().clkCloseThirtyDaysSignPage(openSource, System.currentTimeMillis());

    }

    public static void trackRewardClick(String openSource) {
        VeeuApplicationTracker.getIns().clkThirtyDaysSignReward(openSource, System.currentTimeMillis());
    }

    public static void trackMakeUpRewardClick(String openSource) {
        VeeuApplicationTracker.getIns().clkThirtyDaysMakeUpSignReward(openSource, System.currentTimeMillis());

    }
}
