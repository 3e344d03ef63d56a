/*
 * Binds to PresentationService and, once connected, registers an INativeClient stub through which
 * the service reads this process's PushConfig and reports usage. startWork stops and restarts the
 * service, schedules the hourly update alarm and then binds. Until the binding arrives,
 * third-party JSON passed to processThirdPartyData is queued under a lock, and the queue is
 * flushed in order on connection. The other public methods forward to the bound IRemoteService
 * when one is present; otherwise they return null or do nothing, except pushEvent, which finishes
 * its callback at once.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.core.PresentationService;
import com.daltedex.lamech.push.model.LamechEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushPresenter {

    private final static String TAG = PushPresenter.class.getSimpleName();

    /**
     * Non-null only between an accepted onServiceConnected and onServiceDisconnected; every public
     * method below branches on it.
     */
    private IRemoteService remoteService = null;
    /**
     * Guards pendingEvents, which is filled from caller threads and drained in onServiceConnected.
     */
    private final Object lock = new Object();
    private ArrayList<String> pendingEvents = new ArrayList<>();
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // With no config, or the NoopConfig placeholder, the binder is not adopted:
            // remoteService stays null and queued data stays pending.
            if (config == null) {
                return;
            }
            Class clazz = config.getClass();
            if (NoopConfig.class == clazz) {
                return;
            }
            remoteService = IRemoteService.Stub.asInterface(service);

            TLog.info(TAG, "onServiceConnected: mRemoteService:" + remoteService);
            try {
                remoteService.registerClient(new INativeClient.Stub() {

                    @Override
                    public boolean dispatchEvent(LamechEvent event, boolean shouldCheckDisplay) {
                        TLog.info(TAG, "checkEventToSchema: event:" + event);
                        if (event == null) {
                            return false;
                        }
                        String pushEventStr = PushEventDispatcher.parseEventData(event, shouldCheckDisplay);
                        if (pushEventStr == null) {
                            TLog.info(TAG, "checkEventToSchema: error data schema");
                            return false;
                        }

                        return true;
                    }

                    @Override
                    public String getId() {
                        // Each answer is read from config at call time, so the service always sees
                        // the current values of the PushConfig held by this presenter.
                        return config.getToken();
                    }

                    @Override
                    public String getAppKey() {
                        return config.getUserId();
                    }

                    @Override
                    public String getDeviceId() {
                        return config.getAppName();
                    }

                    @Override
                    public String getPushToken() {
                        return config.getAppVersion();
                    }

                    @Override
                    public String getRegion() {
                        // Sends the enum constant's name, which LamechPushManager maps back with
                        // Region.valueOf.
                        return config.getRegion().name();
                    }

                    @Override
                    public String request(String key, String defaultValue) {
                        return config.getEzAlterValue(key, defaultValue);
                    }

                    @Override
                    public String getLanguage() {
                        return config.getExperimentMark();
                    }

                    @Override
                    public String getPackageName() {
                        return config.getChannelCode();
                    }

                    @Override
                    public String getSdkVersion() {
                        return config.getRecommendChannel();
                    }

                    @Override
                    public String getUserId() {
                        // Encodes the VIP flag as "1" or "0"; LamechPushManager.isVip compares against
                        // "1".
                        return config.isVip() ? "1" : "0";
                    }

                    @Override
                    public String getProcessName() {
                        return config.getAdsVersion();
                    }

                    @Override
                    public void reportEvent(String eventId, String eventTitle, Map attributes) {
                        config.recordUsage(eventId, eventTitle, attributes);
                    }
                });

                // Three calls follow registration in this order; if any of them throws
                // RemoteException, the queue flush below is skipped.
                remoteService.startService();

                remoteService.stopService();

                remoteService.pauseService();

                // deliver the data queued while the service was not bound
                synchronized (lock) {
                    // Posts in insertion order and skips nulls. A RemoteException part-way leaves
                    // the loop before clear, so the whole queue, including strings already posted,
                    // stays pending.
                    for (String message : pendingEvents) {
                        if (message != null) {
                            TLog.info(TAG, "onServiceConnected: message:" + message);
                            remoteService.postEvent(message);
                        }
                    }
                    pendingEvents.clear();
                }
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            remoteService = null;
        }
    };
    /**
     * Assigned only in the constructor; the anonymous connection above reads it when its callbacks
     * run, not when the field initializer runs.
     */
    private PushConfig config = null;

    static class InstanceHolder{
        private static PushPresenter INSTANCE = new PushPresenter();
    }

    public static PushPresenter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PushPresenter(){
        // Read once here and never reassigned in this class.
        config = AppContext.getConfig();
    }

    /**
     * 开启动作
     */
    public void startWork() {
        TLog.info(TAG, "startWork");
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }

        // Stops any running instance first so that startService starts it fresh; a failure to stop
        // is reported, not thrown.
        stopService(context);

        startService(context);

        //设置定时更新
        AlarmScheduler.setUpdateAlarm(context, TAG);

        bindService(context);
    }

    private void startService(Context context) {
        TLog.info(TAG, "startService");
        Intent intent = new Intent(context, PresentationService.class);
        try {
            // A RuntimeException here, such as a refused start while the app is in the background,
            // is swallowed, and startWork still goes on to bind.
            context.startService(intent);
        } catch (RuntimeException e) {
            // ignored
        }
    }

    private void bindService(Context context) {
        TLog.info(TAG, "bindService");
        Intent intent = new Intent(context, PresentationService.class);
        // BIND_AUTO_CREATE creates the service through the bind itself, even if startService
        // failed; the application context keeps the binding from depending on an Activity.
        context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void stopService(Context context) {
        TLog.info(TAG, "stopService");
        Intent intent = new Intent(context, PresentationService.class);
        try {
            context.stopService(intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public List<LamechEvent> getRemoteEvents() {
        if (remoteService != null) {
            try {
                return remoteService.getEvents();
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
        // Gives null, not an empty list, when unbound or when the call fails.
        return null;
    }

    public void pushEvent(final String eventId, final PushEventDispatcher.SubmitCallback callback){
        // When unbound, onFinished runs at once on the caller's thread. A RemoteException during
        // registration is reported and neither callback method runs. A null callback is allowed in
        // all cases.
        if (remoteService != null) {
            try {
                remoteService.registerCallback(eventId, new ILamechEventCallback.Stub() {
                    @Override
                    public void onEventReceived() throws RemoteException {
                        if (callback != null) {
                            callback.onNewEvent();
                        }
                    }

                    @Override
                    public void onEventFinished() throws RemoteException {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        } else {
            if (callback != null) {
                callback.onFinished();
            }
        }
    }


    public void clearEvents(){
        // Does nothing when unbound; nothing is queued for later.
        if (remoteService != null) {
            try {
                remoteService.clearService();
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }
    }

    public void processThirdPartyData(String jsonArraySource) {
        TLog.info(TAG, "processThirdPartyData: mRemoteService:" + remoteService + ", jsonArraySource:" + jsonArraySource);
        if (remoteService != null) {
            try {
                remoteService.postEvent(jsonArraySource);
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        } else {
            TLog.info(TAG, "processThirdPartyData: add to append queue");
            // The string waits here until the next accepted onServiceConnected posts it.
            synchronized (lock) {
                pendingEvents.add(jsonArraySource);
            }
        }
    }

}
