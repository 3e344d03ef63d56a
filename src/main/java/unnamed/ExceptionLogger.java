package unnamed;

import android.util.Log;

/**
 * Writes a caught exception with its stack trace to the log.
 */
public final class ExceptionLogger {
    private static final String TAG = "ExceptionLogger";

    private ExceptionLogger() {
    }

    public static void log(Throwable t) {
        // String.valueOf lets a null throwable log as "null" instead of failing.
        Log.e(TAG, String.valueOf(t), t);
    }
}
