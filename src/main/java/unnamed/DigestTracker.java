/*
 * Turns lock-screen digest data into EventLog records and sends them through
 * VeeuApplicationTracker. The public report methods share private builders: buildDigestInfo for
 * coin, lottery-status and briefing fields, buildLotteryData for the user's ticket, and
 * buildDocData for a video post, with getLotteryStatus feeding buildDigestInfo. One instance is
 * reached through getInstance, and since the class has no fields, calls may come in any order.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.LatestLotteryBean;
import com.daltedex.veeu.network.bean.LockDigestBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.Set;

public class DigestTracker {

    private DigestTracker() {
    }

    /**
     * SingletonHolder is initialized on the first call, so INSTANCE is created lazily and, by the
     * JVM's class-initialization rules, once.
     */
    public static DigestTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sends nothing unless item and view are non-null, the item is a video item and it carries a
     * post; impressedSet must be non-null. The set is only read: is_duplicated is 1 when the
     * post's doc id is already in it, and this method never adds the id.
     */
    public void reportRollingVideoImpression(int position, Set<String> impressedSet, FeedsBaseItem item, View view, String pageType, long timestamp) {
        if (item != null && view != null && item.isVideoItem()) {
            VeeuVideoItem videoItem = (VeeuVideoItem) item;
            if (videoItem != null) {
                VeeuPostBean post = videoItem.getPostBean();
                if (post != null) {
                    int[] location = new int[2];
                    // Window coordinates of the view's top-left corner; x 24 and y 610 become the
                    // string "(24, 610)".
                    view.getLocationInWindow(location);
                    EventLog.ImpressionInfo impress = new EventLog.ImpressionInfo();
                    impress.is_duplicated = impressedSet.contains(post.getDoc_id()) ? 1 : 0;
                    impress.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
                    impress.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                    impress.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
                    impress.coordinate = String.format("(%s, %s)", location[0], location[1]);
                    EventLog.DocData doc = buildDocData(post, position);
                    VeeuApplicationTracker.getIns().digestRollingVideoImpression(doc, impress, pageType, timestamp);
                }
            }
        }
    }

    /**
     * Sends nothing if either bean is null; the event carries digest info only.
     */
    public void clickCheckInReminder(LockDigestBean digestBean, LatestLotteryBean latestLottery, boolean haveCoins, String pageType, long timestamp) {
        if (digestBean != null && latestLottery != null) {
            EventLog.DigestInfo digest = buildDigestInfo(digestBean, latestLottery, haveCoins);
            EventLog.LotteryData lottery = buildLotteryData(latestLottery);
            VeeuApplicationTracker.getIns().clkDigestCheckInReminder(digest, pageType, timestamp);
        }
    }

    /**
     * Sends nothing if either bean is null; the event carries digest info and the user's lottery
     * ticket.
     */
    public void clickDigestLotto(LockDigestBean digestBean, LatestLotteryBean latestLottery, boolean haveCoins, String pageType, long timestamp) {
        if (digestBean != null && latestLottery != null) {
            EventLog.DigestInfo digest = buildDigestInfo(digestBean, latestLottery, haveCoins);
            EventLog.LotteryData lottery = buildLotteryData(latestLottery);
            VeeuApplicationTracker.getIns().clickDigestLotto(digest, lottery, pageType, timestamp);
        }
    }

    public void clickDigestTotalCoins(LockDigestBean digestBean, LatestLotteryBean latestLottery, boolean haveCoins, String pageType, long timestamp) {
        if (digestBean != null && latestLottery != null) {
            EventLog.DigestInfo digest = buildDigestInfo(digestBean, latestLottery, haveCoins);
            EventLog.LotteryData lottery = buildLotteryData(latestLottery);
            VeeuApplicationTracker.getIns().clickDigestTotalCoins(digest, lottery, pageType, timestamp);
        }
    }

    /**
     * No null guard here: the builders accept null beans, so a null digest or lottery bean still
     * yields an event with those fields left unset.
     */
    public void showDigestOnLockScreen(LockDigestBean digestBean, LatestLotteryBean latestLottery, boolean haveCoins, String pageType, long timestamp) {
        EventLog.DigestInfo digest = buildDigestInfo(digestBean, latestLottery, haveCoins);
        EventLog.LotteryData lottery = buildLotteryData(latestLottery);
        VeeuApplicationTracker.getIns().showDigestOnLockScreen(digest, lottery, pageType, timestamp);
    }

    /**
     * @param oldState  开关原来的状态
     * @param newState  开关当前的状态
     * @param senario   开关应用场景
     * @param page_type 按钮发生的页面
     */
    public void reportLockscreenSwitchClick(boolean oldState, boolean newState, String senario, String page_type, long timestamp) {
        // States go out as "on" or "off", e.g. oldState true and newState false give current "on",
        // target "off"; senario must be non-null because toString is called on it.
        EventLog.SystemSettingData switchState = new EventLog.SystemSettingData();
        switchState.current_state = String.valueOf(oldState ? "on" : "off");
        switchState.target_state = String.valueOf(newState ? "on" : "off");
        switchState.senario = senario.toString();
        VeeuApplicationTracker.getIns().clkLockscreenTurnOnSwitch(switchState, page_type, timestamp);
    }

    /**
     * Sends nothing unless post, digest and lottery bean are all non-null; position becomes the
     * post's place in the list.
     */
    public void clickRollingVideo(int position, VeeuPostBean post, LockDigestBean digest, LatestLotteryBean latestLottery, boolean haveCoins, String pageType, long timestamp) {
        if (post != null && digest != null && latestLottery != null) {
            EventLog.DigestInfo digestInfo = buildDigestInfo(digest, latestLottery, haveCoins);
            EventLog.DocData docData = buildDocData(post, position);
            VeeuApplicationTracker.getIns().clickDigestRollingVideo(docData, digestInfo, pageType, timestamp);
        }
    }

    /**
     * Each flag is sent as "true" or "false", stamped with the current time instead of a
     * caller-supplied timestamp.
     */
    public void reportScreenOffReceived(boolean floatPermission, boolean abtestSwitch, boolean userSwitch, boolean networkConnected, boolean loginStatus) {
        EventLog.DigestScreenoffBroadcastInfo broadcastInfo = new EventLog.DigestScreenoffBroadcastInfo();
        broadcastInfo.abtest_show_lockscreen_digest = String.valueOf(abtestSwitch ? "true" : "false");
        broadcastInfo.user_show_lockscreen_digest = String.valueOf(userSwitch ? "true" : "false");
        broadcastInfo.float_permission = String.valueOf(floatPermission ? "true" : "false");
        broadcastInfo.network_connected = String.valueOf(networkConnected ? "true" : "false");
        broadcastInfo.login_status = String.valueOf(loginStatus ? "true" : "false");
        VeeuApplicationTracker.getIns().screenOffReceived(broadcastInfo, System.currentTimeMillis());
    }

    /**
     * Gives "" for a null bean. No latest entry or an empty ticket gives "no_pick_up"; with a
     * ticket, a target_ts later than System.currentTimeMillis gives "waiting_for_open_lottery",
     * else "show_lottery_result". Example: ticket held and target_ts one minute ahead, so waiting.
     */
    private String getLotteryStatus(LatestLotteryBean latestLotteryBean) {
        String lottery_status = null;
        if (latestLotteryBean != null) {
            if (latestLotteryBean.getLatest() == null || TextUtils.isEmpty(latestLotteryBean.getLatest().getUser_ticket())) {
                // 未领取彩票
                lottery_status = "no_pick_up";
            } else {
                // 已领取彩票
                if (latestLotteryBean.getLatest().getTarget_ts() > System.currentTimeMillis()) {
                    // 已领取，但彩票未开奖
                    lottery_status = "waiting_for_open_lottery";
                } else {
                    // 已领取，已开奖
                    lottery_status = "show_lottery_result";
                }
            }
        }
        return lottery_status == null ? "" : String.valueOf(lottery_status);
    }

    /**
     * Empty LotteryData for a null bean or a missing latest entry; otherwise it holds the user's
     * ticket, which may itself be null or empty.
     */
    private EventLog.LotteryData buildLotteryData(LatestLotteryBean latestLotteryBean) {
        EventLog.LotteryData lotteryData = new EventLog.LotteryData();
        if (latestLotteryBean != null) {
            if (latestLotteryBean.getLatest() != null) {
                lotteryData.lottery_number = latestLotteryBean.getLatest().getUser_ticket();
            }
        }
        return lotteryData;
    }

    /**
     * Fills only fields whose sources exist: a null lottery bean leaves lottery_status unset, and
     * each missing part of the digest leaves its own fields unset. coin_show is always set, to
     * "true" or "false".
     */
    private EventLog.DigestInfo buildDigestInfo(LockDigestBean lockDigestBean, LatestLotteryBean latestLotteryBean, boolean haveCoins) {
        EventLog.DigestInfo digestInfo = new EventLog.DigestInfo();
        if (latestLotteryBean != null) {
            digestInfo.lottery_status = getLotteryStatus(latestLotteryBean);
        }
        digestInfo.coin_show = String.valueOf(haveCoins);
        if (lockDigestBean != null) {
            LockDigestBean.TotalPointsBean totalPointsBean = lockDigestBean.getTotal_points();
            if (totalPointsBean != null) {
                digestInfo.collect_coins = String.valueOf(totalPointsBean.getCollect_points());
            }
            LockDigestBean.DailyBriefingBean dailyBriefingBean = lockDigestBean.getDaily_briefing();
            if (dailyBriefingBean != null) {
                digestInfo.currency = dailyBriefingBean.getCurrency();
                digestInfo.followers = dailyBriefingBean.getNew_followers();
                digestInfo.picks = dailyBriefingBean.getPick_str();
                digestInfo.redeem = String.valueOf(dailyBriefingBean.getCash_amount());
            }
            LockDigestBean.CheckinHintBean checkinHintBean = lockDigestBean.getCheckin_hint();
            if (checkinHintBean != null) {
                // 1 when the check-in hint reports the user as checked, else 0.
                digestInfo.check_in_reminder_show = checkinHintBean.isIs_checked() ? 1 : 0;
            }
        }
        return digestInfo;
    }

    /**
     * post must be non-null, which both callers check first. page_type is always the lock-screen
     * feed type, whatever page the event came from.
     */
    private EventLog.DocData buildDocData(VeeuPostBean post, int position) {
        EventLog.DocData docData = new EventLog.DocData();
        docData.rec_reason = post.getRec_reason();
        docData.editor_score = post.getEditor_score();
        docData.position_at_list = position;
        docData.video_duration = post.getDuration();
        docData.doc_id = post.getDoc_id();
        docData.page_type = VeeuConstant.FeedsType.LOCK_SCREEN.toString();
        docData.content_type = post.getContent_type();
        return docData;
    }

    static class SingletonHolder {
        private static DigestTracker INSTANCE = new DigestTracker();
    }
}
