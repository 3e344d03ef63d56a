/*
 * Looks up installed package details, including signatures, once per package name and keeps them
 * in a static map for the life of the process; the two version getters read from that cached
 * entry.
 */
package com.daltedex.tark.active_statistic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

import unnamed.ErrorReporter;

class PackageInfoCache {
    private static HashMap<String, PackageInfo> sPackageInfoCachedHashMap = new HashMap<>();

    static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageInfo packageInfo = sPackageInfoCachedHashMap.get(packageName);
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
                sPackageInfoCachedHashMap.put(packageName, packageInfo);
            } catch (PackageManager.NameNotFoundException e) {
                ErrorReporter.report(e);
            }
        }
        return packageInfo;
    }

    static String getAppVersion(Context context, String packageName) {
        PackageInfo pInfo = getPackageInfo(context, packageName);
        return pInfo == null ? null : String.valueOf(pInfo.versionCode);
    }

    static String getVersionName(Context context, String packageName) {
        PackageInfo pInfo = getPackageInfo(context, packageName);
        return pInfo == null ? null : String.valueOf(pInfo.versionName);
    }
}
