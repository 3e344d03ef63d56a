package com.daltedex.veeu.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.business.func.noah.eden.TokenProvider;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.main.userinfo.AppTimeCounter;
import com.daltedex.veeu.network.bean.HostUserInfo;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.AccountSession;
import unnamed.DateUtils;
import unnamed.FeedsLoginManager;
import unnamed.FetchCallback;
import unnamed.HadesMaterialProvider;
import unnamed.HostDelegate;
import unnamed.JsonUtil;
import unnamed.LockScreenManager;
import unnamed.LoginCallback;
import unnamed.Logger;
import unnamed.MediationHost;
import unnamed.PreferenceStore;
import unnamed.RewardEventAdapter;
import unnamed.UploadManager;
import unnamed.VisibilityListener;

/**
 * The app process: sets up the SDK with this app as its host, keeps the page ids that group the
 * tracking logs of a page, and reports when the app goes to the back or comes to the front.
 */
public class VeeuApplication extends Application {
    private static VeeuApplication instance;
    /**
     * Page ids live only in memory: they are lost when the process ends, and a key never saved
     * gives null.
     */
    private static final Map<String, String> pageIds = new HashMap<>();
    private static VisibilityListener appStatusListener;
    /**
     * Activities started minus activities stopped; 0 means no activity of the app is in view.
     */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because getAppContext, getInstance and Host.packageInfo rely on it; before
        // onCreate they fail.
        instance = this;
        // Read by VeeuScreenActivity to tell a cold start from a hot one.
        DateUtils.markStart("cold_start");
        MediationHost.recordAppCreate(this);
        AccountSession.init(this, new Host());
        // A stored session is taken up: the user the login saved under HOST_USER_INFO.
        PostInfoCache.getInstance().setUserInfo(JsonUtil.fromJson(PreferenceStore.getInstance().getString("HOST_USER_INFO"), HostUserInfo.class));
        AccountSession.setMaterialProvider(new HadesMaterialProvider());
        // Requests wait for this listener. The local login data is already cleared by then; the
        // Eden token is checked again, which starts an activation when none is held.
        AccountSession.setTokenInvalidListener(() -> {
            // While an activation is already running, the token is not checked again, so a second
            // activation is not started.
            if (!Activator.getInstance(this).isActivating()) {
                TokenProvider.checkToken(this);
            }
        });
        UploadManager.setUp(this);
        FeedsLoginManager.getInstance().initThirdPartySdk();
        // Listens for logins, which start the app-time counter of the main screen.
        AppTimeCounter.getInstance().init(this);
        // Played video time counts toward the watch-video reward.
        AccountSession.addListener(new RewardEventAdapter());
        LockScreenManager.registerScreenOffReceiver(this);
        // Counted across all activities; a switch between two of them does not reach 0, because
        // the new one starts before the old one stops.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The listener hears only the step from 0 to 1.
                if (startedActivities++ == 0 && appStatusListener != null) {
                    appStatusListener.onShown();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The listener hears only the step from 1 to 0.
                if (--startedActivities == 0 && appStatusListener != null) {
                    appStatusListener.onHidden();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        DateUtils.markStart("application_oncreate_end");
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static VeeuApplication getInstance() {
        return instance;
    }

    /**
     * Called when the app goes to the back (onHidden) or comes to the front again (onShown).
     */
    public static void setAppStatusListener(VisibilityListener listener) {
        appStatusListener = listener;
    }

    /**
     * Issues a new page id under the key; the logs of the page read it with getUuid.
     */
    public static void saveUuid(String key) {
        // Each call replaces the id under the key, so logs written after it carry the new page id.
        pageIds.put(key, UUID.randomUUID().toString());
    }

    public static String getUuid(String key) {
        return pageIds.get(key);
    }

    /**
     * createPageId, renewPageId and refreshPageId all do the same thing: issue a fresh random id
     * under the key.
     */
    public static void createPageId(String key) {
        saveUuid(key);
    }

    public static void renewPageId(String key) {
        saveUuid(key);
    }

    public static void refreshPageId(String key) {
        saveUuid(key);
    }

    public static String getPageId(String key) {
        return getUuid(key);
    }

    /**
     * Stops the runtime's finalizer watchdog, which kills the process when a finalizer runs too
     * long. Where the runtime has no such daemon nothing happens.
     */
    public static void stopFinalizerWatchdog() {
        try {
            // Throwable is caught, so a missing class, field or method, or blocked access, is only
            // logged and never reaches the caller.
            Class<?> daemon = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            java.lang.reflect.Field field = daemon.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object watchdog = field.get(null);
            // stop is looked up on the superclass of the daemon class, not on the daemon class
            // itself.
            Method stop = daemon.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            stop.invoke(watchdog);
        } catch (Throwable e) {
            Logger.w("VeeuApplication", "stopFinalizerWatchdog: %s", e);
        }
    }

    /**
     * What the SDK asks of the app.
     */
    private static class Host implements HostDelegate {

        @Override
        public String getUserId() {
            // An empty string, not null, when no user id is stored.
            return PreferenceStore.getInstance().get("userId", "");
        }

        @Override
        public void login(Activity activity, String source, LoginCallback callback) {
            // Both login entries open the same login screen with the same argument.
            FeedsLoginManager.launchLogin(activity, 0);
        }

        @Override
        public void loginWithPermissions(Activity activity, String permissions, LoginCallback callback) {
            FeedsLoginManager.launchLogin(activity, 0);
        }

        @Override
        public boolean isDebug() {
            return Logger.isDebug;
        }

        /**
         * The app has no experiment values of its own, so every key gets its default; Niagara is
         * off, because this build carries no native Niagara library.
         */
        @Override
        public boolean getBoolConfig(String key, boolean def) {
            return !"support_niagara".equals(key) && def;
        }

        /**
         * The app loads no config before the SDK may start, so it is always ready.
         */
        @Override
        public boolean requestAd(FetchCallback callback) {
            return true;
        }

        @Override
        public void trackEvent(String event) {
            Logger.d("VeeuApplication", "trackEvent %s", event);
        }

        @Override
        public Intent buildViewIntent(Context context, Uri url) {
            return new Intent(Intent.ACTION_VIEW, url);
        }

        @Override
        public Intent buildShareIntent(Context context, String video_id, String channelName) {
            // Shares the video id as plain text.
            return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, video_id);
        }

        @Override
        public String getVersionName() {
            PackageInfo info = packageInfo();
            // An empty name and code 0 come back when the package info cannot be read.
            return info == null ? "" : info.versionName;
        }

        @Override
        public int getVersionCode() {
            PackageInfo info = packageInfo();
            return info == null ? 0 : info.versionCode;
        }

        private PackageInfo packageInfo() {
            try {
                return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String getAppKey() {
            return "";
        }

        @Override
        public void initialize() {
        }

        /**
         * Experiment parameter lookup; the app has none, so the default comes back.
         */
        @Override
        public String translate(String src, String tgtLanguage) {
            return tgtLanguage;
        }

        @Override
        public boolean isAdEnabled() {
            return true;
        }
    }
}
