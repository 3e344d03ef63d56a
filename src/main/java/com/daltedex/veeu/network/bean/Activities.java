package com.daltedex.veeu.network.bean;

import java.util.ArrayList;

/**
 * Reply of GET activities: the activities newer than the since_ts sent, plus the server time to
 * send next.
 */
public class Activities {
    /**
     * The value to send as since_ts on the next request.
     */
    private long current_ts;
    private ArrayList<ActivityBean> activities;

    public long getCurrent_ts() {
        return current_ts;
    }

    public ArrayList<ActivityBean> getActivities() {
        return activities;
    }
}
