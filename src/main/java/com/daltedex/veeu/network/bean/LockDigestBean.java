package com.daltedex.veeu.network.bean;

/**
 * Content of the lock-screen digest: point totals, the daily briefing and the check-in hint.
 */
public class LockDigestBean {
    private TotalPointsBean total_points;
    private DailyBriefingBean daily_briefing;
    private CheckinHintBean checkin_hint;

    public TotalPointsBean getTotal_points() {
        return total_points;
    }

    public DailyBriefingBean getDaily_briefing() {
        return daily_briefing;
    }

    public CheckinHintBean getCheckin_hint() {
        return checkin_hint;
    }

    public static class TotalPointsBean {
        private int points;
        private int collect_points;
        /**
         * The cash value arrives as a ready string. DailyBriefingBean instead gives a double
         * amount and a separate currency.
         */
        private String equivalent_cash;

        public int getPoints() {
            return points;
        }

        public int getCollect_points() {
            return collect_points;
        }

        public String getEquivalent_cash() {
            return equivalent_cash;
        }
    }

    public static class DailyBriefingBean {
        private String currency;
        private double cash_amount;
        /**
         * new_followers and pick_str are strings and are shown as given, not counted.
         */
        private String new_followers;
        private String pick_str;

        public String getCurrency() {
            return currency;
        }

        public double getCash_amount() {
            return cash_amount;
        }

        public String getNew_followers() {
            return new_followers;
        }

        public String getPick_str() {
            return pick_str;
        }
    }

    public static class CheckinHintBean {
        private boolean is_checked;
        private String type;
        private String name;
        private String message;
        private String hint_deeplink;

        public boolean isIs_checked() {
            return is_checked;
        }

        /**
         * A setter lets the client mark the check-in as done without refetching the digest.
         */
        public void setIs_checked(boolean is_checked) {
            this.is_checked = is_checked;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getMessage() {
            return message;
        }

        public String getHint_deeplink() {
            return hint_deeplink;
        }
    }
}
