package com.daltedex.tark.syswrapper;

import android.content.Context;

/**
 * Application context and debug flag for the system helpers of the tark modules.
 */
public final class SysWrapper {
    private static Context sContext;
    private static boolean sDebug;

    private SysWrapper() {
    }

    /**
     * Only the application context is kept, so no Activity leaks. Until this runs, getContext
     * returns null and isDebug returns false.
     */
    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
        sDebug = debug;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
