/*
 * Checks and requests Android runtime permissions. requestPermissions uses hasPermission to ask
 * only for the permissions not yet granted. The extra debug output is written only when
 * Logger.debugEnabled is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * Returns false for a null context. Otherwise it returns true only if the permission is
     * granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean result = false;
        if (Logger.debugEnabled)
            Logger.debug("PermissionUtil", "checkSelfPermission: " + permission + " SDK_INT: " + Build.VERSION.SDK_INT);
        if (context != null) {
            // From Android M (API 23) the context checks the permission itself; before that the
            // package manager checks it for this package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Logger.debugEnabled)
                    Logger.debug("PermissionUtil", "condition: " + context.checkSelfPermission(permission));
                result = (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            } else {
                if (Logger.debugEnabled)
                    Logger.debug("PermissionUtil", "condition: " + context.getPackageManager().checkPermission(permission, context.getPackageName()));
                result = (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
            }
            if (Logger.debugEnabled)
                Logger.debug("PermissionUtil", "result: " +result);
            return result;
        } else {
            Log.e("PermissionUtil", "context is null");
            return false;
        }
    }

    /**
     * A null or empty list is only logged. If every permission is already granted, no dialog is
     * shown. The result comes back to the activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestPermissions(Activity activity, List<String> permissions, int requestCode) {
        if (permissions == null || permissions.size() == 0) {
            Logger.info("PermissionUtil", "requestPermission null");
            return;
        }
        Logger.info("PermissionUtil", "requestPermission start size:" + permissions.size());
        List<String> noPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                noPermissions.add(permission);
            }
        }
        Logger.info("PermissionUtil", "requestPermission request size:" + noPermissions.size());
        if (noPermissions.size() > 0) {
            String[] pStrings = new String[noPermissions.size()];
            int index = 0;
            for (String pString: noPermissions) {
                pStrings[index] = pString;
                index++;
            }
            // Below Android M nothing is requested, because those versions grant permissions when
            // the app is installed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                activity.requestPermissions(pStrings, requestCode);
        }
    }

}
