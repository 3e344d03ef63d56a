/*
 * Contract the app uses through bbase.Ext for usage reporting, implemented by UsageManagerImpl. It
 * covers generic events, events under an explicit usage type, events kept off Firebase, the ad
 * lifecycle stages for one ad space, activation reporting, and direct Firebase and AppsFlyer
 * events. record(key) and recordFroFirebase(key) record the value "1".
 */
package com.daltedex.business.func.noah.usage;

import java.util.Map;

public interface UsageManager {
    /**
     * The implementation retries on a later call if UsageRecorder rejects initialisation with
     * IllegalArgumentException.
     */
    void init();

    void record(String key);

    void record(String key, boolean value);

    void record(String key, Map value);

    void record(String key, int value);

    void record(String key, long value);

    void record(String key, float value);

    void record(String key, double value);

    void record(String key, String value);

    void recordByType(String usageType, String key, boolean value);

    void recordByType(String usageType, String key, Map value);

    void recordByType(String usageType, String key, int value);

    void recordByType(String usageType, String key, long value);

    void recordByType(String usageType, String key, float value);

    void recordByType(String usageType, String key, double value);

    void recordByType(String usageType, String key, String value);

    void recordNoFireBase(String key, boolean value);

    void recordNoFireBase(String key, Map value);

    void recordNoFireBase(String key, int value);

    void recordNoFireBase(String key, long value);

    void recordNoFireBase(String key, float value);

    void recordNoFireBase(String key, double value);

    void recordNoFireBase(String key, String value);

    /**
     * The implementation reads the "adspace" entry of the map to build the Firebase event key.
     */
    void recordForRainbow (String key, Map value);

    void recordADFeaturePv(int adSpace);

    void recordADFeaturePv(int adSpace, Map bizItems);

    void recordADShouldShow(int adSpace);

    void recordADShouldShow(int adSpace, Map bizItems);

    void recordADShouldShowUnique(int adSpace);

    void recordADShouldShowUnique(int adSpace, Map bizItems);

    void recordADShown(int adSpace);

    void recordADShown(int adSpace, Map bizItems);

    void recordADShownUnique(int adSpace);

    void recordADShownUnique(int adSpace, Map bizItems);

    void recordADLoadFail(int adSpace);

    void recordADLoadFail(int adSpace, Map bizItems);

    void recordADClick(int adSpace);

    void recordADClick(int adSpace, Map bizItems);

    void recordADClose(int adSpace);

    void recordADClose(int adSpace, Map bizItems);

    void send();

    void doTest();

    /**
     * Both activation methods are throttled to one report per five minutes, timed by a stored
     * timestamp.
     */
    void openActiveRecord();

    void openRdauActiveRecord(String activity);

    void recordForAppsflyer(String eventName, Map eventValues);

    void recordForAppsflyer(String eventName);

    void recordFroFirebase(String eventKey);

    void recordForFirebase(String eventKey, String eventValue);

    void recordForFirebase(String eventKey, Map eventValueMap);
}
