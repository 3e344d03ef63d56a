package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

public class ProcessStatsUtils {
    /**
     * Returns total PSS in kilobytes for the given pid, or 0 when no info is returned.
     */
    public static int getProcessPss(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(new int[]{pid});

        if ((memInfo == null) || (memInfo.length == 0)) {
            return 0;
        }
        return memInfo[0].getTotalPss();
    }

    public static int getThreadCount() {
        return Thread.getAllStackTraces().size();
    }

    /**
     * Only the current process can be counted; any other pid gives 0.
     */
    public static int getThreadCountOf(int pid) {
        if (pid == Process.myPid()) {
            return getThreadCount();
        }
        return 0; // not available
    }

    public static int getOpenFdCount(int pid) {
        String path = String.format("/proc/%d/fd", pid);
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                return children.length;
            }
        }
        return 0;
    }

    public static String getDeviceTag() {
        String prj = Build.HOST.replaceAll("\\W", "_");
        String tag = Build.MANUFACTURER.replaceAll("\\W", "_") + "-" +
                Build.MODEL.replaceAll("\\W", "_") + "-" +
                Build.VERSION.SDK_INT + "-" + prj;
        return tag.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Samples for 360 ms; the result is the process share of all CPU time in that window, e.g. a 9
     * of 180 tick change gives 5%. Any failure returns 0.
     */
    public static float getCpuUsagePercent() {
        float total1;
        float app1;
        float total2;
        float app2;

        float percent = 0f;

        try {
            total1 = readTotalCpuTime();
            app1 = readProcessCpuTime();

            Thread.sleep(360);

            total2 = readTotalCpuTime();
            app2 = readProcessCpuTime();

            // A zero total delta gives NaN or Infinity in float arithmetic, not an exception.
            percent = (100f * (app2 - app1)) / (total2 - total1);

            return percent;
        } catch (Exception ex) {
            // Exception happen, return default 0f
        }

        return percent;
    }

    static {
        cachedProcessName = "";
    }

    static class CpuStat {
        public long user;
        public long nice;
        public long system;
        public long idle;
        public long iowait;
        public long irq;
        public long softirq;

        public long getTotal() {
            return user + nice + system + idle + iowait + irq + softirq;
        }
    }

    static CpuStat cpuStat = new CpuStat();

    public static long readTotalCpuTime() {
        // /proc/stat - data since startup
        String[] cpuInfos = null;

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            // Splits on single spaces: the aggregate "cpu" line has two spaces after the label, so
            // the user field lands at index 2.
            cpuInfos = load.split(" ");
        } catch (Exception ex) {
        }

        // If reading failed, cpuInfos is null and this throws, which getCpuUsagePercent catches.
        cpuStat.user = Long.parseLong(cpuInfos[2]);
        cpuStat.nice = Long.parseLong(cpuInfos[3]);
        cpuStat.system = Long.parseLong(cpuInfos[4]);
        cpuStat.idle = Long.parseLong(cpuInfos[5]);
        cpuStat.iowait = Long.parseLong(cpuInfos[6]);
        cpuStat.irq = Long.parseLong(cpuInfos[7]);
        cpuStat.softirq = Long.parseLong(cpuInfos[8]);

        return cpuStat.getTotal();
    }

    public static long readProcessCpuTime() {
        String[] cpuInfos = null;

        try {
            int pid = Process.myPid();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            ErrorReporter.report(ex);
        }

        // Sums utime, stime, cutime and cstime (fields 14 to 17), so waited-for child time is
        // included.
        long appCpuTime = Long.parseLong(cpuInfos[13])
                + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15])
                + Long.parseLong(cpuInfos[16]);

        return appCpuTime;

        // utime %lu     14    Amount of time that this process has been scheduled in user
        //       mode, measured in clock ticks (divide by _SC_CLK_TCK).  This
        //   includes guest time, guest_time (time spent running a virtual
        //   CPU, see below), so that applications that are not aware of
        //   the guest time field do not lose that time from their
        //   calculations.

        // stime %lu     15    Amount of time that this process has been scheduled in kernel
        //   mode, measured in clock ticks (divide by _SC_CLK_TCK).

        // cutime %ld    16    Amount of time that this process's waited-for children have
        //   been scheduled in user mode, measured in clock ticks (divide
        //   by _SC_CLK_TCK). (See also times(2).)  This includes guest
        //   time, cguest_time (time spent running a virtual CPU, see
        //   below).

        // cstime %ld    17    Amount of time that this process's waited-for children have
        //   been scheduled in kernel mode, measured in clock ticks
        //   (divide by _SC_CLK_TCK).
    }

    static String processSuffix;

    static String cachedProcessName;

    static String getCurrentProcessName(Context context) {
        // The name is cached only once a match is found; an empty result queries the system again
        // on the next call.
        if (TextUtils.isEmpty(cachedProcessName)) {
            int pid = Process.myPid();
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    List<ActivityManager.RunningAppProcessInfo> lst = am.getRunningAppProcesses();
                    for (ActivityManager.RunningAppProcessInfo appProcess : lst) {
                        if (appProcess.pid == pid) {
                            cachedProcessName = appProcess.processName;
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        return cachedProcessName;
    }

    //返回process后缀
    public static String getProcessSuffix(Context context) {
        // An empty process name is not cached, so a later call may still resolve it.
        if (processSuffix == null) {
            String processName = getCurrentProcessName(context);
            if (TextUtils.isEmpty(processName)) {
                return "";
            }
            String[] split = processName.split(":");
            String suffix = "";
            if (split != null && split.length > 1) {
                suffix = split[1];
            }
            // The part after ":" in a name such as "pkg:remote" is the suffix; no ":" gives
            // "main".
            processSuffix = TextUtils.isEmpty(suffix) ? "main" : suffix;
        }
        return processSuffix;
    }

    public static double nanosToMillis(long nanos) {
        return (double) nanos / (1000 * 1000);
    }


    public static long millisToNanos(long millis) {
        return (1000 * 1000) * millis;
    }

    /**
     * Uses the running process's name, so a secondary "pkg:name" process returns false.
     */
    public static boolean isMainProcess(Context context) {
        String processPath = getCurrentProcessName(context);
        if (!TextUtils.isEmpty(processPath)) {
            return processPath.split(":").length == 1;
        } else {
            return false;
        }
    }
}
