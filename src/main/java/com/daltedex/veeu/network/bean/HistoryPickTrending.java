package com.daltedex.veeu.network.bean;

import java.util.ArrayList;

/**
 * Past rankings of a campaign, one entry per ranking date.
 */
public class HistoryPickTrending {
    private String description;
    private ArrayList<HistoryPickTrendingBean> ranking_list;

    public String getDescription() {
        return description;
    }

    public ArrayList<HistoryPickTrendingBean> getRanking_list() {
        return ranking_list;
    }

    /**
     * expand is list state kept on the client only.
     */
    public static class HistoryPickTrendingBean {
        /**
         * Each entry reuses DailyPickTrendingBean.TopPickUser for its users.
         */
        private String ranking_date;
        private ArrayList<DailyPickTrendingBean.TopPickUser> user_list;
        /**
         * This defaults to false, so every entry of a fresh reply starts collapsed.
         */
        private boolean expand;

        public String getRanking_date() {
            return ranking_date;
        }

        public ArrayList<DailyPickTrendingBean.TopPickUser> getUser_list() {
            return user_list;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
