/*
 * Sends each analytics event to up to three sinks (UsageRecorder, Firebase through
 * FBUsageCollector, and AppsFlyer through Tracker), each turned on or off by its own static
 * switch. Primitive values are turned into strings with String.valueOf and passed to the String
 * overloads. A String value is wrapped in a fresh HashMap, under "record" for UsageRecorder and
 * AppsFlyer and under "value" for Firebase. putAdditionalValue adds shared context fields before
 * the UsageRecorder and Firebase sends. The lazily created singleton resolves its default usage
 * type and initialises UsageRecorder in its constructor, so bbase's account and app must be ready
 * before the first getInstance().
 */
package com.daltedex.business.func.noah.usage;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.daltedex.business.bbase;
import com.daltedex.business.func.firebase.FBUsageCollector;
import com.daltedex.business.utils.Utils;
import unnamed.UsageRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.ErrorReporter;
import unnamed.Tracker;

// 1.useage包自己初始化; 2.多渠道
public class UsageDataCollector {

    /**
     * Created once under the synchronized getInstance(); later calls reuse it.
     */
    private static UsageDataCollector sIns;

    /**
     * These switches are static and start as true; init() leaves them alone, so a setter called
     * before the first getInstance() is kept.
     */
    private static boolean sUsageLogEnable = true;
    private static boolean sFirebaseLogEnable = true;
    private static boolean sAppsFlyerLogEnable = true;
    /**
     * Event type for record(...) and recordNoFireBase(...); recordByType passes its own type per
     * call instead.
     */
    private String mUsageType;

    private UsageDataCollector() {
        init();
    }

    public static synchronized UsageDataCollector getInstance() {
        if (null == sIns) {
            sIns = new UsageDataCollector();
        }
        return sIns;
    }

    private void init() {
        mUsageType = bbase.account().getUsage().getUsage_type();
        // Fallback when the account has no usage type: dots in the package name become
        // underscores, so "a.b.c" gives "a_b_c".
        if (mUsageType == null) {
            mUsageType = bbase.app().getPackageName().replace(".", "_");
        }
        bbase.log("UsageType : " + mUsageType);
        // Creating the first instance also initialises UsageRecorder, so recording through this
        // class works even if UsageManagerImpl.init() was never called.
        UsageRecorder.init(new UsageAssist(bbase.app().getApplicationContext()));
    }

    public static void setFirebaseLogEnable(boolean enable) {
        sFirebaseLogEnable = enable;

    }

    public static void setAppsFlyerLogEnable(boolean enable) {
        sAppsFlyerLogEnable = enable;
    }

    public static void setUsageLogEnable(boolean enable) {
        sUsageLogEnable = enable;
    }

    public void record(String key, boolean value) {
        record(key, String.valueOf(value));
    }

    public void record(String key, int value) {
        record(key, String.valueOf(value));
    }

    public void record(String key, long value) {
        record(key, String.valueOf(value));
    }

    public void record(String key, float value) {
        record(key, String.valueOf(value));
    }

    public void record(String key, double value) {
        record(key, String.valueOf(value));
    }

    /**
     * The sinks run in this order with no try/catch, so an exception from the usage or Firebase
     * path stops the later sinks for this event.
     */
    public void record(String key, String value) {
        usageRecord(key, value);
        firebaseRecord(key, value);
        appsFlyerRecord(key, value);
    }

    /**
     * The same map object passes through all three sinks. Each enabled usage or Firebase step
     * writes the context fields into it, so AppsFlyer gets them too, and record_uuid ends up
     * holding the last value written.
     */
    public void record(String key, Map map) {
        usageRecord(key, map);
        firebaseRecord(key, map);
        appsFlyerRecord(key, map);
    }

    public void recordByType(String usageType, String key, boolean value) {
        recordByType(usageType, key, String.valueOf(value));
    }

    public void recordByType(String usageType, String key, int value) {
        recordByType(usageType, key, String.valueOf(value));
    }

    public void recordByType(String usageType, String key, long value) {
        recordByType(usageType, key, String.valueOf(value));
    }

    public void recordByType(String usageType, String key, float value) {
        recordByType(usageType, key, String.valueOf(value));
    }

    public void recordByType(String usageType, String key, double value) {
        recordByType(usageType, key, String.valueOf(value));
    }

