/*
 * Filters log calls by level, captures the caller's time, ids and stack, then formats and emits
 * each line on a background thread. The prefix comes from LogFormatter.formatPrefix and the
 * message text is formatted here. The result goes to Log.println, to LogFileWriter, or both.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;
import java.util.IllegalFormatException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncLogWriter {
    /**
     * Shared by every instance, so lines from all writers are handled one at a time, in submission
     * order.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Set once at class load, so the elapsed field counts from here and not from when an instance
     * is built.
     */
    private static long startTime = System.nanoTime();
    private Context context;
    private Logger.LogConfig config;
    private LogFileWriter writer;

    public AsyncLogWriter(Context context, Logger.LogConfig configuration) {
        this.context = context;
        this.config = configuration;
        this.writer = new LogFileWriter(configuration.logDir, configuration.logFileName);
    }

    public void log(final int reserved, final long uiSequence, final int level, final String tag, final String format, final Object... args) {
        // The comparison is strict: with logcatLevel 3, a level-4 call goes to logcat and a
        // level-3 call does not. When neither target wants the level, the call returns before
        // capturing anything.
        final boolean printToLogcat = level > config.logcatLevel;
        final boolean saveToFile = level > config.fileLevel;
        if (!printToLogcat && !saveToFile) {
            return;
        }
        // Time, ids and stack are captured here on the caller's thread. Inside the task they would
        // describe the worker thread at a later moment.
        final Date date = new Date();
        final long elapsed = System.nanoTime() - startTime;
        final int pid = android.os.Process.myPid();
        final int tid = android.os.Process.myTid();
        final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String formatPrefix = formatLine(uiSequence, level, tag, date, elapsed, pid, tid, stack);
                String message = formatMessage(formatPrefix, format, args);
                if (printToLogcat) {
                    // A non-empty global tag replaces the call's tag for logcat. The per-call tag
                    // still appears in the prefix when flag 4 is set.
                    printLog(level, TextUtils.isEmpty(config.globalTag) ? tag : config.globalTag, message);
                }
                if (saveToFile) {
                    writeToFile(message);
                }
            }
        });
    }

    private String formatLine(long uiSequence, int level, String tag, Date date, long elapsed, int pid, int tid, StackTraceElement[] stack) {
        return LogFormatter.formatPrefix(context, config, uiSequence, level, tag, date, elapsed, pid, tid, stack);
    }

    /**
     * An empty prefix, from a config with no flags, still gets the date, level and process fields
     * from formatPrefix, so in practice the prefix and separator are always added.
     */
    private String formatMessage(String formatPrefix, String format, Object... args) {
        StringBuilder formatedLog = new StringBuilder();
        if (formatPrefix.length() > 0) {
            formatedLog.append(formatPrefix).append(" ");
            formatedLog.append("*" + AccountSession.getMaterialProvider() + "*  ");
            formatedLog.append("###").append(" ");
        }
        // With no arguments the format is appended verbatim, so % signs in an already built string
        // are not parsed; init depends on this.
        if (null == args || 0 == args.length) {
            formatedLog.append(format);
        } else {
            try {
                formatedLog.append(String.format(format, args));
            } catch (Exception e) {
                formatedLog.append("#LOG Exception#").append(" ");
                formatedLog.append(e.getClass().getSimpleName()).append(" ");
                if (!TextUtils.isEmpty(e.getMessage())) {
                    formatedLog.append(e.getMessage()).append(" ").append(" ");
                }
                if (e instanceof IllegalFormatException) {
                    if (null != args) {
                        formatedLog.append("args=[");
                        for (int i = 0; i < args.length; i++) {
                            formatedLog.append("# " + args[i]);
                        }
                        formatedLog.append("]").append(" ");
                    }
                }
                // The raw format is passed as an argument, so its % signs print as they are.
                formatedLog.append(String.format("originLog=[%s]", format));
            }
        }
        return formatedLog.toString();
    }

    private void printLog(int level, String tag, String message) {
        Log.println(level, tag, message);
    }

    private void writeToFile(String message) {
        this.writer.write(message);
    }

    void init() {
        // Formats the message itself and passes no arguments, so log writes it unchanged at
        // priority 4, logcat's info level.
        log(0, 0L, 4, "", String.format("TLog.init pid=[%d] name=[%s] appVersion=[%d]", android.os.Process.myPid(), ProcessUtil.getProcessSuffix(context), getAppVersion(context)), new Object[0]);
    }

    /**
     * Returns 0 when the package lookup throws.
     */
    private static int getAppVersion(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }
}
