/*
 * Package and notification queries made through the Android PackageManager and
 * NotificationManagerCompat. isFeatureDisabled returns false for every call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {

    public static boolean isFeatureDisabled() {
        return false;
    }

    /**
     * Needs AccountSession to already hold a context. Compares exact package names, so a partial
     * or differently cased name doesn't match.
     */
    public static boolean isPackageInstalled(String key) {
        final PackageManager packageManager = AccountSession.getContext().getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                packageNames.add(packageName);
            }
        }
        return packageNames.contains(key);
    }

    /**
     * Uses the application context, so any Context may be passed, including an activity that is
     * about to finish.
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context.getApplicationContext()).areNotificationsEnabled();
    }
}