    /**
     * Reaches only UsageRecorder, under the given type. Any exception goes to ErrorReporter and is
     * not thrown to the caller.
     */
    public void recordByType(String usageType, String key, String value) {
        try {
            usageRecordByType(usageType, key, value);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void recordByType(String usageType, String key, Map map) {
        try {
            usageRecordByType(usageType, key, map);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }


    /**
     * These overloads send only to UsageRecorder, so both Firebase and AppsFlyer are skipped.
     */
    public void recordNoFireBase(String key, int value) {
        recordNoFireBase(key, String.valueOf(value));
    }

    public void recordNoFireBase(String key, long value) {
        recordNoFireBase(key, String.valueOf(value));
    }

    public void recordNoFireBase(String key, float value) {
        recordNoFireBase(key, String.valueOf(value));
    }

    public void recordNoFireBase(String key, double value) {
        recordNoFireBase(key, String.valueOf(value));
    }

    public void recordNoFireBase(String key, boolean value) {
        recordNoFireBase(key, String.valueOf(value));
    }

    public void recordNoFireBase(String key, String value) {
        usageRecord(key, value);
    }

    public void recordNoFireBase(String key, Map value) {
        usageRecord(key, value);
    }

    /**
     * UsageRecorder gets the full map. Firebase gets a derived key with value "1": key "ad" with
     * adspace 3 gives "ad_3", and a map without "adspace" gives "ad_null". Only exceptions from
     * Firebase and AppsFlyer are caught.
     */
    public void recordForRainbow (String key, @NonNull Map map) {
        usageRecord(key, map);
        try {
            firebaseRecord(key + "_" + map.get("adspace"), "1");
            appsFlyerRecord(key, "1");
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * usage SDK record 数据
     */
    private void usageRecord(String message, Map value) {
        // Adds the context fields to the caller's map in place, so the caller sees the extra keys
        // afterwards.
        if (sUsageLogEnable) {
            putAdditionalValue(value);
            UsageRecorder.recordEvent(mUsageType, message, value);
            bbase.log("UsageDataCollector", "usageRecord: " + message + " " + value);
        }
    }

    private void usageRecordByType(String usageType, String message, String value) {
        if (sUsageLogEnable) {
            Map map = new HashMap<>();
            // Single values are stored under "single_key" here, while usageRecord(String, String)
            // uses "record".
            map.put("single_key", value);
            putAdditionalValue(map);
            UsageRecorder.recordEvent(usageType, message, map);
            bbase.log("UsageDataCollector", "usageRecordByType: " + usageType + " " + message + " " + map);
        }
    }

    private void usageRecordByType(String usageType, String message, Map value) {
        if (sUsageLogEnable) {
            putAdditionalValue(value);
            UsageRecorder.recordEvent(usageType, message, value);
            bbase.log("UsageDataCollector", "usageRecordByType: " + usageType + " " + message + " " + value);
        }
    }

    private void usageRecord(String message, String value) {
        if (sUsageLogEnable) {
            Map map = new HashMap<>();
            map.put("record", value);
            putAdditionalValue(map);
            UsageRecorder.recordEvent(mUsageType, message, map);
            bbase.log("UsageDataCollector", "usageRecord: " + message + " " + map);
        }

    }

    /**
     * Shared context for every event. af_url is added only when non-empty, while the other fields
     * are always written, and each call overwrites values from an earlier call on the same map.
     * app_version and os_version are turned into strings by concatenation, and record_uuid is a
     * fresh random UUID on each call.
     */
    private void putAdditionalValue(Map map) {
        if (!TextUtils.isEmpty(bbase.appsflyer().getAfUrl())) {
            map.put("af_url", bbase.appsflyer().getAfUrl());
        }
        map.put("b_token", bbase.getToken());
        map.put("app_sid", bbase.tracer().getAppSessionId());
        map.put("page_sid", bbase.tracer().getPageSessionId());
        map.put("app_version", "" + Utils.getVersionCode(bbase.app()));
        map.put("build_type", bbase.isDebug() ? "debug" : "release");
        map.put("app_name", bbase.account().getPkg());
        map.put("os_version", "" + Build.VERSION.SDK_INT);
        map.put("record_uuid", UUID.randomUUID().toString());
    }

    public void firebaseRecord(String key, String value) {
        if (sFirebaseLogEnable) {
            Map<String, Object> map = new HashMap<>();
            map.put("value", value);
            putAdditionalValue(map);
            FBUsageCollector.getInstance(bbase.app()).record(key, map);
        }
    }

    /**
     * Adds context fields to the given map in place. UsageManagerImpl swaps a null map for an
     * empty one before calling this.
     */
    public void firebaseRecord(String key, Map value) {
        if (sFirebaseLogEnable) {
            putAdditionalValue(value);
            FBUsageCollector.getInstance(bbase.app()).record(key, value);
        }
    }

    /**
     * Wraps the value under "record" and reuses the Map overload without adding context fields, so
     * on the String path AppsFlyer events carry only that one entry.
     */
    public void appsFlyerRecord(String key, String value) {
        if (sAppsFlyerLogEnable) {
            Map map = new HashMap<>();
            map.put("record", value);
            appsFlyerRecord(key, map);
        }
    }

    /**
     * Only logs the map and passes it to Tracker as is, null included, which is what
     * UsageManagerImpl.recordForAppsflyer(eventName) sends.
     */
    public void appsFlyerRecord(String key, Map value) {
        if (sAppsFlyerLogEnable) {
            bbase.log("UsageDataCollector", "appsFlyerRecord: " + key + " " + value);
            Tracker.getInstance().record(bbase.app(), key, value);
        }
    }

    public void send() {
        // Asks UsageRecorder to upload what it has recorded; UsageManagerImpl.init() calls this
        // right after initialising.
        UsageRecorder.upload(true);
    }

}
