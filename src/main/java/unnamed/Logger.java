package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's log: every call takes a tag (a String or a Class), a format and its arguments, or a
 * single Throwable. Output goes through AsyncLogWriter once LogManager has configured it.
 */
public class Logger {
    /** The debug switch; LogManager.setDebugMode sets all five. */
    public static boolean debugEnabled;
    public static boolean DEBUG;
    public static boolean isDebug;
    public static boolean enabled;
    public static boolean debugMode;

    /**
     * Null until configure runs; until then print writes straight to logcat.
     */
    private static AsyncLogWriter logger;

    public static LogConfig newConfig() {
        return new LogConfig();
    }

    public static void configure(Context context, LogConfig config) {
        // Each call replaces the previous writer with a new one.
        logger = new AsyncLogWriter(context, config);
        logger.init();
    }

    /**
     * a[0] is the tag, a[1] the format and the rest its arguments; a call with no arguments throws
     * ArrayIndexOutOfBoundsException at a[0].
     */
    private static void print(int level, Object[] a) {
        String tag = "VeeU";
        String format;
        Object[] args = new Object[0];
        // A lone Throwable is logged as its full stack trace under the default tag.
        if (a.length == 1 && a[0] instanceof Throwable) {
            format = Log.getStackTraceString((Throwable) a[0]);
        } else {
            // A Class gives its simple name; a null tag becomes the text "null".
            tag = a[0] instanceof Class ? ((Class<?>) a[0]).getSimpleName() : String.valueOf(a[0]);
            format = a.length > 1 ? String.valueOf(a[1]) : "";
            if (a.length > 2) {
                args = Arrays.copyOfRange(a, 2, a.length);
            }
            // A single Object[] argument is unwrapped, so an args array forwarded from another
            // varargs method formats as its elements.
            if (args.length == 1 && args[0] instanceof Object[]) {
                args = (Object[]) args[0];
            }
        }
        if (logger != null) {
            // The format and arguments go to the writer unformatted.
            logger.log(0, 0L, level, tag, format, args);
            return;
        }
        // With no arguments the format is logged as is, so a stray "%" cannot throw.
        String message = format;
        if (args.length > 0) {
            try {
                // A format that does not fit its arguments falls back to the raw format plus the
                // argument list, e.g. "x=%d" with "a" logs "x=%d [a]".
                message = String.format(format, args);
            } catch (RuntimeException e) {
                message = format + " " + Arrays.toString(args);
            }
        }
        Log.println(level, tag, message);
    }

    /**
     * Every entry point below takes the same argument form and differs only in level.
     */
    public static void v(Object... a) { print(Log.VERBOSE, a); }
    public static void verbose(Object... a) { print(Log.VERBOSE, a); }

    public static void d(Object... a) { print(Log.DEBUG, a); }
    public static void debug(Object... a) { print(Log.DEBUG, a); }
    public static void log(Object... a) { print(Log.DEBUG, a); }
    public static void logf(Object... a) { print(Log.DEBUG, a); }
    public static void printf(Object... a) { print(Log.DEBUG, a); }
    public static void logFormat(Object... a) { print(Log.DEBUG, a); }
    public static void logForClass(Object... a) { print(Log.DEBUG, a); }
    public static void logForTag(Object... a) { print(Log.DEBUG, a); }
    public static void logWithClass(Object... a) { print(Log.DEBUG, a); }
    public static void logWithTag(Object... a) { print(Log.DEBUG, a); }

    public static void i(Object... a) { print(Log.INFO, a); }
    public static void info(Object... a) { print(Log.INFO, a); }
    public static void infoFormat(Object... a) { print(Log.INFO, a); }

    public static void w(Object... a) { print(Log.WARN, a); }
    public static void warn(Object... a) { print(Log.WARN, a); }

    public static void e(Object... a) { print(Log.ERROR, a); }
    public static void error(Object... a) { print(Log.ERROR, a); }
    public static void trace(Object... a) { print(Log.ERROR, a); }
    public static void exception(Object... a) { print(Log.ERROR, a); }
    public static void logError(Object... a) { print(Log.ERROR, a); }
    public static void logException(Object... a) { print(Log.ERROR, a); }
    public static void logThrowable(Object... a) { print(Log.ERROR, a); }
    public static void printError(Object... a) { print(Log.ERROR, a); }
    public static void printException(Object... a) { print(Log.ERROR, a); }
    public static void printStackTrace(Object... a) { print(Log.ERROR, a); }

    /**
     * Log settings built by LogManager. Levels use the android.util.Log scale; a line passes
     * when its level is above the threshold.
     */
    public static class LogConfig {
        int level;
        int logcatLevel;
        int fileLevel;
        int fileCount;
        long maxSize;
        String logDir;
        String logFileName;
        String globalTag;
        String headTag = "";
        List<String> ignoredClassPrefixes = new ArrayList<String>();
        int mode;
        boolean enabled;

        boolean hasFlag(int flag) {
            // True when any bit of flag is set in mode.
            return (mode & flag) != 0;
        }

        public LogConfig setLevel(int level) {
            this.level = level;
            return this;
        }

        public LogConfig setConsoleLevel(int level) {
            this.logcatLevel = level;
            return this;
        }

        public LogConfig setFileLevel(int level) {
            this.fileLevel = level;
            return this;
        }

        public LogConfig setFileCount(int count) {
            this.fileCount = count;
            return this;
        }

        public LogConfig setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public LogConfig setFilePath(String path) {
            File file = new File(path);
            // A bare file name has no parent, which leaves logDir null.
            this.logDir = file.getParent();
            this.logFileName = file.getName();
            return this;
        }

        public LogConfig setTag(String tag) {
            this.globalTag = tag;
            // The global tag and the head tag always take the same value.
            this.headTag = tag;
            return this;
        }

        public LogConfig setFilters(List<String> filters) {
            // The caller's list is kept, not copied, so later changes to it show through.
            this.ignoredClassPrefixes = filters;
            return this;
        }

        public LogConfig setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public LogConfig setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
