package com.daltedex.veeu.network.bean;

import java.util.Date;
import java.util.List;

/**
 * Reply of the check-in and fill-in check-in calls: the check-in period, progress, the rewards
 * for today, the fill-in and the next day, and the result of this check-in.
 */
public class CheckInInfo {
    /**
     * Kept as the server sends them; nothing here checks that checked and remaining days add up to
     * the total.
     */
    private int total_days;
    private int checked_days;
    private int remaining_days;
    private Date start_date;
    private Date end_date;
    private String rules_url;
    private Reward today_reward;
    private Reward fill_reward;
    private Reward next_day_reward;
    /**
     * The outcome of the check-in just made. The other rewards are for display.
     */
    private Reward reward_result;
    /**
     * The period's own wheel; a fill-in reward carries a separate one in Reward.wheel.
     */
    private Wheel wheel;
    private List<RewardListBean> reward_list;

    public int getTotal_days() {
        return total_days;
    }

    public int getChecked_days() {
        return checked_days;
    }

    public int getRemaining_days() {
        return remaining_days;
    }

    public Date getStart_date() {
        return start_date;
    }

    public Date getEnd_date() {
        return end_date;
    }

    public String getRules_url() {
        return rules_url;
    }

    public Reward getToday_reward() {
        return today_reward;
    }

    public Reward getFill_reward() {
        return fill_reward;
    }

    public Reward getNext_day_reward() {
        return next_day_reward;
    }

    public Reward getReward_result() {
        return reward_result;
    }

    public Wheel getWheel() {
        return wheel;
    }

    public List<RewardListBean> getReward_list() {
        return reward_list;
    }

    /**
     * A reward: its type, display name, points, the toast text shown for it and, for a fill-in,
     * its own wheel.
     */
    public static class Reward {
        private String type;
        private String name;
        private int points;
        private String toast;
        private Wheel wheel;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getPoints() {
            return points;
        }

        public String getToast() {
            return toast;
        }

        public Wheel getWheel() {
            return wheel;
        }
    }

    /**
     * The wheel picture and the angle the spin stops at.
     */
    public static class Wheel {
        private String picture_url;
        private float stop_angle;

        public String getPicture_url() {
            return picture_url;
        }

        public float getStop_angle() {
            return stop_angle;
        }
    }

    /**
     * One day of the seven-day list.
     */
    public static class RewardListBean {
        private String type;
        private String name;
        /**
         * Text as shown, unlike Reward.points, which is a number.
         */
        private String reward;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getReward() {
            return reward;
        }
    }
}
