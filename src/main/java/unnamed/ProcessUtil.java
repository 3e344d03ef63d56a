/*
 * Finds the current process name and the part after its ":" separator, and caches both in static
 * fields. getProcessSuffix builds on getProcessName, and each value is computed only once per
 * process after it is first found.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtil {
    /**
     * The empty string means "not resolved yet"; getProcessName only caches a name that isn't
     * empty.
     */
    static String processName = "";
    static String subProcessName = null;

    /**
     * The package name is the fallback if the process list has no matching pid or the lookup
     * throws. Errors are ignored on purpose.
     */
    static String getProcessName(Context context) {
        if (TextUtils.isEmpty(processName)) {
            int pid = android.os.Process.myPid();
            String sName = context.getPackageName();
            ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            try {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = systemService.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                        if (pid == runningAppProcessInfo.pid) {
                            sName = runningAppProcessInfo.processName;
                        }
                    }
                }
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(sName)) {
                processName = sName;
            }
        }

        return processName;
    }

    static String getProcessSuffix(Context application) {
        if (subProcessName == null) {
            String sName = ProcessUtil.getProcessName(application);
            if (TextUtils.isEmpty(sName)) {
                return "";
            }

            // Example: "com.example.app:push" gives "push". A name with no ":" gives no suffix and
            // is recorded as "main".
            String[] split = sName.split(":");
            String suffix = "";
            if (split != null && split.length > 1) {
                suffix = split[1];
            }

            // An empty process name is returned as "" and not cached, so a later call tries again.
            subProcessName = TextUtils.isEmpty(suffix) ? "main" : suffix;
        }

        return subProcessName;

    }
}
