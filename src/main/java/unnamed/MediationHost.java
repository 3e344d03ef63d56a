package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.utils.hades.sdk.ImplicitRegisterReceiver;
import com.daltedex.ezalter.EzalterClient;
import com.daltedex.tark.rainbow_usage.RainbowUasgeHelper;
import com.daltedex.tark.syswrapper.SysWrapper;
import com.eldedor.android.mediation.api.IMediation;
import com.eldedor.android.mediation.api.IMediationManager;
import com.eldedor.android.mediation.api.ISwitchListener;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.api.MediationCleanUpType;
import com.eldedor.android.mediation.api.PopupAnimationType;
import com.eldedor.android.mediation.impl.MediationInitializer;
import com.eldedor.android.mediation.sdk.Mediation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediationHost {
    private static final String prefsName = StringDecoder.decode("");
    private static final String ezalterKey = StringDecoder.decode("");
    private static Context appContext;
    public static PrefStore prefs;
    public static String appKey;
    private static AdConfig config;
    private static HashSet<Integer> autoCacheSpaces = new HashSet<>();
    private static HashSet<Integer> ctaBrowserSpaces = new HashSet<>();

    public static ConfigStore configStore;

    static void addAutoCacheSpace(int which) {
        autoCacheSpaces.add(which);
    }

    static void removeAutoCacheSpace(int which) {
        autoCacheSpaces.remove(which);
    }

    static void addCtaBrowserSpace(int which) {
        ctaBrowserSpaces.add(which);
    }

    static void removeCtaBrowserSpace(int which) {
        ctaBrowserSpaces.remove(which);
    }

    public static long appCreateTime;
    public static FunctionSwitches functionSwitches;

    public static void recordAppCreate(Application application) {
        try {
            appCreateTime = System.currentTimeMillis();
        } catch (Throwable ignore) {
        }
    }

    public static ArrayList<String> getEzalterKeys() {
        ArrayList<String> results = new ArrayList<>();
        results.add(ezalterKey);
        return results;
    }

    public static UsageReporter usageReporter;

    public static long initTime;

    public static void init(final Context context, AdConfig hostConfig) {
        initTime = System.currentTimeMillis();
        appContext = context.getApplicationContext();
        appKey = hostConfig.getAppId();
        prefs = new PrefStore(prefsName);
        MediationHost.configStore = new PlaceholderImpl();

        UsageTracker usageTracker = new UsageTracker();

        config = new ForwardingConfig(hostConfig);

        ((ForwardingConfig) config).setUsageRecorder(usageTracker);

        hostConfig.initializeUsage(appContext);

        usageReporter = new UsageReporter(hostConfig);

        usageReporter.setRecorder(usageTracker);

        UsageSink usageSink = new UsageSink(hostConfig, usageReporter);

        ExtraInitializer.initialize(appContext, usageSink);

        RainbowUsageSource usageSource = new RainbowUsageSource(hostConfig, usageReporter);

        RainbowUasgeHelper.getInstance().init(usageSource);

        configStore = new RemoteConfigStore();

        ((RemoteConfigStore) configStore).setHolder(new ReferenceHolder(hostConfig));

        startTimeTracking();

        functionSwitches = new FunctionSwitches(appContext);
        SysWrapper.init(appContext, false);

        IMediation mediation = new Mediation();

        applyMediation(mediation);

        ImplicitRegisterReceiver.register(appContext);
        EzalterClient.getInstance().registerKeys(getEzalterKeys());

        // runs only once, the flag is stored in prefs
        if (!prefs.getBoolean(StringDecoder.decode(""), false)) {
            prefs.putBoolean(StringDecoder.decode(""), true);

            new Thread() {
                @Override
                public void run() {
                    SettingsSync.sync(context);
                }
            }.start();
        }

        reportInitStatus();
    }

    private static void reportInitStatus() {

        HashMap<String, Object> map = new HashMap<>();

        map.put(StringDecoder.decode(""), String.valueOf(functionSwitches.getPrimaryState()));

        map.put(StringDecoder.decode(""), String.valueOf(MediationHost.functionSwitches.getSecondaryState()));

        map.put(StringDecoder.decode(""), String.valueOf(mediationManager.isFunctionEnabled(3263, false)));

        map.put(StringDecoder.decode(""), String.valueOf(isMaterialDisabled()));

        map.put(StringDecoder.decode(""), String.valueOf(mediationManager.isFunctionEnabled(3241, false)));

        map.put(StringDecoder.decode(""), String.valueOf(mediationManager.isFunctionEnabled(3221, false)));

        map.put(StringDecoder.decode(""), String.valueOf(mediationManager.forbidFunctionForMemory()));

        map.put(StringDecoder.decode(""), mediation.allowPersonalizedMaterial());
        map.put(StringDecoder.decode(""), String.valueOf(config != null));

        usageReporter.recordEvent(StringDecoder.decode(""), map);
    }

    public static IMediation mediation = new MediationImpl();
    public static IMediationManager mediationManager = new MediationManagerImpl();

    public static void applyMediation(IMediation newMediation) {
        if (appContext != null) {
            Context context = appContext;

            MediationInitializer.initialize(
                    newMediation,
                    appContext,
                    context,
                    new MediationCallbacks(config, usageReporter),
                    new MediationListener(config));

            mediation = newMediation;

            mediationManager = mediation.getMediationManager();

            mediation.setDebugMode(config.debugMode());

            if (personalizedOverride != -1) {
                setPersonalizedMaterial(personalizedOverride == 1);
            } else {
                int flag = loadPersonalizedFlag();

                if (flag != -1) {
                    mediation.allowPersonalizedMaterial(flag == 1);
                }
            }

            for (SourceConfig sourceConfig : sourceConfigs) {
                switch (sourceConfig.sourceType) {
                    case 1:
                        if (sourceConfig.stripSize != null) {
                            mediationManager.createEmbeddedSource(sourceConfig.spaceId,
                                    sourceConfig.showArea, sourceConfig.stripSize);
                        } else {
                            mediationManager.createEmbeddedSource(sourceConfig.spaceId,
                                    sourceConfig.showArea);
                        }
                        break;
                    case 2:
                        if (sourceConfig.stripSize != null) {
                            mediationManager.createPopupSource(sourceConfig.spaceId, sourceConfig.stripSize);
                        } else {
                            mediationManager.createPopupSource(sourceConfig.spaceId);
                        }
                        break;
                    case 3:
                        mediationManager.createStripSource(sourceConfig.spaceId);
                        break;
                    case 4:
                        mediationManager.createIncentiveSource(sourceConfig.spaceId);
                        break;
                    default:
                }

                mediationManager.setInternalSpace(sourceConfig.spaceId,
                        sourceConfig.internalSpace);
            }

            mediationManager.createEmbeddedSource(3088, 1);
            mediationManager.setInternalSpace(3088, true);

            mediationManager.createEmbeddedSource(3221, 1);
            mediationManager.setInternalSpace(3221, true);

            mediationManager.createEmbeddedSource(3241, 1);
            mediationManager.setInternalSpace(3241, true);

            mediationManager.createEmbeddedSource(3263, 1);
            mediationManager.setInternalSpace(3263, true);

            for (Integer autoCacheSpace : autoCacheSpaces) {
                mediation.getMediationManager().startAutoCache(autoCacheSpace);
            }

            for (Integer spaceId : ctaBrowserSpaces) {
                mediation.getMediationManager().changeCTABrowser(spaceId, true);
            }

            for (ClickableView clickableView : clickableViews) {
                if (!TextUtils.isEmpty(clickableView.layoutName)) {
                    mediation.getMediationManager().setClickableView(clickableView.spaceId, clickableView.layoutName, clickableView.elements, clickableView.includeAdButton);
                } else {
                    mediation.getMediationManager().setClickableView(clickableView.spaceId, clickableView.elements, clickableView.includeAdButton);
                }
            }

            for (Map.Entry<Integer, ISwitchListener> entry : switchListeners.entrySet()) {
                mediation.getMediationManager().registerSwitchListener(entry.getKey(), entry.getValue());
            }

            functionSwitches.load();

            mediation.getMediationManager().updateSwitches();

            SourceRegistrar.register(appContext);

            for (Map.Entry<Integer, LoadMaterialCallBack> entry : materialCallbacks.entrySet())
                mediation.getMediationManager().requestMaterial(entry.getKey(), entry.getValue(), materialTimeouts.get(entry.getKey()));

            HashMap<Integer, String> backupMediationConfigs = config.getBackupMediationConfigs();
            if (backupMediationConfigs != null && !backupMediationConfigs.isEmpty()) {
                for (Map.Entry<Integer, String> entry : backupMediationConfigs.entrySet())
                    mediation.getMediationManager().setBackupMediationConfig(entry.getKey(), entry.getValue());
            }

            HashMap<Integer, String> backupFunctionConfigs = config.getBackupFunctionConfigs();
            if (backupFunctionConfigs != null && !backupFunctionConfigs.isEmpty()) {
                for (Map.Entry<Integer, String> entry : backupFunctionConfigs.entrySet())
                    mediation.getMediationManager().setBackupFunctionConfig(entry.getKey(), entry.getValue());
            }

            for (Map.Entry<Integer, String> entry : popUpTemplates.entrySet())
                mediation.getMediationManager().setPopUpTemplate(entry.getKey(), entry.getValue());

            for (Map.Entry<Integer, MediationCleanUpType> entry : cleanUpTypes.entrySet())
                mediation.getMediationManager().setCleanUpType(entry.getKey(), entry.getValue());

            for (Map.Entry<Integer, PopupAnimationType> entry : popupAnimationTypes.entrySet())
                mediation.getMediationManager().setPopupAnimationType(entry.getKey(), entry.getValue());
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static AdConfig getConfig() {
        return config;
    }

    public static void onUsageRecorded(Map<String, Object> data) {}
    public static boolean isSdkDisabled() {
        return false;
    }
    public static void onInternalSpaceChanged(int which, int version) {}
    public static boolean onIntentReceived(Intent intent) {
        return false;
    }
    public static boolean onIntentBlocked(Intent intent) {
        return false;
    }
    public static void onIntentSent(Intent intent) {}
    public static void onIntentFinished(Intent intent) {}
    public static boolean isIntentConsumed(Intent intent) {
        return false;
    }

    public static void onIntentStart(Intent intent) {}
    public static void onIntentStop(Intent intent) {}

    public static void onIntentResume(Intent intent) {}

    public static long startTime = SystemClock.elapsedRealtime();
    public static int processId = android.os.Process.myPid();

    private static String buildPrefKey(String key, String productId) {
        return String.format(StringDecoder.decode(""), key, productId);
    }

    private static void reportUsage(String productId) {
        if (prefs.getLong(buildPrefKey(StringDecoder.decode(""), productId)) == 0L) return;

        HashMap<String, Object> values = new HashMap<>();
        values.put(StringDecoder.decode(""), prefs.getLong(buildPrefKey(StringDecoder.decode(""), productId)));
        values.put(StringDecoder.decode(""), prefs.getLong(buildPrefKey(StringDecoder.decode(""), productId)));
        values.put(StringDecoder.decode(""), prefs.getLong(buildPrefKey(StringDecoder.decode(""), productId)));
        values.put(StringDecoder.decode(""), prefs.getLong(buildPrefKey(StringDecoder.decode(""), productId)));

        usageReporter.recordEvent(StringDecoder.decode(""), values);
    }

    private static void resetCounters(String productId) {
        prefs.putLong(buildPrefKey(StringDecoder.decode(""), productId), startTime);
        prefs.putLong(buildPrefKey(StringDecoder.decode(""), productId), 0L);
        prefs.putLong(buildPrefKey(StringDecoder.decode(""), productId), 0L);
        prefs.putLong(buildPrefKey(StringDecoder.decode(""), productId), 0L);
    }

    private static boolean initialized = false;

    /**
     * Reports the counters of the previous run, resets them and starts a thread
     * that keeps them updated while the process is alive.
     */
    private static void startTimeTracking() {
        if (initialized) {
            return;
        }

        initialized = true;

        reportUsage(appKey);
        resetCounters(appKey);

        new Thread(new Runnable() {

            @Override
            public void run() {
                long returnBackTime = SystemClock.elapsedRealtime();
                while (true) {

                    long currentTime = SystemClock.elapsedRealtime();
                    prefs.putLong(buildPrefKey(StringDecoder.decode(""), appKey), currentTime - startTime);

                    long timeElapsed = currentTime - returnBackTime;

                    // the thread was not scheduled for more than 3 minutes
                    if (timeElapsed > 1000 * 60 * 3) {
                        prefs.putNumber(buildPrefKey(StringDecoder.decode(""), appKey), currentTime - returnBackTime);
                        prefs.putNumber(buildPrefKey(StringDecoder.decode(""), appKey), 1L);
                    }

                    try {
                        if (currentTime - startTime < 1000 * 10) { // if in first 10 seconds, count intensively
                            Thread.sleep(100);
                        } else if (currentTime - startTime < 1000 * 60) { // then in 1 minute, 1 sec per step
                            Thread.sleep(1000);
                        } else if (currentTime - startTime < 1000 * 60 * 5) { // 5 minutes 5 sec
                            Thread.sleep(1000 * 5);
                        } else {
                            Thread.sleep(1000 * 60);
                        }
                    } catch (InterruptedException e) {
                        ErrorReporter.report(e);
                    }
                    returnBackTime = currentTime;
                }
            }
        }).start();
    }

    static int personalizedOverride = -1;

    public static void setPersonalizedMaterial(boolean value) {
        if (value) {
            savePersonalizedFlag(1);
        } else {
            savePersonalizedFlag(0);
        }

        IMediation current = mediation;
        if (current != null) {
            current.allowPersonalizedMaterial(value);
        }
    }

    private static void savePersonalizedFlag(int flag) {
        PrefStore store = prefs;
        if (store == null) {
            store = new PrefStore(prefsName);
            prefs = store;
        }
        store.putNumber(StringDecoder.decode(""), flag);
    }

    private static int loadPersonalizedFlag() {
        PrefStore store = prefs;
        if (store == null) {
            store = new PrefStore(prefsName);
            prefs = store;
        }
        return store.getInt(StringDecoder.decode(""), -1);
    }

    public static boolean isMaterialDisabled() {
        return !mediationManager.isFunctionEnabled(3088, false);
    }

    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    static ArrayList<SourceConfig> sourceConfigs = new ArrayList<>();
    static ArrayList<ClickableView> clickableViews = new ArrayList<>();
    static HashMap<Integer, ISwitchListener> switchListeners = new HashMap<>();
    static HashMap<Integer, LoadMaterialCallBack> materialCallbacks = new HashMap<>();
    static HashMap<Integer, Long> materialTimeouts = new HashMap<>();
    static HashMap<Integer, String> popUpTemplates = new HashMap<>();
    static HashMap<Integer, MediationCleanUpType> cleanUpTypes = new HashMap<>();
    static HashMap<Integer, PopupAnimationType> popupAnimationTypes = new HashMap<>();
}
