package com.daltedex.business.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import java.security.MessageDigest;

import unnamed.ErrorReporter;

/**
 * Device and app helpers shared by the business modules.
 */
public final class Utils {

    private Utils() {
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report(e);
            // The error is reported rather than thrown, and 0 stands for an unreadable version.
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * The device's Android id, the identifier the server knows this install by.
     */
    public static String getIdentifier(Context context) {
        // May be null. From Android O on, it differs per app signing key and user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; null in, null out.
     */
    public static String getStringMD5(String value) {
        // A null input returns null without reporting; a digest failure is reported and also
        // returns null.
        if (value == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask keeps negative bytes to two digits: -1 prints "ff", not "ffffffff". 16
                // digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
