/*
 * Holds a pick standing on a post ranking: total and today's pick counts, a current rank, a hint
 * deeplink, a hasTopThree flag and a list of DocPickRankInfo rows. DocPickRankInfo reuses
 * DailyPickTrendingBean.UserInfo for per-user data and adds a view_type taken from three
 * constants, plus an optional nested top_three list. Rows in the one flat list can therefore be
 * told apart by view_type, and a row can carry its own list of rows. Unlike the trending bean,
 * nothing here is Parcelable.
 */
package com.daltedex.veeu.network.bean;

import java.util.ArrayList;

public class DocPickRankingBean {
    private long picked_count;  //PickNumber
    private ArrayList<DocPickRankInfo> user_list;
    private long rank;          //CurrentRank
    private String hint_deeplink;
    private boolean hasTopThree;

    /**
     * This is the only constructor. It sets every field, including today_picked_count, which is
     * declared further down. The two counts differ in type: picked_count is a long and
     * today_picked_count an int.
     */
    public DocPickRankingBean(long picked_count, int today_picked_count, ArrayList<DocPickRankInfo> user_list,
                              long rank, String hint_deeplink, boolean hasTopThree) {
        this.picked_count = picked_count;

        this.today_picked_count = today_picked_count;
        this.user_list = user_list;
        this.rank = rank;
        this.hint_deeplink = hint_deeplink;
        this.hasTopThree = hasTopThree;
    }

    public long getPicked_count() {
        return picked_count;
    }

    public void setPicked_count(long picked_count) {
        this.picked_count = picked_count;
    }

    public ArrayList<DocPickRankInfo> getUser_list() {
        return user_list;
    }

    public void setUser_list(ArrayList<DocPickRankInfo> user_list) {
        this.user_list = user_list;
    }

    public long getRank() {
        return rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public String getHint_deeplink() {
        return hint_deeplink;
    }

    public void setHint_deeplink(String hint_deeplink) {
        this.hint_deeplink = hint_deeplink;
    }

    public boolean hasTopThree() {
        return hasTopThree;
    }

    public void setHasTopThree(boolean hasTopThree) {
        this.hasTopThree = hasTopThree;
    }

    private int today_picked_count;  //TodayPicked

    public int getToday_picked_count() {
        return today_picked_count;
    }

    public void setToday_picked_count(int today_picked_count) {
        this.today_picked_count = today_picked_count;
    }

    @Override
    public String toString() {
        return "DocPickRankingBean{" +
                "picked_count=" + picked_count +
                ", user_list=" + user_list +
                ", rank=" + rank +
                ", hint_deeplink='" + hint_deeplink + '\'' +
                ", hasTopThree=" + hasTopThree +
                '}';
    }

    /**
     * view_type is inherited protected state. These constructors assign it through super and leave
     * every UserInfo field at its default.
     */
    public static class DocPickRankInfo extends DailyPickTrendingBean.UserInfo {

        public DocPickRankInfo(int view_type) {
            super.view_type = view_type;
        }

        /**
         * Stores the given list by reference. Its elements are themselves DocPickRankInfo, so rows
         * can nest.
         */
        public DocPickRankInfo(int view_type, ArrayList<DocPickRankInfo> top_three) {
            super.view_type = view_type;
            this.top_three = top_three;
        }

        @Override
        public int getView_type() {
            return super.view_type;
        }

        @Override
        public void setView_type(int view_type) {
            super.view_type = view_type;
        }

        /**
         * Distinct codes for view_type; compare against these constants rather than literal
         * numbers.
         */
        public static final int TITLE = 226;
        public static final int TOP_THREE = 227;
        public static final int OTHER = 228;
        private ArrayList<DocPickRankInfo> top_three;

        public ArrayList<DocPickRankInfo> getTop_three() {
            return top_three;
        }

        public void setTop_three(ArrayList<DocPickRankInfo> top_three) {
            this.top_three = top_three;
        }

        @Override
        public String toString() {
            return "DocPickRankInfo{" +
                    "view_type=" + view_type +
                    ", top_three=" + top_three +
                    '}';
        }
    }
}
