/*
 * Extends the base task with an ExtraBean of two long counters; the constructor forwards all
 * eleven base arguments unchanged and never sets extra, so it is null until setExtra runs.
 */
package com.daltedex.veeu.network.bean;

public class SharePickTaskBean extends BaseTaskBean {
    private ExtraBean extra;

    public SharePickTaskBean(String id, String name, String icon, String deeplink, int status, int type, String action, int count, double rate, double ratio, String tip) {
        super(id, name, icon, deeplink, status, type, action, count, rate, ratio, tip);
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    /**
     * Prints only extra; none of the inherited base-task fields appear in this string.
     */
    @Override
    public String toString() {
        return "SharePickTaskBean{" +
                "extra=" + extra +
                '}';
    }

    /**
     * Static nested, so it can be created without an enclosing task; both counters are long and
     * default to 0.
     */
    public static class ExtraBean {

        private long incr_pick_count;
        private long remaining_count;

        public long getIncr_pick_count() {
            return incr_pick_count;
        }

        public void setIncr_pick_count(long incr_pick_count) {
            this.incr_pick_count = incr_pick_count;
        }

        public long getRemaining_count() {
            return remaining_count;
        }

        public void setRemaining_count(long remaining_count) {
            this.remaining_count = remaining_count;
        }

        @Override
        public String toString() {
            return "ExtraBean{" +
                    "incr_pick_count=" + incr_pick_count +
                    ", remaining_count=" + remaining_count +
                    '}';
        }
    }
}
