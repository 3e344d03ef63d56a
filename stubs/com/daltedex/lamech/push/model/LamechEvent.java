// Stand-in for the Lamech push SDK: one push event as the server sends it (only the members called).
package com.daltedex.lamech.push.model;

public class LamechEvent {
    private String pushId;

    public String getPushId() {
        return pushId;
    }
}
