package com.daltedex.veeu.network.bean;

import java.util.Date;

/**
 * The latest free lottery the user holds a ticket for, and the largest reward on offer.
 */
public class LatestLotteryBean {
    private Lotto latest;
    /**
     * This is the largest reward on offer overall. Each Lotto also carries its own max_reward.
     */
    private int max_reward;

    public Lotto getLatest() {
        return latest;
    }

    public void setLatest(Lotto latest) {
        this.latest = latest;
    }

    public int getMax_reward() {
        return max_reward;
    }

    /**
     * One lottery draw. target_ts is not sent by the server: the client sets it from
     * lotto_countdown (milliseconds) when the reply arrives.
     */
    public static class Lotto {
        private int lotto_id;
        private Date lotto_date;
        private int lotto_class;
        private long lotto_countdown;
        private String lotto_result;
        private String user_ticket;
        private int max_reward;
        private int won_points;
        /**
         * Example: a reply arrives at 1,000,000 ms with lotto_countdown 60,000, so target_ts is
         * 1,060,000. The time left is then target_ts minus the current time, which stays right
         * however late it is read.
         */
        private long target_ts;

        public int getLotto_id() {
            return lotto_id;
        }

        public Date getLotto_date() {
            return lotto_date;
        }

        public int getLotto_class() {
            return lotto_class;
        }

        public long getLotto_countdown() {
            return lotto_countdown;
        }

        public String getLotto_result() {
            return lotto_result;
        }

        public String getUser_ticket() {
            return user_ticket;
        }

        public int getMax_reward() {
            return max_reward;
        }

        public int getWon_points() {
            return won_points;
        }

        public long getTarget_ts() {
            return target_ts;
        }

        public void setTarget_ts(long target_ts) {
            this.target_ts = target_ts;
        }
    }
}
