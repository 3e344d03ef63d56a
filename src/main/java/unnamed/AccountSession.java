/*
 * Holds the SDK's process-wide static state: context, host delegate, material provider, a shared
 * sharer and a token-invalid listener. init stores the context and host first because the later
 * steps read them back through the getters. It then resets per-launch preferences, loads the asset
 * config, and starts usage recording, feeds, logging, channel caching and a repeating broadcast
 * alarm. SessionInfo asks the host and the usage store on each call, so its values follow whatever
 * is current.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.daltedex.veeu.feeds.model.ChannelDataManager;
import com.daltedex.veeu.feeds.model.FeedsManager;
import com.daltedex.veeu.sdk.R;
import com.garsalix.sdk.mobileads.GarsaLixSDK;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;

/**
 * Static holder for the SDK's context, host delegate and material provider; init must run before
 * the getters return non-null.
 */
public class AccountSession {
    /**
     * Read by getThemeId and scheduleBackgroundAlarm without a null check, so init or setContext
     * must run before them.
     */
    private static Context context;
    private static MaterialProvider materialProvider;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AccountSession.context = context;
    }

    public static MaterialProvider getMaterialProvider() {
        return materialProvider;
    }

    public static void setMaterialProvider(MaterialProvider materialProvider) {
        AccountSession.materialProvider = materialProvider;
    }

    private static HostDelegate host;
    private static final SocialSharer socialSharer = new SocialSharer();

    /**
     * Facebook and Twitter sharing used by FeedsShareUtil.
     */
    public static SocialSharer getSocialSharer() {
        return socialSharer;
    }


    public static HostDelegate getHost() {
        return host;
    }

    public static void init(Context cx, HostDelegate delegate) {
        context = cx;
        host = delegate;
        GarsaLixSDK.setDebugMode(false);
        LoggerUtils.setDebugEnable(false);
        // The store is initialised before any of the removals and reads below use it.
        PreferenceStore.getInstance().init();

        // Each init drops the stored session id (the same key clearSession removes) and the
        // experiment list.
        PreferenceStore.getInstance().remove("session_id");
        PreferenceStore.getInstance().remove("BACKEND_EXP_LIST");

        // SWITCH_AUTO_PLAY is seeded only when the key is absent, so a value already stored
        // survives later launches.
        if (!PreferenceStore.getInstance().contains("SWITCH_AUTO_PLAY"))
        {
            Log.i("BiuSdk", "SharedPreferences does not contain key SWITCH_AUTO_PLAY");
            PreferenceStore.getInstance().putInt("SWITCH_AUTO_PLAY", 56);
        }
        // Runs after context and host are set, since the config load uses both.
        ConfigLoader.loadConfig(context);
        UsageRecorder.init(new DefaultUsageAssist(context));
        FeedsManager.getIns().init();

        LogManager.init(cx);
        LogManager.setDebugMode(PreferenceStore.getInstance().getBoolean("debug_switch", false));
        ChannelDataManager.getInstance().tryCacheChannelsFromNetwork();

        if(AccountSession.getHost() != null)
        {
            android.util.Log.d("_version", "veeu-sdk version: " + AccountSession.getHost().getVersionName());
        }
        scheduleBackgroundAlarm();
    }

    private static final SessionInfo sessionInfo = new SessionInfo();

    /**
     * The app version and te tag that the trackers stamp on each event; null until init has set
     * a host.
     */
    public static SessionInfo getSessionInfo() {
        // SessionInfo methods call host directly, so it is handed out only once a host exists;
        // callers must check for null.
        return host == null ? null : sessionInfo;
    }

    public static SessionInfo getAppConfig() {
        return getSessionInfo();
    }

    public static class SessionInfo {
        public int getAppVersion() {
            return host.getVersionCode();
        }

        public int getVersionCode() {
            return getAppVersion();
        }

        /**
         * The te tag UsageRecorder also stamps, from the usage settings; "" when none is stored.
         */
        public String getTe() {
            // Before UsageRecorder.init has run, the store is not touched and an empty string
            // comes back.
            return UsageRecorder.isInitialized() ? UsageTimestampStore.getInstance().getFlagString("te") : "";
        }
    }

    public static void clearSession() {
        PreferenceStore.getInstance().remove("session_id");
    }

    public static int getThemeId() {
        int defThemeId = R.style.veeu_theme_default;
        if (ConfigLoader.getConfig() != null) {
            String appTheme = ConfigLoader.getConfig().getApp_theme();
            if (!TextUtils.isEmpty(appTheme)) {
                // The configured name is looked up as a style resource in the app's own package,
                // and the result replaces the default.
                defThemeId = getContext().getResources().getIdentifier(appTheme, "style", getContext().getPackageName());
            }
        }
        return defThemeId;
    }


    public static void addListener(VideoLoadingObserver videoLoadingObserver) {
        PreloadManager.getInstance().addListener(videoLoadingObserver);
    }

    /**
     * Schedules a repeating background broadcast every two hours.
     */
    private static void scheduleBackgroundAlarm()
    {
        AlarmManager am = (AlarmManager) AccountSession.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.daltedex.veeu.background.active");
        // Naming the app's package keeps the broadcast inside the app; request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across inits.
        intent.setPackage(getContext().getPackageName());
        PendingIntent jobIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC does not wake the device; the first broadcast is due now and repeats every 7,200,000
        // ms, with exact timing left to the system. An alarm for an equal PendingIntent is
        // replaced, so repeated init keeps one schedule.
        am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
            7200000L, jobIntent);

    }

    /**
     * Told when the server rejects the access token; requests wait until the host has set one.
     */
    public interface TokenInvalidListener {
        void onTokenInvalid();
    }

    /**
     * Only one listener is held; each set replaces the previous one, and null clears it.
     */
    private static TokenInvalidListener tokenInvalidListener;

    public static TokenInvalidListener getTokenInvalidListener() {
        return tokenInvalidListener;
    }

    public static void setTokenInvalidListener(TokenInvalidListener listener) {
        tokenInvalidListener = listener;
    }
}
