// Stand-in for the Lamech push SDK: the push a status report is about.
package com.daltedex.lamech.push;

import com.daltedex.lamech.push.model.LamechEvent;

public class PushAnalyzeInfo {
    private String pushId;

    public PushAnalyzeInfo(LamechEvent event) {
        this.pushId = event == null ? null : event.getPushId();
    }

    public String getPushId() {
        return pushId;
    }
}
