package com.daltedex.veeu.network.bean;

/**
 * The short form of a user carried by notification and friend lists.
 */
public class VeeuUserBaseBean {
    /**
     * A subset of User, under the same keys.
     */
    private String user_id;
    private String nickname;
    private String profile_picture_url;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile_picture_url() {
        return profile_picture_url;
    }
}
