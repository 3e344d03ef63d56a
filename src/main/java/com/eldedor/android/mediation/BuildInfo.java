/*
 * Compile-time constants identifying this build: application id, release build type, empty flavor,
 * version code and name, with debugging off.
 */
package com.eldedor.android.mediation;

public final class BuildInfo {

    public static final String applicationId = "com.eldedor.android.mediation";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = 581;
    public static final String versionName = "5.8.1-190527143250";
    public static final boolean debug = false;
}
