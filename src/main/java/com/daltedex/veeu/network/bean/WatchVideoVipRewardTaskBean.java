/*
 * Has the same shape as WatchVideoTaskBean, but its Extra carries a VIP reward limit count and an
 * int array, with no logic beyond storing and returning them.
 */
package com.daltedex.veeu.network.bean;

public class WatchVideoVipRewardTaskBean extends BaseTaskBean {

    /**
     * Null when the shorter constructor is used. Only the second constructor or setExtra fills it.
     */
    Extra extra;

    public WatchVideoVipRewardTaskBean(String taskId, String title, String subtitle, String iconUrl, int rewardType,
                              int rewardAmount, String rewardUnit, int status, double progress, double maxProgress,
                              String url) {
        super(taskId, title, subtitle, iconUrl, rewardType, rewardAmount, rewardUnit, status, progress, maxProgress, url);
    }

    /**
     * Stores the given Extra reference as is, after BaseTaskBean has received the other eleven
     * values.
     */
    public WatchVideoVipRewardTaskBean(String taskId, String title, String subtitle, String iconUrl, int rewardType,
                              int rewardAmount, String rewardUnit, int status, double progress, double maxProgress,
                              String url, Extra extra) {
        super(taskId, title, subtitle, iconUrl, rewardType, rewardAmount, rewardUnit, status, progress, maxProgress, url);
        this.extra = extra;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }



    /**
     * A non-static inner class, so each Extra belongs to an enclosing WatchVideoVipRewardTaskBean
     * instance.
     */
    public class Extra {

        private int vip_reward_limit_count;
        /**
         * Neither the length nor the order of this array is checked here. The getter returns the
         * same array object, so writes to it change this bean. Null until set.
         */
        private int[] complete_limit_count_interval;

        public int getVip_reward_limit_count() {
            return vip_reward_limit_count;
        }

        public void setVip_reward_limit_count(int vip_reward_limit_count) {
            this.vip_reward_limit_count = vip_reward_limit_count;
        }

        public int[] getComplete_limit_count_interval() {
            return complete_limit_count_interval;
        }

        public void setComplete_limit_count_interval(int[] complete_limit_count_interval) {
            this.complete_limit_count_interval = complete_limit_count_interval;
        }
    }
}
