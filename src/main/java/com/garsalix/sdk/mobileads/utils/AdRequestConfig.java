package com.garsalix.sdk.mobileads.utils;

/**
 * One ad request: its id, and how many wrapper hops its VAST response may take.
 */
public class AdRequestConfig {
    private final String requestId;
    /**
     * The limit on wrapper hops; going past it ends in ERROR_PARSE_VIDEO_REQUEST_JUMP_ERROR.
     */
    private final int maxWrapperDepth;

    public AdRequestConfig(String requestId, int maxWrapperDepth) {
        this.requestId = requestId;
        this.maxWrapperDepth = maxWrapperDepth;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getMaxWrapperDepth() {
        return maxWrapperDepth;
    }
}
