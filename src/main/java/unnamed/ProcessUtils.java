/*
 * Identifies the calling process by matching Process.myPid() against the ActivityManager's list of
 * running app processes.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtils {
	/**
	 * True only when the entry with our pid is named exactly as the package; a process named like
	 * "pkg:worker" gives false, as do a null context, manager or list.
	 */
	public static boolean isMainProcess(Context context) {
		if (context == null) {
			return false;
		}
		ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		if (am == null) {
			return false;
		}
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		if (processInfos != null) {
			String mainProcessName = context.getPackageName();
			int myPid = Process.myPid();
			for (ActivityManager.RunningAppProcessInfo info : processInfos) {
				if (info.pid == myPid && mainProcessName.equals(info.processName)) {
					return true;
				}
			}
		}
		return false;
	}

    public static String getCurrentProcessName(Context context) {
        
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return "null";
        }

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();

        if (runningAppProcesses != null) {
            int myPid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.pid == myPid) {
                    return processInfo.processName;
                }
            }
        }
        
        // The literal string "null" is returned instead of null when nothing matches, so callers
        // must not treat the result as a real name.
        return "null";
    }
}
