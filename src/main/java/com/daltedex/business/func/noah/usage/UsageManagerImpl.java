/*
 * Registers a single UsageManager with bbase.Ext. It hands event recording to the
 * UsageDataCollector singleton and ad lifecycle events to RainbowUasgeHelper. It also runs two
 * activation reports, a general one and an "rdau" one. Each is throttled by a timestamp in
 * SharePreUtils and guarded by a static in-flight flag that callbacks clear. The shared static
 * activeInfo supplies the report data, and tokenListener starts the general report once a token is
 * available.
 */
package com.daltedex.business.func.noah.usage;

import android.content.Context;

import com.daltedex.business.bbase;
import com.daltedex.business.func.apptracer.PageType;
import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.business.func.noah.eden.TokenProvider;
import com.daltedex.business.utils.DavinciHelper;
import com.daltedex.business.utils.SharePreUtils;
import com.daltedex.tark.active_statistic.ActiveInfo;
import com.daltedex.tark.active_statistic.ActiveStatistic;
import com.daltedex.tark.active_statistic.IActiveListener;
import com.daltedex.tark.rainbow_usage.RainbowUasgeHelper;
import unnamed.UsageRecorder;

import java.util.HashMap;
import java.util.Map;

public final class UsageManagerImpl implements UsageManager {
    /**
     * volatile lets the double-checked creation in registerInstance() publish a fully built object
     * to other threads.
     */
    private static volatile UsageManagerImpl instance;
    private static final Object lock = new Object();

    public static final String KEY_LAST_ACTIVE_TIME = "last_active_time_millis";
    public static final String KEY_LAST_RDAU_ACTIVE_TIME = "last_rdau_active_time_millis";

    /**
     * In-flight flags: set when a report starts and cleared by the success, server-error and
     * token-invalid callbacks.
     */
    private static boolean isActiveRequesting = false;
    private static boolean isRdauActiveRequesting = false;

    /**
     * Set only after UsageRecorder.init succeeds. An IllegalArgumentException leaves it false, so
     * a later init() tries again.
     */
    private static boolean isInitCompleted = false;

    /**
     * 1000 * 60 * 5 = 300,000 ms, which is five minutes.
     */
    public static final long ACTIVE_THRESHOLD = 1000 * 60 * 5;

