/*
 * Tracks process lifetime like ProcessLifeTrackerA, but a restart within 15 seconds of the last
 * heartbeat continues the stored life instead of starting a new one. A heartbeat thread writes the
 * wall-clock time every second. On start, a heartbeat older than 15 s causes the stored life to be
 * reported and reset. A newer heartbeat restores the stored start time, so the alive duration
 * keeps counting across the restart. A second thread updates the alive duration, last alive time
 * and suspension totals in prefs, at an interval that lengthens as the process ages.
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
import android.util.Log;

import java.util.HashMap;
import java.util.List;

/**
 * 进程自身的存活状况和退出信息，放在这个类里边
 */
public class ProcessLifeTrackerB {

    public static String processName;
    /**
     * elapsedRealtime at class load; it may be replaced by the stored start of the life being
     * continued.
     */
    public static long processStartTime = SystemClock.elapsedRealtime();
    public static int processPid = android.os.Process.myPid();

    /**
     * Later init calls replace the static fields, but the threads start only once.
     */
    private static boolean initialized = false;
    private static MonitorConfig usageRecorder;
    private static Context appContext;
    private static AppLaunchTracker initTimeSource;
    private static PrefsStore prefs;

    public static void init(Context context, final MonitorConfig usageRecorder, AppLaunchTracker source){
        // Keys contain "null" when the process name can't be found.
        processName = getCurrentProcessName(context);
        ProcessLifeTrackerB.usageRecorder = usageRecorder;
        ProcessLifeTrackerB.initTimeSource = source;

        ProcessLifeTrackerB.appContext = context;
        ProcessLifeTrackerB.prefs = new PrefsStore(context, "bbase_process_lifetime_plan_b");
        startAliveTracking();
    }

    private static String buildKey(String metric, String processName){
        // For example, buildKey("suspend_count", "remote") gives "p_life__suspend_count__remote".
        return String.format("p_life__%s__%s", metric, processName);
    }

    private static void reportLifeTime(String processName){
        // Nothing is reported when no alive time was stored since the last reset.
        if (prefs.getLong(buildKey("alive_duration", processName)) != 0) {
            HashMap<String, String> args = new HashMap<>();
            args.put("life_start_time", "" + prefs.getLong(buildKey("life_start_time", processName)));
            args.put("alive_duration", "" + prefs.getLong(buildKey("alive_duration", processName)));
            args.put("suspend_duration", "" + prefs.getLong(buildKey("suspend_duration", processName)));
            args.put("suspend_count", "" + prefs.getLong(buildKey("suspend_count", processName)));
            args.put("android_version", "" + Build.VERSION.SDK_INT);
            args.put("read_phone_enabled", "" + (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED));
            args.put("application_init_time_in_oneday", "" + initTimeSource.getLaunchCount());
            usageRecorder.recordUsage("B_PROCESS_LIFE_TIME_PLAN_B", args);
        }
    }

    private static void resetLifeRecords(String processName) {
        // Reset only on the new-life path; a continued life keeps its counters.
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

        // This key is not built by buildKey, so it carries no process name; when it is absent, 0
        // makes the gap huge and forces the new-life path.
        long lastKnownLiveTime = prefs.getLongOrDefault("live_track_known_last_live_time", 0);
        Log.i("ProcessAlive-PlanB", "fixPeriodNumberIfNeed: " + (System.currentTimeMillis() - lastKnownLiveTime));
        // Both sides use wall-clock time, like the heartbeat. A heartbeat 20,000 ms old starts a
        // new life, while one 10,000 ms old continues the stored one.
        if(System.currentTimeMillis() - lastKnownLiveTime > 15000) {
            reportLifeTime(processName);
            resetLifeRecords(processName);
        }else{
            // The stored start is elapsedRealtime from the earlier process, and elapsedRealtime
            // counts from boot, so the alive duration stays continuous within the same boot.
            processStartTime = prefs.getLongOrDefault(buildKey("life_start_time", processName), processStartTime);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // Written every second, so a stop longer than 15 s is seen as a gap between
                    // lives on the next start.
                    prefs.putLong("live_track_known_last_live_time", System.currentTimeMillis());
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                long lastTimeMark = SystemClock.elapsedRealtime();
                while (true) {
                    long now = SystemClock.elapsedRealtime();
                    prefs.putLong(buildKey("alive_duration", processName), now - processStartTime);
                    prefs.putLong(buildKey("last_alive_time", processName), now);

                    // A gap over 180 s, given sleeps of at most 60 s, adds the whole gap to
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
     * Takes the suffix after the last colon, "main" for no colon, or null when this pid isn't
     * found.
     */
    public static String getCurrentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }

        List<ActivityManager.RunningAppProcessInfo> runningApps = null;
        try {
            runningApps = am.getRunningAppProcesses();
        } catch (Exception e) {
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
