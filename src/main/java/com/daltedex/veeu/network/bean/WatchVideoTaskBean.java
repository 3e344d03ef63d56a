/*
 * A task bean that adds an optional Extra to the values it passes up to BaseTaskBean; the Extra
 * holds a completion time in seconds.
 */
package com.daltedex.veeu.network.bean;

public class WatchVideoTaskBean extends BaseTaskBean {

    /**
     * Package-private. It stays null when the shorter constructor is used, so callers of getExtra
     * must handle null.
     */
    Extra extra;

    /**
     * Passes all eleven values unchanged to BaseTaskBean and leaves extra unset.
     */
    public WatchVideoTaskBean(String taskId, String title, String subtitle, String iconUrl, int rewardType,
                              int rewardAmount, String rewardUnit, int status, double progress, double maxProgress,
                              String url) {
        super(taskId, title, subtitle, iconUrl, rewardType, rewardAmount, rewardUnit, status, progress, maxProgress, url);
    }

    public WatchVideoTaskBean(String taskId, String title, String subtitle, String iconUrl, int rewardType,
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
     * A non-static inner class, so it needs an enclosing WatchVideoTaskBean. complete_seconds
     * defaults to 0 when never set.
     */
    public class Extra {
        private int complete_seconds;

        public int getComplete_seconds() {
            return complete_seconds;
        }

        public void setComplete_seconds(int complete_seconds) {
            this.complete_seconds = complete_seconds;
        }
    }
}
