package com.daltedex.business;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.Log;

import com.daltedex.business.base.AccountConfig;
import com.daltedex.business.func.firebase.push.FPushManager;
import com.daltedex.business.func.firebase.push.FPushManagerImpl;
import com.daltedex.business.func.hades.HadesManager;
import com.daltedex.business.func.hades.HadesManagerImpl;
import com.daltedex.business.func.noah.eden.TokenProvider;
import com.daltedex.business.func.noah.usage.UsageManager;
import com.daltedex.business.func.noah.usage.UsageManagerImpl;
import com.daltedex.business.utils.SharePreUtils;
import com.daltedex.business.webview.WebViewManager;
import com.daltedex.ezalter.EzalterClient;
import com.daltedex.tark.serverlocating.AbsServerLocatorAssist;
import com.daltedex.tark.serverlocating.ServerLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Entry point of the business SDK: holds the registered managers and the app-wide services the
 * modules share. A manager is registered on first use when nobody registered one before.
 */
public final class bbase {
    private static final String TAG = "bbase";

    public enum BBaseInitStatus {NONE, INITIALIZING, COMPLETE}

    public interface OnBBaseInitOKCallBack {
        void initSuccess();

        void initFail();
    }

    /**
     * Null until app() finds the running application.
     */
    private static Application sApp;
    private static AccountConfig sAccount;
    private static UsageManager sUsage;
    private static HadesManager sHades;
    private static FPushManager sFPush;
    private static WebViewManager sWebView;
    /**
     * Moves from NONE to INITIALIZING to COMPLETE, or back to NONE when a start fails.
     */
    private static BBaseInitStatus sInitStatus = BBaseInitStatus.NONE;
    private static final Tracer sTracer = new Tracer();
    private static final AppsFlyer sAppsFlyer = new AppsFlyer();
    private static final Ibc sIbc = new Ibc();
    private static final Switches sSwitches = new Switches();
    private static final AppLink sAppLink = new AppLink();

    public static Application app() {
        if (sApp == null) {
            // Reads the application through ActivityThread.currentApplication by reflection, so no
            // context has to be handed in. A failure leaves sApp null.
            try {
                sApp = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                Log.e(TAG, "no application", e);
            }
            // This runs whenever sApp was null on entry. While the lookup keeps failing, the
            // locator is set up again on every call, with a null context.
            ServerLocator.initialize(new AbsServerLocatorAssist() {
                @Override
                public Context getContext() {
                    return sApp;
                }
            });
        }
        return sApp;
    }

    public static AccountConfig account() {
        // A bare config whose sections are empty. Nothing here loads the host's settings.
        if (sAccount == null) {
            sAccount = new AccountConfig();
        }
        return sAccount;
    }

    public static UsageManager usage() {
        if (sUsage == null) {
            // Returns sUsage as it stands after registerInstance. It stays null if that call did
            // not set it through Ext.
            UsageManagerImpl.registerInstance();
        }
        return sUsage;
    }

    public static HadesManager hades() {
        if (sHades == null) {
            // Same pattern as usage().
            HadesManagerImpl.registerInstance();
        }
        return sHades;
    }

    public static FPushManager fpush() {
        if (sFPush == null) {
            // Same pattern as usage().
            FPushManagerImpl.registerInstance();
        }
        return sFPush;
    }

    public static EzalterClient ezalter() {
        return EzalterClient.getInstance();
    }

    public static Tracer tracer() {
        return sTracer;
    }

    public static AppsFlyer appsflyer() {
        return sAppsFlyer;
    }

    public static Ibc ibc() {
        return sIbc;
    }

    public static Switches switches() {
        return sSwitches;
    }

    public static AppLink applink() {
        return sAppLink;
    }

    public static BBaseInitStatus initStatus() {
        return sInitStatus;
    }

    public static String getToken() {
        return TokenProvider.getToken(app());
    }

    public static String getChannelCode() {
        // Null when no channel code has been stored.
        return SharePreUtils.getInstance().getString("bbase_channel_code", null);
    }

    public static String getRecommendChannelCode() {
        return SharePreUtils.getInstance().getString("bbase_recommend_channel_code", null);
    }

    public static boolean isDebug() {
        Application app = app();
        // False when no application is found, so every log method below stays silent then.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (isDebug()) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logs(String msg) {
        log(msg);
    }

