/*
 * Public entry point of the push component: a singleton that ties together one-time
 * initialization, a receiver for connectivity, user-present and idle-mode broadcasts, and the
 * remote client handed in by setRemoteService. Once a client is set, registerConfig installs a
 * PushConfig whose getters call that client each time they are used. When no client is set or a
 * call throws RemoteException, the error is reported and a default comes back ("" for strings).
 * Update requests pass through UpdateScheduler to DataManager's handler thread, and the display
 * callbacks (shown, clicked, closed, cleaned, forbidden) go straight to PushEventManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.daltedex.lamech.common.Region;
import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.core.PresentationServiceReceiver;
import com.daltedex.lamech.push.model.LamechEvent;

import java.util.List;
import java.util.Map;

public class LamechPushManager {

    private final static String TAG = LamechPushManager.class.getSimpleName();

    static class InstanceHolder{
        private static LamechPushManager INSTANCE = new LamechPushManager();
    }

    public static LamechPushManager getInstance() {

        return InstanceHolder.INSTANCE;
    }

    /**
     * Set only inside the synchronized block, after all four init steps, so any later initialize
     * call returns without doing anything.
     */
    private boolean initialized;
    private PresentationServiceReceiver pushReceiver = new PresentationServiceReceiver();
    private boolean receiverRegistered = false;
    private UpdateScheduler dataUpdater = null;
    private PushEventManager configLoader = null;
    private PushStatusStore eventStore = null;
    /**
     * Taken from AppContext when the singleton is built; the first initialize replaces it with the
     * caller's Context, which startReceiver then uses.
     */
    private Context context = AppContext.getContext();
    private DataManager dataManager = DataManager.getInstance();
    private INativeClient remoteService;

    /**
     * Runs on the first getInstance, which can come before initialize has supplied a Context.
     */
    private LamechPushManager() {
        configLoader = PushEventManager.getInstance();
        dataUpdater = new UpdateScheduler();
        eventStore = PushStatusStore.getInstance();
    }

    public void initialize(Context context){
        TLog.info(TAG, "initialize");
        if(!initialized){
            synchronized (LamechPushManager.class){
                // The second check inside the lock makes two threads that both passed the outer
                // check initialize only once.
                if (!initialized) {
                    this.context = context;
                    // DataManager gets the Context first; ConfigTimestampStore, created later on
                    // demand, reads it from there.
                    dataManager.initialize(context);
                    LamechDatabase.getInstance().initialize();
                    eventStore.init(context);
                    initialized = true;
                }
            }
        }
    }

    public void startReceiver(){
        // The flag keeps sequential calls from registering the same receiver twice.
        if(!receiverRegistered){
            TLog.info(TAG, "startReceiver");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            // ACTION_DEVICE_IDLE_MODE_CHANGED exists only from API 23 (M), so older devices listen
            // for the other two actions only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intentFilter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            }
            // Registered on the application context, so the registration does not hang on whatever
            // Context initialize received.
            context.getApplicationContext().registerReceiver(pushReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    public void setRemoteService(INativeClient remoteService) {
        // Must be set before registerConfig, which installs nothing while this is null.
        this.remoteService = remoteService;
    }

    INativeClient getRemoteService() {
        return remoteService;
    }

    // 注册配置
    public void registerConfig(final Context appContext) {
        // Without a remote client, neither the context provider nor the config is replaced, and
        // AppContext keeps what it had.
        if (remoteService != null) {
            AppContext.getInstance().setContextProvider(new ContextProvider() {
                @Override
                public Context getContext() {
                    // Returns the application context, so the provider holds no Activity.
                    return appContext.getApplicationContext();
                }
            });
            // Each getter goes back through getInstance to the private forwarding methods below,
            // so values are fetched from the remote client on every call and never cached here.
            AppContext.getInstance().setConfig(new PushConfig() {
                @Override
                public String getToken() {
                    // The config names and the client's method names differ; the pairing is fixed
                    // here and mirrored in PushPresenter's INativeClient stub, e.g. getToken calls
                    // client getId, which answers with config.getToken.
                    return LamechPushManager.getInstance().getRemoteToken();
                }

                @Override
                public String getUserId() {
                    return LamechPushManager.getInstance().getRemoteUserId();
                }

                @Override
                public String getAppName() {
                    return LamechPushManager.getInstance().getRemoteAppName();
                }

                @Override
                public String getAppVersion() {
                    return LamechPushManager.getInstance().getRemoteAppVersion();
                }

                @Override
                public Region getRegion() {
                    // The name is "" when the remote call fails or the client is missing; US stands
                    // then, as in VeeuAdsConfig.
                    String regionName = LamechPushManager.getInstance().getRegionName();
                    return TextUtils.isEmpty(regionName) ? Region.US : Region.valueOf(regionName);
                }

                @Override
                public String getEzAlterValue(String key, String defaultValue) {
                    return LamechPushManager.getInstance().getRemoteEzAlterValue(key, defaultValue);
                }

                @Override
                public String getExperimentMark() {
                    return LamechPushManager.getInstance().getRemoteExperimentMark();
                }

                @Override
                public String getChannelCode() {
                    return LamechPushManager.getInstance().getRemoteChannelCode();
                }

                @Override
                public String getRecommendChannel() {
                    return LamechPushManager.getInstance().getRemoteRecommendChannel();
                }

                @Override
                public boolean isVip() {
                    // Only the exact string "1" means VIP; "0", null, or "" after a failed call
                    // all give false.
                    return "1".equals(LamechPushManager.getInstance().isVip2());
                }

                @Override
                @Nullable
                public String getAdsVersion() {
                    // Whatever the client returns is passed on, including null, which the
                    // annotation allows.
                    return LamechPushManager.getInstance().getRemoteAdsVersion();
                }

                @Override
                public void recordUsage(String eventId, String eventTitle, Map<String, Object> attributes) {
                    LamechPushManager.getInstance().recordRemoteUsage(eventId, eventTitle, attributes);
                }
            });
        }
    }

    /**
     * Gives "" when no client is set or RemoteException is thrown; other runtime exceptions are
     * not caught and reach the caller.
     */
    private String getRemoteToken() {
        if (remoteService != null) {
            try {
                return remoteService.getId();
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
        return "";
    }

    private String getRemoteUserId() {
        String result = "";
        if (remoteService != null) {
            try {
                // A null from the client passes through unchanged; only a missing client or a
                // RemoteException leaves the "" default.
                result = remoteService.getAppKey();
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
        return result;
    }

    private String getRemoteAppName() {
        String result = "";
        if (remoteService != null) {
            try {
                result = remoteService.getDeviceId();
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
        return result;
    }

    private String getRemoteAppVersion() {
        String result = "";
        if (remoteService != null) {
            try {
                result = remoteService.getPushToken();
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
        return result;
    }

    private String getRegionName() {
        String result = "";
        if (remoteService != null) {
            try {
                // The client sends a Region constant's name, so a successful call gives a string
                // the getRegion override can map back with valueOf.
                result = remoteService.getRegion();
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
        return result;
    }

    /**
     * A failed call yields "", not defaultValue. When this config is the active one,
     * getPullInterval then fails to parse and falls back to one hour, and "" is not "false", so
     * pulling stays enabled.
     */
    private String getRemoteEzAlterValue(String key, String defaultValue) {
        String result = "";
        if (remoteService != null) {
            try {
                result = remoteService.request(key, defaultValue);
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
        return result;
    }

    private String getRemoteExperimentMark() {
        String result = "";
        if (remoteService != null) {
            try {
                result = remoteService.getLanguage();
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
        return result;
    }

    private String getRemoteChannelCode() {
        String result = "";
        if (remoteService != null) {
            try {
                result = remoteService.getPackageName();
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
        return result;
    }

    private String getRemoteRecommendChannel() {
        String result = "";
        if (remoteService != null) {
            try {
                result = remoteService.getSdkVersion();
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
        return result;
    }

    /**
     * Backs isVip above: the client answers "1" or "0", and this returns "" when it cannot be
     * reached.
     */
    private String isVip2() {
        String result = "";
        if (remoteService != null) {
            try {
                result = remoteService.getUserId();
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
        return result;
    }

    private String getRemoteAdsVersion() {
        String result = "";
        if (remoteService != null) {
            try {
                result = remoteService.getProcessName();
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
        return result;
    }

    /**
     * Returns nothing; without a client, or on RemoteException, the usage record is dropped.
     */
    private void recordRemoteUsage(String eventId, String eventTitle, Map<String, Object> attributes) {
        if (remoteService != null) {
            try {
                remoteService.reportEvent(eventId, eventTitle, attributes);
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
    }

    public void tryUpdatePresentationData() {
        TLog.info(TAG, "tryUpdatePresentionData:withDelay:" + false);
        // Only enqueues a request; the token, switch and interval checks and the network call all
        // happen later on DataManager's handler thread.
        dataUpdater.requestUpdate();
    }

    public void processThirdPartyData(String jsonArraySource) {
        TLog.info(TAG, "processThirdPartyData: jsonArraySource:" + jsonArraySource);
        // Parsing happens later in PullHandler on DataManager's thread, so malformed JSON is
        // logged there and never reaches this caller.
        dataUpdater.processThirdPartyData(jsonArraySource);
    }

    public void loadLocalConfig() {
        TLog.info(TAG, "loadlocalConfig");
        configLoader.load();
    }

    public List<LamechEvent> getLamechEvents() {
        TLog.info(TAG, "getLamechEvent");
        // This class keeps no event list; the list comes from PushEventManager on each call.
        return configLoader.getPresentableEvents();
    }

    public void onShown(String pushId, ILamechEventCallback callback) {
        TLog.info(TAG, "shown: pushId:" + pushId);
        // The callback goes to PushEventManager unchanged; this class does not invoke it.
        configLoader.onEffectiveDisplay(pushId, callback);
    }

    public void onClicked(String pushId) {
        TLog.info(TAG, "clicked: pushId:" + pushId);
        configLoader.onEventClicked(pushId);
    }

    public void onClosed(String pushId) {
        TLog.info(TAG, "close: pushId:" + pushId);
        configLoader.onEventDismissed(pushId);
    }

    public void onCleaned(String pushId) {
        TLog.info(TAG, "cleaned: pushId:" + pushId);
        configLoader.onEventIgnored(pushId);
    }

    public void onForbidden(String pushId, String customInfo) {
        TLog.info(TAG, "forbidden: pushId:" + pushId + ", reason:" + customInfo);
        // customInfo is logged above as the reason and goes with the push id to onEventRecorded.
        configLoader.onEventRecorded(pushId, customInfo);
    }

}
