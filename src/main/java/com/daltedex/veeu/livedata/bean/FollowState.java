package com.daltedex.veeu.livedata.bean;

/**
 * Message of the "msg_update_follow_state" channel: whether the user with this id is followed.
 */
public class FollowState {
    /**
     * A plain holder; the poster fills both fields before posting.
     */
    public String uid;
    public boolean isFollowed;
}