    /**
     * Creates the instance at most once but registers it with bbase.Ext on every call.
     */
    public static void registerInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UsageManagerImpl();
                }
            }
        }
        bbase.Ext.setUsageManager(instance);
    }

    private UsageManagerImpl() {
    }

    @Override
    public void init() {
        if (!isInitCompleted) {
            try {
                UsageRecorder.init(new UsageAssist(bbase.app()));
                isInitCompleted = true;
                send();
            } catch (IllegalArgumentException e) {

            }
        }
    }

    @Override
    public void record(String key) {
        UsageDataCollector.getInstance().record(key, "1");
    }

    @Override
    public void record(String key, boolean value) {
        UsageDataCollector.getInstance().record(key, value);
    }

    @Override
    public void record(String key, Map value) {
        UsageDataCollector.getInstance().record(key, value);
    }

    @Override
    public void record(String key, int value) {
        UsageDataCollector.getInstance().record(key, value);
    }

    @Override
    public void record(String key, long value) {
        UsageDataCollector.getInstance().record(key, value);
    }

    @Override
    public void record(String key, float value) {
        UsageDataCollector.getInstance().record(key, value);
    }

    @Override
    public void record(String key, double value) {
        UsageDataCollector.getInstance().record(key, value);
    }

    @Override
    public void record(String key, String value) {
        UsageDataCollector.getInstance().record(key, value);
    }

    @Override
    public void recordByType(String usageType, String key, boolean value) {
        UsageDataCollector.getInstance().recordByType(usageType, key, value);
    }

    @Override
    public void recordByType(String usageType, String key, Map value) {
        UsageDataCollector.getInstance().recordByType(usageType, key, value);
    }

    @Override
    public void recordByType(String usageType, String key, int value) {
        UsageDataCollector.getInstance().recordByType(usageType, key, value);
    }

    @Override
    public void recordByType(String usageType, String key, long value) {
        UsageDataCollector.getInstance().recordByType(usageType, key, value);
    }

    @Override
    public void recordByType(String usageType, String key, float value) {
        UsageDataCollector.getInstance().recordByType(usageType, key, value);
    }

    @Override
    public void recordByType(String usageType, String key, double value) {
        UsageDataCollector.getInstance().recordByType(usageType, key, value);
    }

    @Override
    public void recordByType(String usageType, String key, String value) {
        UsageDataCollector.getInstance().recordByType(usageType, key, value);
    }

    @Override
    public void recordNoFireBase(String key, boolean value) {
        UsageDataCollector.getInstance().recordNoFireBase(key, value);
    }

    @Override
    public void recordNoFireBase(String key, Map value) {
        UsageDataCollector.getInstance().recordNoFireBase(key, value);
    }

    @Override
    public void recordNoFireBase(String key, int value) {
        UsageDataCollector.getInstance().recordNoFireBase(key, value);
    }

    @Override
    public void recordNoFireBase(String key, long value) {
        UsageDataCollector.getInstance().recordNoFireBase(key, value);
    }

    @Override
    public void recordNoFireBase(String key, float value) {
        UsageDataCollector.getInstance().recordNoFireBase(key, value);
    }

    @Override
    public void recordNoFireBase(String key, double value) {
        UsageDataCollector.getInstance().recordNoFireBase(key, value);
    }

    @Override
    public void recordNoFireBase(String key, String value) {
        UsageDataCollector.getInstance().recordNoFireBase(key, value);
    }

    @Override
    public void recordForRainbow(String key, Map value) {
       UsageDataCollector.getInstance().recordForRainbow(key, value);
    }

    @Override
    public void recordADFeaturePv(int adSpace) {
        // The no-map ad overloads pass a fresh empty HashMap as bizItems.
        recordADFeaturePv(adSpace, new HashMap());
    }

    @Override
    public void recordADFeaturePv(int adSpace, Map bizItems) {
        // When RainbowUasgeHelper's static assist is not set, the ad event is dropped without any
        // error.
        if (null != RainbowUasgeHelper.sRainbowUsageAssist) {
            RainbowUasgeHelper.getInstance().recordAdFeaturePV(adSpace, bizItems);
        }
    }

    @Override
    public void recordADShouldShow(int adSpace) {
        recordADShouldShow(adSpace, new HashMap());
    }

    @Override
    public void recordADShouldShow(int adSpace, Map bizItems) {
        if (null != RainbowUasgeHelper.sRainbowUsageAssist) {
            RainbowUasgeHelper.getInstance().recordAdShouldShow(adSpace, bizItems);
        }
    }

    @Override
    public void recordADShouldShowUnique(int adSpace) {
        recordADShouldShowUnique(adSpace, new HashMap());
    }

    @Override
    public void recordADShouldShowUnique(int adSpace, Map bizItems) {
        if (null != RainbowUasgeHelper.sRainbowUsageAssist) {
            RainbowUasgeHelper.getInstance().recordAdShouldShowUnique(adSpace, bizItems);
        }
    }

    @Override
    public void recordADShown(int adSpace) {
        recordADShown(adSpace, new HashMap());
    }

    @Override
    public void recordADShown(int adSpace, Map bizItems) {
        if (null != RainbowUasgeHelper.sRainbowUsageAssist) {
            RainbowUasgeHelper.getInstance().recordAdShown(adSpace, bizItems);
        }
    }

    @Override
    public void recordADShownUnique(int adSpace) {
        recordADShownUnique(adSpace, new HashMap());
    }

    @Override
    public void recordADShownUnique(int adSpace, Map bizItems) {
        if (null != RainbowUasgeHelper.sRainbowUsageAssist) {
            RainbowUasgeHelper.getInstance().recordAdShownUnique(adSpace, bizItems);
        }
    }

    @Override
    public void recordADLoadFail(int adSpace) {
        recordADLoadFail(adSpace, new HashMap());
    }

    @Override
    public void recordADLoadFail(int adSpace, Map bizItems) {
        if (null != RainbowUasgeHelper.sRainbowUsageAssist) {
            RainbowUasgeHelper.getInstance().recordAdLoadFail(adSpace, bizItems);
        }
    }

    @Override
    public void recordADClick(int adSpace) {
        recordADClick(adSpace, new HashMap());
    }

    @Override
    public void recordADClick(int adSpace, Map bizItems) {
        if (null != RainbowUasgeHelper.sRainbowUsageAssist) {
            RainbowUasgeHelper.getInstance().recordAdClick(adSpace, bizItems);
        }
    }

    @Override
    public void recordADClose(int adSpace) {
        recordADClose(adSpace, new HashMap());
    }

    @Override
    public void recordADClose(int adSpace, Map bizItems) {
        if (null != RainbowUasgeHelper.sRainbowUsageAssist) {
            RainbowUasgeHelper.getInstance().recordAdClose(adSpace, bizItems);
        }
    }

    @Override
    public void send() {
        UsageDataCollector.getInstance().send();
    }

    @Override
    public void doTest() {
    }

    @Override
    public void openActiveRecord() {
        // A call made while a report is flagged in flight only clears the flag and returns, so the
        // following call goes through the throttle check again.
        if (isActiveRequesting) {
            isActiveRequesting = false;
        } else {
            long lastActiveTime = SharePreUtils.getInstance().getLong(KEY_LAST_ACTIVE_TIME, 0);
            // Math.abs makes a stored time up to five minutes in the future also block the report.
            // Stored 10:00:00 and now 10:03:00 gives 180,000 < 300,000, so nothing is sent, and a
            // stored value of 0 always lets the report through.
            if (Math.abs(System.currentTimeMillis() - lastActiveTime) < ACTIVE_THRESHOLD) {
                return;
            }
            bbase.appsflyer().activate();
            isActiveRequesting = true;
            Activator activator = Activator.getInstance(bbase.app());
            // The listener is registered before checkToken. If a token is already valid, the
            // listener is removed and the report goes out now; if not, tokenListener reports once
            // the Activator has a token.
            activator.registerActivateListener(tokenListener);
            if (TokenProvider.checkToken(bbase.app())) {
                activator.unregisterActivateListener(tokenListener);
                ActiveStatistic.report(activeInfo, activeListener);
            }
        }
    }

    @Override
    public void openRdauActiveRecord(final String activity) {
        if (isRdauActiveRequesting) {
            isRdauActiveRequesting = false;
        } else {
            long lastActiveTime = SharePreUtils.getInstance().getLong(KEY_LAST_RDAU_ACTIVE_TIME, 0);
            if (Math.abs(System.currentTimeMillis() - lastActiveTime) < ACTIVE_THRESHOLD) {
                return;
            }
            isRdauActiveRequesting = true;
            // The report starts only after TokenProvider confirms a valid token, and only when
            // PageType resolves the activity to PageType.activity's name.
            TokenProvider.tokenVaildAction(new TokenProvider.TokenVaildActionCallBack() {
                @Override
                public void onSuccess() {
                    String pageType = PageType.getPageType(activity, PageType.activity);
                    if (PageType.activity.name().equals(pageType)) {
                        ActiveStatistic.reportRdau(activeInfo, new IActiveListener() {
                            @Override
                            public void onActiveSuccess() {
                                isRdauActiveRequesting = false;
                                // The timestamp is saved only on success, so after a server error
                                // or an invalid token the next call is not held back by the
                                // five-minute window.
                                SharePreUtils.getInstance().putLong(KEY_LAST_RDAU_ACTIVE_TIME, System.currentTimeMillis());
                            }

                            @Override
                            public void onServerError(String errorMessage) {
                                isRdauActiveRequesting = false;
                            }

                            @Override
                            public void onTokenInvalidate() {
                                // Asks for a new token only when the Activator is not already
                                // activating, so a second activation is not started on top of one
                                // in progress.
                                isRdauActiveRequesting = false;
                                Activator activator = Activator.getInstance(bbase.app());
                                if (!activator.isActivating()) {
                                    TokenProvider.checkToken(bbase.app());
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Shared by the immediate and token-deferred reports in openActiveRecord. Its success branch
     * stores KEY_LAST_ACTIVE_TIME, which starts the five-minute throttle.
     */
    private static IActiveListener activeListener = new IActiveListener() {
        @Override
        public void onActiveSuccess() {
            bbase.log("openActiveRecord -> record over");
            isActiveRequesting = false;
            SharePreUtils.getInstance().putLong(KEY_LAST_ACTIVE_TIME, System.currentTimeMillis());
        }

        @Override
        public void onServerError(String errorMessage) {
            isActiveRequesting = false;
        }

        @Override
        public void onTokenInvalidate() {
            isActiveRequesting = false;
            Activator activator = Activator.getInstance(bbase.app());
            if (!activator.isActivating()) {
                TokenProvider.checkToken(bbase.app());
            }
        }
    };

    /**
     * Data for both activation reports. The Android ID, identifier, referrer and GAID are reported
     * as null, and the server address comes from DavinciHelper rather than UsageDomain.
     */
    private static ActiveInfo activeInfo = new ActiveInfo() {

        @Override
        public Context getApplicationContext() {
            return bbase.app();
        }

        @Override
        public String getToken() {
            return bbase.getToken();
        }

        @Override
        public String getUuid() {
            // Uses the Activator's activation UUID when there is one, and otherwise falls back to
            // ActiveInfo's default.
            String uuid = Activator.getInstance(bbase.app()).getActivateUUid();
            if (null == uuid) {
                return super.getUuid();
            }
            return uuid;
        }

        @Override
        public String getAndroidId() {
            return null;
        }

        @Override
        public String getIdentifier() {
            return null;
        }

        @Override
        public String getReferrer() {
            return null;
        }

        @Override
        public String getGAID() {
            return null;
        }

        @Override
        public String getChannelCode() {
            return bbase.getChannelCode();
        }
        @Override
        public String getRecommendChannelCode() {
            return bbase.getRecommendChannelCode();
        }

        @Override
        public String getServerAddress() {
            return DavinciHelper.getDomain();
        }
    };

    private static Activator.OnTokenAvailable tokenListener = new Activator.OnTokenAvailable() {
        @Override
        public void onTokenAvailable(String newToken) {
            ActiveStatistic.report(activeInfo, activeListener);
        }
    };

    @Override
    public void recordFroFirebase(String eventKey) {
        recordForFirebase(eventKey, "1");
    }

    @Override
    public void recordForFirebase(String eventKey, String eventValue) {
        UsageDataCollector.getInstance().firebaseRecord(eventKey, eventValue);
    }

    @Override
    public void recordForFirebase(String eventKey, Map eventValueMap) {
        // firebaseRecord(Map) writes context fields into the map, so a null map is replaced with
        // an empty one first.
        if (eventValueMap != null) {
            UsageDataCollector.getInstance().firebaseRecord(eventKey, eventValueMap);
        } else {
            UsageDataCollector.getInstance().firebaseRecord(eventKey, new HashMap());
        }
    }


    @Override
    public void recordForAppsflyer(String eventName, Map eventValues) {
        UsageDataCollector.getInstance().appsFlyerRecord(eventName, eventValues);
    }

    @Override
    public void recordForAppsflyer(String eventName) {
        // Passes a null map on, and appsFlyerRecord hands it to Tracker unchanged.
        recordForAppsflyer(eventName, null);
    }

}
