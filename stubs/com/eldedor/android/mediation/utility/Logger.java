// Stand-in for the mediation SDK's log (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.utility;

import android.util.Log;

public class Logger {
    private static final String TAG = "Mediation";

    /** tag is a String or an event whose toString names it. */
    public static void debug(Object tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void log(Object tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
