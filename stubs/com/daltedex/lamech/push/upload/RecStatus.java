// Stand-in for the Lamech push SDK: whether a received push passed or was blocked, and why.
package com.daltedex.lamech.push.upload;

public enum RecStatus {
    PASS, BLOCK;

    public String getContent() {
        return name().toLowerCase();
    }

    public enum Info {
        BLOCK_SUPPORT_FAIL, BLOCK_PARSE_FAIL, BLOCK_EXPIRE;

        public String getContent() {
            return name().toLowerCase();
        }
    }
}
