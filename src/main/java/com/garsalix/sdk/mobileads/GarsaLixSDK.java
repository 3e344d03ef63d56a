package com.garsalix.sdk.mobileads;

import com.garsalix.sdk.mobileads.utils.LoggerUtils;

/**
 * Global switches of the ad SDK.
 */
public class GarsaLixSDK {

    /** Debug mode turns on the SDK's log. */
    public static void setDebugMode(boolean debug) {
        // The flag is static, so it covers every later log call of the SDK.
        LoggerUtils.setDebugEnable(debug);
    }
}
