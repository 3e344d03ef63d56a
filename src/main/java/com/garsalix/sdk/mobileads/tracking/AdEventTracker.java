package com.garsalix.sdk.mobileads.tracking;

import com.garsalix.sdk.mobileads.utils.LoggerUtils;

import java.util.List;

/**
 * Notes ad requests whose response could not be used, with the documents received for them.
 */
public class AdEventTracker {
    /**
     * A single shared instance, created eagerly when the class loads.
     */
    private static final AdEventTracker INSTANCE = new AdEventTracker();

    public static AdEventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String requestId, List<String> responses) {
        // Only logs the number of documents received; a null responses list throws here.
        LoggerUtils.d("AdEventTracker", "request " + requestId + " failed after " + responses.size() + " wrapper documents");
    }
}
