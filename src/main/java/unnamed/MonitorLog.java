/*
 * Wraps android.util.Log with a level threshold and a flag mask. A message prints when its level
 * is at least minLevel or when its flags share a bit with enabledFlags. The plain helpers pass
 * enabledFlags itself as the flags, so they print whenever enabledFlags is nonzero, whatever the
 * level. Each print goes first to an optional interceptor, which can swallow it; otherwise
 * Log.println writes it.
 */
package unnamed;

import android.util.Log;

public class MonitorLog {

    /**
     * Static and shared by all callers; when it is null, every message goes straight to Log.
     */
    private static LogInterceptor interceptor;

    public interface LogInterceptor {
        /**
         * Return true to consume the message so that Log.println is skipped.
         */
        boolean intercept(int priority, String tag, String message);
    }

    // error
    public static int LEVEL_ERROR = Log.ERROR;

    // warn
    public static int LEVEL_WARN = Log.WARN;

    // info
    public static int LEVEL_INFO = Log.INFO;

    // debug
    public static int LEVEL_DEBUG = Log.DEBUG;

    // verbose
    public static int LEVEL_VERBOSE = Log.VERBOSE;

    // dynamic set min level.
    protected static int minLevel = LEVEL_INFO;

    // flag: 0x0001
    public static int FLAG_1 = 1 << 0;

    // flag: 0x0002
    public static int FLAG_2 = 1 << 1;

    // flag: 0x0004
    public static int FLAG_4 = 1 << 2;

    // flag: 0x0008
    public static int FLAG_8 = 1 << 3;

    /**
     * Each flag is a single bit. enabledFlags starts with every bit set, so each flag is enabled
     * by default.
     */
    public static int FLAG_16 = 1 << 4;

    public static int FLAG_32 = 1 << 5;

    public static int FLAG_64 = 1 << 6;

    public static int FLAG_128 = 1 << 7;

    public static int FLAG_256 = 1 << 8;

    public static int FLAG_512 = 1 << 9;

    public static int FLAG_1024 = 1 << 10;

    // flag: 0x0800
    public static int FLAG_2048 = 1 << 11;

    // flag: 0x1000
    public static int FLAG_4096 = 1 << 12;

    // flag: 0x2000
    public static int FLAG_8192 = 1 << 13;

    public static int FLAG_16384 = 1 << 14;

    public static int FLAG_32768 = 1 << 15;

    public static int FLAG_65536 = 1 << 16;

    public static int FLAG_131072 = 1 << 17;

    // no flag
    public static int FLAG_NONE = 0;

    // flag: all
    public static int FLAG_ALL = 0xffffffff;

    // enable flags: all | 0x1000 | 0x008 | 0x010 | 1<<15
    protected static int enabledFlags = FLAG_ALL | FLAG_4096 | FLAG_8 | FLAG_16 | FLAG_32768;

    public static int getEnabledFlags() {
        return enabledFlags;
    }

    /**
     * Logs at WARN, and still prints below minLevel if any of the given flags is enabled.
     */
    public static void logWithFlags(int flags, String tag, String message) {
        MonitorLog.logIfEnabled(flags, MonitorLog.LEVEL_WARN, tag, message);
    }

    public static void logWarn(String tag, String message) {
        MonitorLog.logIfEnabled(getEnabledFlags(), MonitorLog.LEVEL_WARN, tag, message);
    }

    public static void logInfoWithFlags(int flags, String tag, String message) {
        MonitorLog.logIfEnabled(flags, MonitorLog.LEVEL_INFO, tag, message);
    }

    public static void logInfo(String tag, String message) {
        MonitorLog.logInfoWithFlags(getEnabledFlags(), tag, message);
    }

    public static void logDebugWithFlags(int flags, String tag, String message) {
        MonitorLog.logIfEnabled(flags, MonitorLog.LEVEL_DEBUG, tag, message);
    }

    public static void logDebug(String tag, String message) {
        MonitorLog.logDebugWithFlags(getEnabledFlags(), tag, message);
    }

    protected static void logIfEnabled(int flags, int logLevel, String tag, String message) {
        MonitorLog.logWithThrowable(flags, logLevel, tag, message, null);
    }

    protected static void logWithThrowable(int flags, int logLevel, String tag, String message, Throwable tr) {
        // With minLevel INFO (4), a DEBUG (3) message carrying FLAG_8 prints because all-ones & 8
        // = 8, while the same message with FLAG_NONE fails both tests and is dropped. A
        // Throwable's stack string prints as a second message at the same level.
        if ((logLevel >= minLevel) || (MonitorLog.getEnabledFlags() & flags) != FLAG_NONE) {
            printLog(logLevel, tag, message);

            if (tr != null) {
                printLog(logLevel, tag, Log.getStackTraceString(tr));
            }
        }
    }

    protected static void printLog(int priority, String tag, String message) {
        // The interceptor is consulted before Log.println, and a true result suppresses the write.
        if (null == interceptor || !interceptor.intercept(priority, tag, message)) {
            Log.println(priority, tag, message);
        }
    }

    /**
     * The level is passed through unchecked and becomes the Log.println priority.
     */
    public static void logAtLevel(int level, String tag, String message) {
        MonitorLog.logIfEnabled(getEnabledFlags(), level, tag, message);
    }
}
