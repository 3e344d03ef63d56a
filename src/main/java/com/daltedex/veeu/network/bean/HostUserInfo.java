package com.daltedex.veeu.network.bean;

/**
 * The signed-in user, as returned by the login call and kept by PostInfoCache.
 */
public class HostUserInfo {
    private User user;

    public User getUser() {
        return user;
    }

    /**
     * This replaces the whole user object rather than merging fields.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
