/*
 * Gathers the device and app details sent with a topic-subscription request, serialized under
 * snake_case JSON names. createSubscribeRequestBody fills every constructor argument from the
 * running app and device when it is called. The public constructor and setters let a caller supply
 * or change each value. sub_on_client is not a constructor argument, so it keeps its default of 1
 * unless setSubOnClient is called.
 */
package com.daltedex.business.func.firebase.push.model;

import android.os.Build;

import com.daltedex.business.bbase;
import com.daltedex.business.func.firebase.FirebaseInfoUtils;
import com.daltedex.business.utils.TimeUtils;
import com.daltedex.business.utils.Utility;
import com.daltedex.business.utils.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so it can also be passed between Android components.
 */
public class SubscribeRequestBody implements Serializable {

    /**
     * device manufacturer
     */
    private String platform;

    /**
     * app version
     */
    @SerializedName("app_version")
    private String appVersion;

    /**
     * app time zone
     */
    @SerializedName("time_zone")
    private String timeZone;

    /**
     * In the factory this comes from FirebaseInfoUtils.getFirebaseToken(); it is sent as fb_token.
     */
    @SerializedName("fb_token")
    private String firebaseToken;

    /**
     * mcc info
     */
    private String mcc;

    /**
     * In the factory this is FirebaseInfoUtils.getProjectId(), the same id the Message models send
     * as firebase_id.
     */
    @SerializedName("firebase_id")
    private String firebaseId;

    /**
     * tpn call subscribeTopic on client side or not
     */
    @SerializedName("sub_on_client")
    private int subOnClient = 1;

    /**
     * client's package name
     */
    @SerializedName("package_name")
    private String packageName;

    /**
     * The argument order differs from the field order: token and firebase id come first, and
     * platform comes after the time zone. Positional calls must follow this signature, since most
     * arguments are Strings and a swap still compiles.
     */
    public SubscribeRequestBody(String firebaseToken, String firebaseId, String appVersion, String timeZone, String platform, String mcc, String packageName) {
        this.firebaseToken = firebaseToken;
        this.firebaseId = firebaseId;
        this.appVersion = appVersion;
        this.timeZone = timeZone;
        this.platform = platform;
        this.mcc = mcc;
        this.packageName = packageName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getFirebaseId() {
        return firebaseId;
    }

    public void setFirebaseId(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    public int getSubOnClient() {
        return subOnClient;
    }

    public void setSubOnClient(int subOnClient) {
        this.subOnClient = subOnClient;
    }

    /**
     * True only for exactly 1; 0 or any other value reads as false.
     */
    public boolean isSubOnClient() {
        return subOnClient == 1;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "SubscribeRequestBody{" +
                "platform='" + platform + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", firebaseToken='" + firebaseToken + '\'' +
                ", mcc='" + mcc + '\'' +
                ", firebaseId='" + firebaseId + '\'' +
                ", subOnClient='" + subOnClient + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    /**
     * Reads each value at call time: token and project id from FirebaseInfoUtils, the version code
     * as a decimal string, the time-zone text from TimeUtils, Build.MANUFACTURER as the platform,
     * the MCC from Utility, and the package name of bbase.app().
     */
    public static SubscribeRequestBody createSubscribeRequestBody() {
        return new SubscribeRequestBody(FirebaseInfoUtils.getFirebaseToken(), FirebaseInfoUtils.getProjectId(),
                String.valueOf(Utils.getVersionCode(bbase.app())), TimeUtils.getTimeZoneDisplay(),
                Build.MANUFACTURER, Utility.getMcc(bbase.app()),
                bbase.app().getPackageName());
    }
}
