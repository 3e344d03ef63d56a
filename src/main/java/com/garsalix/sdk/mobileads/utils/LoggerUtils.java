package com.garsalix.sdk.mobileads.utils;

import android.util.Log;

/**
 * The SDK's log; silent unless debug output is enabled.
 */
public class LoggerUtils {
    private static final String TAG = "GarsaLixSDK";
    /**
     * Off by default, so nothing is logged until setDebugEnable(true) is called.
     */
    private static boolean debugEnable = false;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void d(String tag, String msg) {
        if (debugEnable) {
            // All messages share one tag; the caller's tag goes into the message text.
            Log.d(TAG, tag + ": " + msg);
        }
    }

    public static void printstacktrace(Throwable e) {
        if (debugEnable) {
            Log.w(TAG, e);
        }
    }
}
