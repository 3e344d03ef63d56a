/*
 * Static helpers that read device and app details: screen size class, advertising ID, app version,
 * Android ID, network type, carrier codes, saved coordinates, locale and whether a package is
 * installed. Values come from system services, PackageManager, Settings and shared preferences
 * through PreferenceHelper. GpsTracker fills the coordinate preferences, and a background task
 * here fills the advertising ID. Several lookups catch their exceptions, log them and return an
 * empty string, null or false instead.
 */
package com.garsalix.wakeup.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;

public class DeviceInfo {

    /*
    screenLayout & SCREENLAYOUT_SIZE_MASK >= SCREENLAYOUT_SIZE_LARGE(3)  to be large screen
     */
    public static boolean isSmallScreen(Context context) {
        // Of the size values, undefined (0), small (1) and normal (2) count as small, while large
        // (3) and xlarge (4) do not.
        return !((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }


    /**
     * Returns only what is already cached, so the first call returns null. When the cache is empty
     * it starts a background fetch that stores the ID, and a later call returns that stored ID.
     */
    public static String getAdvertisingId(final Context context) {

        final PreferenceHelper prefs = new PreferenceHelper(context);
        String cachedGaid = prefs.getString("KEY_STRING_GAID", null);
        if(TextUtils.isEmpty(cachedGaid)) {
            //start get job
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                        String gaid = adInfo != null ? adInfo.getId() : null;
                        if(!TextUtils.isEmpty(gaid)){
                            prefs.setString("KEY_STRING_GAID", gaid);
                        }

                    } catch (Exception IgnoreErrors) {
                    }
                }
            });
        }

        return cachedGaid;
    }

    public static String getAppVersionName(Context context) {
        String rlt = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // rlt stays "" when the lookup throws.
            rlt = packInfo.versionName;
        } catch (Exception e) {
            WakeupLog.logError(e);
        }
        return rlt;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static int getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    public static String getMobileCountryCode(Context context) {
        String mcc = null;
        String operator = getNetworkOperator(context);
        // The operator string is the three-digit MCC followed by the MNC: "310260" gives MCC "310"
        // here and MNC "260" below. A string of three characters or fewer, including the ""
        // returned on failure, gives null.
        if (operator.length() > 3)
            mcc = operator.substring(0, 3);
        return mcc;
    }

    public static String getMobileNetworkCode(Context context) {
        String mnc = null;
        String operator = getNetworkOperator(context);
        if (operator.length() > 3)
            mnc = operator.substring(3);
        return mnc;
    }

    /**
     * @return the mobile operator (if any) of the device as MCC followed by MNC,
     * or an empty string if it cannot be read
     */
    private static String getNetworkOperator(Context c) {
        try {
            TelephonyManager tm = (TelephonyManager) c
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getNetworkOperator();
            }
        } catch (Exception e) {
            WakeupLog.logError(e);
        }
        return "";
    }

    /**
     * @return 保存的纬度
     */
    public static String getSavedLatitude(Context context) {
        // Stays null until GpsTracker has saved a location.
        return new PreferenceHelper(context).getString("KEY_STRING_LAT", null);
    }

    /**
     * @return 保存的经度
     */
    public static String getSavedLongitude(Context context) {
        return new PreferenceHelper(context).getString("KEY_STRING_LON", null);
    }


    /**
     * 获取语言和地区
     *
     * @return "zh-CN"
     */
    public static String getLocaleString() {
        // English with country US gives "en-US"; a locale with no country gives "en-".
        return Locale.getDefault().getLanguage() + "-"
                + Locale.getDefault().getCountry();
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        final PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            // PackageManager throws when the package is absent. That exception is logged here and
            // leaves applicationInfo null, so the method returns false.
            applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
        } catch (Exception e) {
            WakeupLog.logError(e);
        }
        return applicationInfo != null;
    }
}
