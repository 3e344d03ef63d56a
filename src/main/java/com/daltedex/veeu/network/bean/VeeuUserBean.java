/*
 * Snapshot of one user's profile: a User object plus counts of likes, followed channels, followed
 * users and fans, two flags, and an optional picked count with a list of picker entries. The class
 * only stores values through getters and setters, and toString renders most of them for logging.
 */
package com.daltedex.veeu.network.bean;

import java.util.List;

public class VeeuUserBean {

    private User user;
    private int like_count;
    private int follow_channel_count;
    private int follow_user_count;
    private int fan_count;
    private boolean if_follow;
    private boolean is_init;
    /**
     * Declared as Integer rather than int, so "not present" (null) stays distinct from zero.
     * Callers unboxing getPicked_count() must check for null first.
     */
    private Integer picked_count;
    /**
     * Reuses the PickerInfo type nested in VeeuPostBean rather than declaring its own.
     */
    private List<VeeuPostBean.PickerInfo> picker_list;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getFollow_channel_count() {
        return follow_channel_count;
    }

    public void setFollow_channel_count(int follow_channel_count) {
        this.follow_channel_count = follow_channel_count;
    }

    public int getFollow_user_count() {
        return follow_user_count;
    }

    public void setFollow_user_count(int follow_user_count) {
        this.follow_user_count = follow_user_count;
    }

    public int getFan_count() {
        return fan_count;
    }

    public void setFan_count(int fan_count) {
        this.fan_count = fan_count;
    }

    public boolean isIf_follow() {
        return if_follow;
    }

    public void setIf_follow(boolean if_follow) {
        this.if_follow = if_follow;
    }

    public boolean isIs_init() {
        return is_init;
    }

    public void setIs_init(boolean is_init) {
        this.is_init = is_init;
    }

    public Integer getPicked_count() {
        return picked_count;
    }

    public void setPicked_count(Integer picked_count) {
        this.picked_count = picked_count;
    }

    public List<VeeuPostBean.PickerInfo> getPicker_list() {
        return picker_list;
    }

    public void setPicker_list(List<VeeuPostBean.PickerInfo> picker_list) {
        this.picker_list = picker_list;
    }

    /**
     * Leaves out picked_count and picker_list, so log lines built from it never show them. user is
     * rendered through its own toString, or as "null" when unset.
     */
    @Override
    public String toString() {
        return "VeeuUserBean{" +
                "user=" + user +
                ", like_count=" + like_count +
                ", follow_channel_count=" + follow_channel_count +
                ", follow_user_count=" + follow_user_count +
                ", fan_count=" + fan_count +
                ", if_follow=" + if_follow +
                ", is_init=" + is_init +
                '}';
    }
}
