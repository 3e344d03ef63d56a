// Stand-in for the Lamech push SDK: the stages of a push that status uploads report.
package com.daltedex.lamech.push.upload;

public enum PushStage {
    REC;

    public String getContent() {
        return name().toLowerCase();
    }
}
