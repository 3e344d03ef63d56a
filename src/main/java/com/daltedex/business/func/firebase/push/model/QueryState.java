/*
 * Filters for scheduled-task queries, each carrying the integer code that getState returns.
 */
package com.daltedex.business.func.firebase.push.model;

public enum QueryState {

    ALL(-1),
    PENDING(0),
    LAUNCHED(1),
    REVOKED(2);

    int state;

    QueryState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
