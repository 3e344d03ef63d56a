/*
 * Receives main-looper lag callbacks from LooperMonitor, filters them by type-specific thresholds,
 * and hands the first 100 qualifying records to the app's MonitorConfig. init stores the context
 * and config, installing an empty default when none is given. It builds the LooperMonitor config
 * once, with an output folder under the files dir and a sample interval of 100, then starts
 * monitoring. schedulePause posts a pause ten seconds ahead, resumeMonitoring cancels it, and the
 * monitoring flag stops pause and resume from repeating. Lag callbacks move to an IO background
 * thread; there thresholds are checked and, in the main process only, a record with a short stack
 * and device info is built and passed to recordUsage.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.colibrow.daltedex.monitorcompat2.R;
import com.colibrow.daltedex.monitorcompat2.backgroundmonitor.utils.BackgroundExecutor;
import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LooperLagMonitor implements MonitorListener {
    private static LooperLagMonitor ins;
    /**
     * Static and built only on the first init, so once set, isInitialized stays true for the rest
     * of the process.
     */
    private static LooperMonitor.Config monitorConfig;
    /**
     * Increments for every saved record, even past 100, and gates recordUsage in saveLagRecord.
     */
    private int recordedCount;
    private static MonitorConfig appMonitorConfig;
    private ArrayList<Map<String, Object>> lagRecords = new ArrayList<Map<String, Object>>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context appContext;
    /**
     * True after init or resume, false after pause; this is what makes repeated pause or resume
     * calls return early.
     */
    private boolean monitoring;

    private Runnable pauseTask = new Runnable() {
        @Override
        public void run() {
            // Also removes any other pending copies of itself before pausing.
            mainHandler.removeCallbacks(this);
            pauseMonitoring();
        }
    };

    private LooperLagMonitor() {}

    public static synchronized LooperLagMonitor getInstance() {
        if (ins == null) {
            ins = new LooperLagMonitor();
        }
        return ins;
    }

    /**
     * A second call reruns LooperMonitor.init and start with the existing LooperMonitor config but
     * the newly given app config.
     */
    public void init(Context context, final MonitorConfig appMonitorConfig) {
        appContext = context.getApplicationContext();
        LooperLagMonitor.appMonitorConfig = appMonitorConfig;
        // The default has an empty method list and a recordUsage that does nothing, so records are
        // still built but stored nowhere, and no frame counts as wanted.
        if (LooperLagMonitor.appMonitorConfig == null) {
            installDefaultConfig();
        }
        if (monitorConfig == null) {
            LooperLagMonitor.monitorConfig = LooperMonitor.newConfig().setOutputDir(getMonitorDir().getAbsolutePath())
                    .setSampleInterval(100);
            if (MonitorSettings.getInstance().isDebugEnabled()) {
                MonitorLog.logInfo("MonitorCompat", String.format("monitor.init config: %s", LooperLagMonitor.monitorConfig));
                // These logged values repeat the ROOT and API thresholds written as literals in
                // checkLagThreshold, so changing one means changing the other.
                MonitorLog.logInfo("MonitorCompat", String.format("threshold  root=[%f] api=[%f]", 2000.0, 500.0));
            }
        }

        // Passes this object as the listener, which is how the callbacks below get invoked.
        LooperMonitor.init(appContext, monitorConfig, LooperLagMonitor.appMonitorConfig, this, MonitorSettings.getInstance().isDebugEnabled());
        startLooperMonitor();
        monitoring = true;
        MonitorLog.logInfo("MonitorCompat", "LooperMonitor.start");
    }

    private void installDefaultConfig() {
        appMonitorConfig = new MonitorConfig() {
            @Override
            public List<String> getMonitorMethodList() {
                ArrayList<String> pkgList = new ArrayList<String>();
                return pkgList;
            }

            @Override
            public void recordUsage(String event, Map info) {

            }
        };
    }

    public boolean isInitialized() {
        return monitorConfig != null;
    }

    private void startLooperMonitor() {
        // Cancels any pending pause so that it cannot stop a monitor that was just started.
        mainHandler.removeCallbacks(pauseTask);
        synchronized (this) {
            LooperMonitor.start();
        }
    }

    /**
     * Does nothing before init or while paused. Each call replaces the earlier post, so calls at 0
     * s and 4 s pause at 14 s.
     */
    public void schedulePause() {
        if (!isInitialized() || !monitoring) {
            return;
        }
        mainHandler.removeCallbacks(pauseTask);
        mainHandler.postDelayed(pauseTask, 10 * 1000);
    }

    private void pauseMonitoring() {
        if (!monitoring) {
            return;
        }
        synchronized (this) {
            MonitorLog.logInfo("MonitorCompat", "LooperMonitor.pause");
            LooperMonitor.pause();
            monitoring = false;
        }
    }

    /**
     * The pending pause is cancelled before the checks, so calling this while already monitoring
     * still keeps a scheduled pause from firing.
     */
    public void resumeMonitoring() {
        mainHandler.removeCallbacks(pauseTask);

        if (!isInitialized() || monitoring) {
            return;
        }
        synchronized (this) {
            MonitorLog.logInfo("MonitorCompat", "LooperMonitor.resume");
            LooperMonitor.resume();
            monitoring = true;
        }
    }

    @Override
    public void logMessage(int level, String message) {
        if (MonitorSettings.getInstance().isDebugEnabled()) {
            String tag = "MonitorCompat";
            // Levels above 4 (Log.INFO), namely WARN and ERROR, get a tag ending in "-w".
            if (level > 4) tag += "-w";
            MonitorLog.logAtLevel(level, tag, message);
        }
    }

    @Override
    public void onLagDetected(final long msgId, final LooperMonitor.LAG_TYPE type, final StackTraceElement[] stackTrace, final double lagAtLeastMs) {
        // buildLagRecord reads frames 0 and 1, so traces shorter than two frames are dropped here,
        // before any thread hop.
        if (stackTrace == null || stackTrace.length < 2) {
            return;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                checkLagThreshold(msgId, type, stackTrace, lagAtLeastMs);
            }
        }, BackgroundExecutor.ThreadType.IO);
    }

    private void checkLagThreshold(long msgId, LooperMonitor.LAG_TYPE type, StackTraceElement[] stackTrace, double lagAtLeastMs) {
        // This debug stack dump covers FREEZE and NORMAL over 2000 ms and is separate from
        // reporting; NORMAL lags are never reported below.
        if (MonitorSettings.getInstance().isDebugEnabled() && lagAtLeastMs > 2000.0) {
            if (type == LooperMonitor.LAG_TYPE.FREEZE || type == LooperMonitor.LAG_TYPE.NORMAL) {
                MonitorLog.logDebug("MonitorCompat-stack", String.format("lag occurs! msgId=[%d] type=[%s] lagAtLeast=[%6.2fms]", msgId, type.name(), lagAtLeastMs));
                for (StackTraceElement element : stackTrace) {
                    MonitorLog.logDebug("MonitorCompat-stack", String.format("\t%s.%s:%d\n", element.getClassName(), element.getMethodName(), element.getLineNumber()));
                }
            }
        }

        // Each type has its own threshold: API at 500 ms or more, ROOT at 2000, FREEZE at 5000.
        // For example, a 1500 ms API lag is reported, but a 1500 ms ROOT lag is not.
        if ((lagAtLeastMs >= 500.0 && type == LooperMonitor.LAG_TYPE.API) ||
                (lagAtLeastMs >= 2000.0 && type == LooperMonitor.LAG_TYPE.ROOT) ||
                (lagAtLeastMs >= 5000.0 && type == LooperMonitor.LAG_TYPE.FREEZE)) {
            if (MonitorSettings.getInstance().isDebugEnabled()) {
                MonitorLog.logWarn("MonitorCompat-lag", String.format("lag occurs! msgId=[%d] type=[%s] lagAtLeast=[%6.2fms]", msgId, type.name(), lagAtLeastMs));
            }
            reportLag(msgId, type, stackTrace, lagAtLeastMs);
        }
    }

    @Override
    public void onMessageStarted(long msgId) {
        if (MonitorSettings.getInstance().isDebugEnabled()) {
            MonitorLog.logDebug("MonitorCompat", String.format("MainLooperMessageStarted, msgId: " + msgId));
        }
    }

    @Override
    public void onMessageFinished(long msgId) {
        if (MonitorSettings.getInstance().isDebugEnabled()) {
            MonitorLog.logDebug("MonitorCompat", String.format("MainLooperMessageFinished, msgId: " + msgId));
        }
    }

    @Override
    public void onUsagePercent(int percent) {
        if (MonitorSettings.getInstance().isDebugEnabled()) {
            MonitorLog.logInfo("MonitorCompat", String.format("usagePercent: [%d]", percent));
        }
    }


    /**
     * lag 处理
     */
    private void reportLag(final long msgId, final LooperMonitor.LAG_TYPE type, final StackTraceElement[] stackTrace, final double lagAtLeastMs) {
        // isMainProcess is true only for a process name with no ":" part, so lags seen in
        // secondary processes are discarded.
        if (ProcessStatsUtils.isMainProcess(appContext)) { // ensure data added in main process
            Map<String, Object> lagRecord = buildLagRecord(msgId, type, stackTrace, lagAtLeastMs);
            saveLagRecord(lagRecord);
        }
    }

    private Map<String, Object> buildLagRecord(final long msgId, final LooperMonitor.LAG_TYPE type, final StackTraceElement[] stackTrace, final double lagAtLeastMs) {
        // The top frame and its caller become the method and p_method fields.
        StackTraceElement trace = stackTrace[0];
        StackTraceElement pTrace = stackTrace[1];
        int sourceLine = 0;
        StringBuilder sb = new StringBuilder();

        // sourceLine counts frames that match no monitored prefix, and a frame is appended while
        // that count is below 3. For example, with frames sys, app, sys, sys, app, the count goes
        // 1, 1, 2, 3, 3, so the first three frames are kept.
        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            boolean isWantedTrace = false;
            List<String> methodList = appMonitorConfig.getMonitorMethodList();
            if (methodList != null && methodList.size() > 0) {
                for (String item : methodList) {
                    if (className.startsWith(item)) {
                        isWantedTrace = true;
                        break;
                    }
                }
            }
            if (!isWantedTrace) {
                sourceLine++;
            }
            if (sourceLine < 3) {
                sb.append(String.format("\t%s.%s:%s\n", element.getClassName(), element.getMethodName(), element.getLineNumber()));
            }
        }

        Map<String, Object> lagRecord = new HashMap<String, Object>();
        lagRecord.put("lag_type", type.name());
        lagRecord.put("lag_msg_id", msgId);
        // The cost is truncated to a whole number and stored as a string; 2345.9 becomes "2345".
        lagRecord.put("lag_cost", "" + (int) lagAtLeastMs);
        lagRecord.put("method", String.format("%s.%s", trace.getClassName(), trace.getMethodName()));
        lagRecord.put("method_line", "" + trace.getLineNumber());
        lagRecord.put("p_method", String.format("%s.%s", pTrace.getClassName(), pTrace.getMethodName()));
        lagRecord.put("p_method_line", "" + pTrace.getLineNumber());
        lagRecord.put("lag_stack", sb.toString());
        // Uses the process-name part after ":", or "main" when there is none.
        lagRecord.put("lag_process", ProcessStatsUtils.getProcessSuffix(appContext));
        lagRecord.put("device", getDeviceInfo());
        // The application name is taken from the string resource app_name.
        lagRecord.put("app_name", appContext.getResources().getString(R.string.app_name));
        return lagRecord;
    }


    private void saveLagRecord(final Map<String, Object> lagRecord) {
        if (MonitorSettings.getInstance().isDebugEnabled()) {
            // Works on a copy, so removing lag_stack for the field dump leaves the record passed
            // to recordUsage intact.
            Map<String, Object> series = new HashMap<String, Object>(lagRecord);
            series.remove("lag_stack");
            MonitorLog.logDebug("MonitorCompat-lag", String.format("--------- add lag record. recordedCount=[%d]", recordedCount));
            for (Map.Entry<String, Object> entry : series.entrySet()) {
                MonitorLog.logDebug("MonitorCompat-lag", String.format("%-20s : %s", entry.getKey(), entry.getValue()));
            }
            MonitorLog.logDebug("MonitorCompat-lag", "- short stack:");
            for (String it : lagRecord.get("lag_stack").toString().split("\n")) {
                MonitorLog.logDebug("MonitorCompat-lag", String.format("\tat %s", it.trim()));
            }
            MonitorLog.logDebug("MonitorCompat-lag", "---------");
        }
        // The post-increment sends records while the count is 0 through 99, so only the first 100
        // are passed on; later records are still logged in debug mode.
        if (recordedCount++ < 100) {
            appMonitorConfig.recordUsage("path_method_lag_stat", lagRecord);
        }
    }

    /**
     * Empty as declared here; isWildcardMethod returns true only for prefixes added to this public
     * set.
     */
    public static final HashSet<String> wildcardPrefixes = new HashSet<String>() {
    };

    // for looper monitor trace
    @Override
    public LooperMonitor.METHOD_TYPE getMethodType(StackTraceElement trace) {
        // A null frame counts as SYSTEM. A match against the configured method list wins before
        // wildcard prefixes are checked.
        if (trace == null) {
            return LooperMonitor.METHOD_TYPE.SYSTEM;
        }
        String className = trace.getClassName();
        List<String> methodList = appMonitorConfig.getMonitorMethodList();
        if (methodList != null && methodList.size() > 0) {
            for (String item : methodList) {
                if (className.startsWith(item)) {
                    return LooperMonitor.METHOD_TYPE.INAPP;
                }
            }
        }
        if (isWildcardMethod(trace)) {
            return LooperMonitor.METHOD_TYPE.INAPP_WILDCARD;
        }
        return LooperMonitor.METHOD_TYPE.SYSTEM;
    }

    private boolean isWildcardMethod(StackTraceElement trace) {
        String className = trace.getClassName();
        for (String prefix : wildcardPrefixes) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces every non-word character with "_", joins the parts with "-", and lowercases the
     * result. For example, manufacturer "A b", model "X-1", SDK 30 and host "h.c" give
     * "a_b-x_1-30-h_c".
     */
    public static String getDeviceInfo() {
        String deviceInfo = Build.MANUFACTURER.replaceAll("\\W", "_") + "-" +
                Build.MODEL.replaceAll("\\W", "_") + "-" +
                Build.VERSION.SDK_INT + "-" +
                Build.HOST.replaceAll("\\W", "_");
        return deviceInfo.toLowerCase(Locale.ENGLISH);
    }

    private File getMonitorDir() {
        // mkdir creates only the last level, which is enough because the files dir is the parent.
        File dir = new File(appContext.getApplicationContext().getFilesDir(), "looper_monitor");
        if ((dir == null) || !dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }
}
