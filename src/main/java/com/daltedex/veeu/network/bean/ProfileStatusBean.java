/*
 * Holds a single boolean flag, need_complete, which stays false until its setter runs.
 */
package com.daltedex.veeu.network.bean;

public class ProfileStatusBean {

    private boolean need_complete;

    public boolean isNeed_complete() {
        return need_complete;
    }

    public void setNeed_complete(boolean need_complete) {
        this.need_complete = need_complete;
    }
}
