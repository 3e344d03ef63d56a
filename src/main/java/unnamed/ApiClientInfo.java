/*
 * Static helpers describing the running client. The version code and name are read from the
 * PackageManager once and then served from the in-memory PrefCache. The base URL comes from the
 * configured Region, and the locale comes from the JVM default.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.util.Locale;

public class ApiClientInfo {
    public static int getVersionCode() {
        int versionCode;
        try {
            versionCode = PrefCache.getInstance().getInt("version_code", -1);
            // -1 marks a cache miss; once a code is stored it is reused for the rest of the
            // process.
            if (versionCode == -1) {
                versionCode = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0).versionCode;
                if (versionCode >= 0) {
                    PrefCache.getInstance().putInt("version_code", versionCode);
                }
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // A missing package, or a null Context that makes the lookup throw
            // NullPointerException, ends here. Nothing is cached, so the next call tries again.
            versionCode = 0;
        }
        return versionCode;
    }

    public static String getVersionName() {
        String versionName;
        try {
            versionName = PrefCache.getInstance().getString("version_name");
            if (versionName == null) {
                versionName = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0).versionName;
                if (versionName != null) {
                    PrefCache.getInstance().putString("version_name", versionName);
                }
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            versionName = "null";
        }

        return versionName;
    }

    public static String getBaseUrl() {
        return AppContext.getAppConfig().getRegion().getFullHost();
    }

    public static String getLocale() {
        Locale locale = Locale.getDefault();
        // For example, English in the United States yields "en-US".
        return (locale.getLanguage() + "-" + locale.getCountry());
    }
}
