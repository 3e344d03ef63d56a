/*
 * Holds a trending user list with its update time. Reading the list through getUser_list marks the
 * first user with VeeuerUserInfo.TOP in viewType, so the first entry can be told apart from the
 * rest by that field.
 */
package com.daltedex.veeu.network.bean;

import java.util.ArrayList;
import java.util.Date;

public class TrendingVeeuerBean {
    private Date update_time;
    private ArrayList<VeeuerUserInfo> user_list;

    public Date getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Date update_time) {
        this.update_time = update_time;
    }

    /**
     * This getter has a side effect. If the list has at least one element and the first one is not
     * null, that element's viewType is set to TOP (1). A null or empty list is returned unchanged.
     * Example: three users at viewType 0 come back as 1, 0, 0. The change is made on the stored
     * object, so the mark stays and anyone holding the list sees it.
     */
    public ArrayList<VeeuerUserInfo> getUser_list() {
        if (user_list != null && user_list.size() > 0) {
            VeeuerUserInfo veeuerUserInfo = user_list.get(0);
            if (veeuerUserInfo != null) {
                veeuerUserInfo.setViewType(VeeuerUserInfo.TOP);
            }
            user_list.set(0, veeuerUserInfo);
        }
        return user_list;
    }

    public void setUser_list(ArrayList<VeeuerUserInfo> user_list) {
        this.user_list = user_list;
    }

    /**
     * Reads the field directly, so before any getUser_list call the first user still shows its
     * earlier viewType.
     */
    @Override
    public String toString() {
        return "TrendingVeeuerBean{" +
                "update_time=" + update_time +
                ", user_list=" + user_list +
                '}';
    }

    /**
     * Static nested, so entries can be created without a TrendingVeeuerBean.
     */
    public static class VeeuerUserInfo {
        /**
         * The marker that getUser_list writes to the first entry. Entries never marked keep the
         * int default 0.
         */
        public final static int TOP = 1;
        private int heat;
        private String user_id;
        private String profile_picture_url;
        private boolean is_follow;
        private String nickname;
        private String verified_type;
        private int viewType;

        public int getHeat() {
            return heat;
        }

        public void setHeat(int heat) {
            this.heat = heat;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getProfile_picture_url() {
            return profile_picture_url;
        }

        public void setProfile_picture_url(String profile_picture_url) {
            this.profile_picture_url = profile_picture_url;
        }

        public boolean is_follow() {
            return is_follow;
        }

        public void set_follow(boolean follow) {
            is_follow = follow;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getVerified_type() {
            return verified_type;
        }

        public void setVerified_type(String verified_type) {
            this.verified_type = verified_type;
        }

        /**
         * True only when verified_type equals "verified" in any letter case, e.g. "Verified".
         * Calling equalsIgnoreCase on the constant makes a null verified_type give false.
         */
        public boolean isVerified() {
            return "verified".equalsIgnoreCase(verified_type);
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public String toString() {
            return "VeeuerUserInfo{" +
                    "heat=" + heat +
                    ", user_id='" + user_id + '\'' +
                    ", profile_picture_url='" + profile_picture_url + '\'' +
                    ", is_follow='" + is_follow + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", verified_type='" + verified_type + '\'' +
                    ", viewType=" + viewType +
                    '}';
        }
    }




}