    public static void logw(String msg) {
        if (isDebug()) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void loge(String msg) {
        loge(TAG, msg);
    }

    public static void loge(String tag, String msg) {
        if (isDebug()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * Registration and start-up of the modules.
     */
    public static final class Ext {
        /**
         * Each setter replaces the manager set before. Once one is set, the getters above stop
         * calling registerInstance.
         */
        public static void setUsageManager(UsageManager manager) {
            sUsage = manager;
        }

        public static void setHadesManager(HadesManager manager) {
            sHades = manager;
        }

        public static void setFPushManager(FPushManager manager) {
            sFPush = manager;
        }

        public static void setWebViewManager(WebViewManager manager) {
            sWebView = manager;
        }

        public static void initBBaseWidgets() {
            initBBaseWidgets(null);
        }

        /**
         * Starts usage, push and the ad mediation once; later calls only report the outcome.
         */
        public static void initBBaseWidgets(OnBBaseInitOKCallBack callBack) {
            // Only NONE starts the work. While INITIALIZING or COMPLETE, a call goes straight to
            // the callback.
            if (sInitStatus == BBaseInitStatus.NONE) {
                // Set before the inits, so a call made from inside them does not start them again.
                // That call reports initFail, because the status is not COMPLETE yet.
                sInitStatus = BBaseInitStatus.INITIALIZING;
                try {
                    // Any exception from these three resets the status to NONE. The next call then
                    // runs all three again, including those that already ran.
                    usage().init();
                    fpush().init();
                    hades().init();
                    sInitStatus = BBaseInitStatus.COMPLETE;
                } catch (Exception e) {
                    sInitStatus = BBaseInitStatus.NONE;
                    Log.e(TAG, "init failed", e);
                }
            }
            // The callback runs on every call, synchronously, with the status at that moment.
            if (callBack != null) {
                if (sInitStatus == BBaseInitStatus.COMPLETE) {
                    callBack.initSuccess();
                } else {
                    callBack.initFail();
                }
            }
        }
    }

    /**
     * Session ids and foreground state attached to every usage record.
     */
    public static final class Tracer {
        /**
         * Both ids are drawn once per Tracer. sTracer is built with the class, so they last for
         * the process.
         */
        private final String appSessionId = UUID.randomUUID().toString();
        private final String pageSessionId = UUID.randomUUID().toString();

        public String getAppSessionId() {
            return appSessionId;
        }

        public String getPageSessionId() {
            return pageSessionId;
        }

        /**
         * Answers as the text "true" or "false". Only the process named exactly like the package
         * is matched, so a process whose name adds a suffix is not.
         */
        public String isApplicationInForeground() {
            ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.processName.equals(app().getPackageName())) {
                        return String.valueOf(info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                    }
                }
            }
            // Also "false" when the process list cannot be read.
            return String.valueOf(false);
        }
    }

    /**
     * Install attribution: the attribution url once known, and the activation report.
     */
    public static final class AppsFlyer {
        private static final String KEY_AF_URL = "bbase_af_url";

        public String getAfUrl() {
            return SharePreUtils.getInstance().getString(KEY_AF_URL, null);
        }

        public void activate() {
            // An unknown url is sent as the empty string.
            usage().recordNoFireBase("/B/APPSFLYER_ACTIVATE", getAfUrl() == null ? "" : getAfUrl());
        }
    }

    /**
     * Build-time settings of the host: no signing key list and no extra features.
     */
    public static final class Ibc {
        
        /**
         * Null, not an empty list.
         */
        public ArrayList<String> getValidPublicKey() {
            return null;
        }

        public boolean enableIconFeature() {
            return false;
        }

        public boolean isVip() {
            return false;
        }
    }

    /**
     * Server switches, kept in preferences as "switch_" + id.
     */
    public static final class Switches {
        /**
         * For id "x" the key is "switch_x". def is returned when that key was never stored.
         */
        public boolean isSwitchOpen(String id, boolean def) {
            return SharePreUtils.getInstance().getBoolean("switch_" + id, def);
        }
    }

    /**
     * The deep link the app was installed or opened through, if any.
     */
    public static final class AppLink {
                /**
                 * Always null here.
                 */
                public Uri getTargetUri() {
            return null;
        }
    }
}
