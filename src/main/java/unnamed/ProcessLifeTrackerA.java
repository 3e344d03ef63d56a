/*
 * Keeps a persistent record of how long this process lives. init derives the process name, opens a
 * dedicated prefs file and starts tracking once. Tracking first reports the previous run's stored
 * lifetime, if any alive time was recorded, through MonitorConfig.recordUsage. It then resets the
 * records for this run and starts a thread that keeps rewriting the alive duration and adds long
 * gaps between ticks to the suspension totals. Because values are written while the process runs,
 * the next start reads whatever the last run stored before it ended.
 */
package unnamed;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 进程自身的存活状况和退出信息，放在这个类里边
 */
public class ProcessLifeTrackerA {

    /**
     * Set by getCurrentProcessName; if that returns null, the keys contain the text "null".
     */
    public static String processName;
    /**
     * Captured at class load, in elapsedRealtime milliseconds since boot.
     */
    public static long processStartTime = SystemClock.elapsedRealtime();
    public static int processPid = android.os.Process.myPid();

    /**
     * Later init calls still replace the static fields, but report, reset and the tracking thread
     * happen only once.
     */
    private static boolean initialized = false;
    private static MonitorConfig usageRecorder;
    private static Context appContext;
    private static AppLaunchTracker initTimeSource;
    private static PrefsStore prefs;

    public static void init(Context context, MonitorConfig usageRecorder, AppLaunchTracker source){
        processName = getCurrentProcessName(context);
        ProcessLifeTrackerA.usageRecorder = usageRecorder;

        appContext = context;
        prefs = new PrefsStore(context, "bbase_process_lifetime_plan_a");
        initTimeSource = source;

        startAliveTracking();
    }

    private static String buildKey(String metric, String processName){
        // For example, buildKey("alive_duration", "main") gives "p_life__alive_duration__main".
        return String.format("p_life__%s__%s", metric, processName);
    }

    private static void reportLifeTime(String processName){
        // A zero alive duration means nothing was recorded since the last reset, so no report is
        // sent.
        if (prefs.getLong(buildKey("alive_duration", processName)) != 0) {
            HashMap<String, String> args = new HashMap<>();
            args.put("life_start_time", "" + prefs.getLong(buildKey("life_start_time", processName)));
            args.put("alive_duration", "" + prefs.getLong(buildKey("alive_duration", processName)));
            args.put("suspend_duration", "" + prefs.getLong(buildKey("suspend_duration", processName)));
            args.put("suspend_count", "" + prefs.getLong(buildKey("suspend_count", processName)));
            args.put("android_version", "" + Build.VERSION.SDK_INT);
            args.put("application_init_time_in_oneday", "" + initTimeSource.getLaunchCount());
            // The permission is checked now, for the current run, not for the run being reported.
            args.put("read_phone_enabled", "" + (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED));

            usageRecorder.recordUsage("B_PROCESS_LIFE_TIME_PLAN_A", args);
        }
    }

    private static void resetLifeRecords(String processName) {
        prefs.putLong(buildKey("life_start_time", processName), processStartTime);
        prefs.putLong(buildKey("alive_duration", processName), 0);
        prefs.putLong(buildKey("suspend_duration", processName), 0);
        prefs.putLong(buildKey("suspend_count", processName), 0);
    }

    private static void startAliveTracking() {
        if (initialized) {
            return;
        }
        initialized = true;

        // Reporting must come before the reset, because the stored values still describe the
        // previous process.
        reportLifeTime(processName);
        resetLifeRecords(processName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long lastTimeMark = SystemClock.elapsedRealtime();
                while (true) {
                    long now = SystemClock.elapsedRealtime();
                    // Rewritten on each tick, so the stored duration lags the real one by at most
                    // one sleep interval.
                    prefs.putLong(buildKey("alive_duration", processName), now - processStartTime);

                    // Sleeps last at most 60 s, so a gap over 180 s means the thread didn't run on
                    // schedule. For example, marks at 100,000 and 400,000 add 300,000 to
                    // suspend_duration and 1 to suspend_count.
                    if (now - lastTimeMark > 180000) {
                        prefs.addLong(buildKey("suspend_duration", processName), now - lastTimeMark);
                        prefs.addLong(buildKey("suspend_count", processName), 1);
                    }
                    lastTimeMark = now;

                    try {
                        long aliveDuration = now - processStartTime;
                        // Ticks every 1 s for the first minute, every 5 s until five minutes, then
                        // every 60 s.
                        if(aliveDuration < 60000){
                            Thread.sleep(1000);
                        }else if(aliveDuration < 300000){
                            Thread.sleep(5000);
                        }else{
                            Thread.sleep(60000);
                        }
                    } catch (InterruptedException e) {
                        ErrorReporter.report(e);
                    }
                }
            }
        }).start();
    }

    /**
     * Returns the text after the last colon of this pid's process name ("pkg:remote" gives
     * "remote"), or "main" when there is no colon. Returns null when the ActivityManager, the
     * process list or an entry for this pid is unavailable.
     */
    public static String getCurrentProcessName(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }

        List<ActivityManager.RunningAppProcessInfo> runningApps = null;
        try
        {
            runningApps = am.getRunningAppProcesses();
        }
        catch(Exception e)
        {
        }

        if (runningApps == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {

            if (procInfo.pid == android.os.Process.myPid() && !TextUtils.isEmpty(procInfo.processName)) {

                String processName = procInfo.processName;
                int index = procInfo.processName.lastIndexOf(":");
                if (index >= 0) {
                    return processName.substring(index + 1);
                } else {
                    return "main";
                }
            }
        }
        return null;
    }
}
