/*
 * Pairs a push_id with an action, fixed at construction, without accessors.
 */
package com.daltedex.veeu.network.bean;

public class PushInfo {

    String push_id;

    String action;

    public PushInfo(String push_id, String action) {
        this.push_id = push_id;
        this.action = action;
    }
}
