/*
 * Holds a featured user ranking: a list of TopPickUser entries, a separate self_user UserInfo and
 * a stream_end flag. It is built only through its three-argument constructor, since there is no
 * no-arg constructor. The setters can replace each part afterwards.
 */
package com.daltedex.veeu.network.bean;

import java.util.ArrayList;

public class FeatureRankingUserBean {
    private boolean stream_end;
    private DailyPickTrendingBean.UserInfo self_user;
    private ArrayList<DailyPickTrendingBean.TopPickUser> user_list;

    /**
     * Stores the list by reference, so later changes to the passed list show up here.
     */
    public FeatureRankingUserBean(boolean stream_end, DailyPickTrendingBean.UserInfo self_user,
                                  ArrayList<DailyPickTrendingBean.TopPickUser> user_list) {
        this.stream_end = stream_end;
        this.self_user = self_user;
        this.user_list = user_list;
    }

    public boolean isStream_end() {
        return stream_end;
    }

    public void setStream_end(boolean stream_end) {
        this.stream_end = stream_end;
    }

    public DailyPickTrendingBean.UserInfo getSelf_user() {
        return self_user;
    }

    public void setSelf_user(DailyPickTrendingBean.UserInfo self_user) {
        this.self_user = self_user;
    }

    public ArrayList<DailyPickTrendingBean.TopPickUser> getUser_list() {
        return user_list;
    }

    public void setUser_list(ArrayList<DailyPickTrendingBean.TopPickUser> user_list) {
        this.user_list = user_list;
    }

    @Override
    public String toString() {
        return "FeatureRankingUserBean{" +
                "stream_end=" + stream_end +
                ", self_user=" + self_user +
                ", user_list=" + user_list +
                '}';
    }
}
