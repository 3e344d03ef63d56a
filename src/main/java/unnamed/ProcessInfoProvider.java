/*
 * Reports the current time and a short name for the running process. The name comes from matching
 * this process's pid among ActivityManager's running app processes.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class ProcessInfoProvider implements ProcessInfoSource{

    private Context context;

    public ProcessInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }

    @Override
    public String getProcessName() {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return null;
        }

        List<ActivityManager.RunningAppProcessInfo> procInfos = null;
        try {
            // Any exception from the system service is treated as a missing list.
            procInfos = am.getRunningAppProcesses();
        } catch (Exception e) {
            // treated as an unavailable process list
        }

        if (procInfos == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
            if (processInfo.pid == android.os.Process.myPid()
                    && !TextUtils.isEmpty(processInfo.processName)) {
                // Keeps the text after the last colon. A process named "app.pkg:worker" gives
                // "worker", and a name without a colon gives "main".
                int lastDot = processInfo.processName.lastIndexOf(":");
                if (lastDot >= 0) {
                    return processInfo.processName.substring(lastDot + 1);
                } else {

                    return "main";
                }
            }
        }
        // Null when no entry matches this pid or the matching entry has an empty name.
        return null;
    }
}
