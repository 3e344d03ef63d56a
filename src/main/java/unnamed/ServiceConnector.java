/*
 * Delivers commands to EzalterService as intents, binding to the service first when needed. While
 * no binder is held, each command intent is queued in intentBacklog by action and a bind with
 * BIND_AUTO_CREATE is requested. onServiceConnected stores the binder, registers a callback that
 * forwards onExperimentsChanged to client.c(), and then starts the service once per queued intent.
 * While bound, intents go straight to JobDispatcher, and diversion lists skip intents to call
 * setExperimentNames on the binder. initialize must run first, since it sets the context that
 * every intent and the bind use.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.daltedex.ezalter.EzalterClient;
import com.daltedex.ezalter.EzalterService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceConnector {
    /**
     * Pending intents keyed by action. A newer command with the same action replaces the older
     * intent but keeps its queue position, and insertion order sets the replay order. The map is
     * guarded by its own monitor because callers fill it and onServiceConnected drains it.
     */
    private final LinkedHashMap<String, Intent> intentBacklog;
    private final EzalterClient client;

    private Context context;
    /**
     * 与远程Service进行交互的binder接口
     */
    private EzalterRemoteService service = null;
    private EzalterClientCallback.EzalterClientCallbackStub serviceCallback = new EzalterClientCallback.EzalterClientCallbackStub() {
        @Override
        public void onExperimentsChanged() throws RemoteException {
            client.c();
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
            EzalterLog.logInfo("ServiceConnector", "onServiceConnected: name=[%s], service=[%s]", name, serviceBinder);
            service = EzalterRemoteService.EzalterRemoteServiceStub.asInterface(serviceBinder);
            try {
                // A failed registration is only logged; the backlog below is still replayed.
                service.registerCallback(serviceCallback);
            } catch (RemoteException e) {
                EzalterLog.logException(e);
            }
            // 处理连接建立前积压的请求
            LinkedHashMap<String, Intent> copy;
            // The backlog is copied and cleared under the lock and replayed outside it, so callers
            // queuing new intents are not held up by startService calls.
            synchronized (intentBacklog) {
                copy = new LinkedHashMap<>(intentBacklog);
                intentBacklog.clear();
            }
            for (Map.Entry<String, Intent> entry : copy.entrySet()) {
                EzalterLog.logDebug("ServiceConnector", "onServiceConnected: handle intentBacklog, action=[%s]",
                        entry.getValue().getAction());
                // Each start failure is caught separately, so one rejected intent does not stop
                // the rest of the replay.
                try {
                    JobDispatcher.getInstance().startService(context, EzalterService.class, entry.getValue());
                } catch (IllegalStateException e) {
                    EzalterLog.logException(e);
                } catch (SecurityException e) {
                    EzalterLog.logException(e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            EzalterLog.logInfo("ServiceConnector", "onServiceDisconnected: name=[%s]", name);
            // With the binder cleared, the next command is queued and triggers a new bind instead
            // of using the lost connection.
            service = null;
        }
    };

    public ServiceConnector(EzalterClient client) {
        this.client = client;
        this.intentBacklog = new LinkedHashMap<>();
    }

    public void initialize(Context context, String appName, String token,
                           String rawIdentifier, String providedAddress) {
        // Times only the dispatch of the initialize intent, queueing and binding or starting the
        // service, and records it under initialize-ServiceConnector.
        long start = System.currentTimeMillis();
        this.context = context;
        startServiceAfterBind(
                createInitializeIntent(appName, token, rawIdentifier, providedAddress));
        long end = System.currentTimeMillis();
        EzalterStats.recordProcedureTime("initialize-ServiceConnector", end - start);
    }

    public void sendTokenUpdate(String newToken, EzalterClient.ActivateRegion region, EzalterClient.ActivateType type) {
        startServiceAfterBind(createTokenUpdateIntent(newToken, region, type));
    }

    public void sendTriggerDiversion(ArrayList<String> diversionNames) {
        // When bound, the names go over the binder without an intent; otherwise they travel as an
        // intent that waits in the backlog until connection.
        if (isServiceBound()) {
            try {
                service.setExperimentNames(diversionNames);
            } catch (RemoteException e) {
                EzalterLog.logException(e);
            }
        } else {
            startServiceAfterBind(createTriggerDiversionIntent(diversionNames));
        }
    }

    private void startServiceAfterBind(Intent commandIntent) {
        if (commandIntent == null) {
            EzalterLog.logWarn("ServiceConnector", "startServiceAfterBind: null intent, return!!!");
            return;
        }

        // Every command sent while unbound requests a bind again, and the backlog keeps only the
        // latest intent per action until the connection arrives.
        if (!isServiceBound()) {
            // 当前连接断开，保存数据等待连接成功后进行处理，若已存在则进行更新
            synchronized (intentBacklog) {
                intentBacklog.put(commandIntent.getAction(), commandIntent);
            }
            bindService();
        } else {
            try {
                JobDispatcher.getInstance().startService(context, EzalterService.class, commandIntent);
            } catch (IllegalStateException e) {
                EzalterLog.logException(e);
            } catch (SecurityException e) {
                EzalterLog.logException(e);
            }
        }
    }

    /**
     * True from the moment onServiceConnected stores a binder until onServiceDisconnected clears
     * it.
     */
    private boolean isServiceBound() {
        return service != null;
    }

    private void bindService() {
        Intent bindServiceIntent = createBindIntent();
        if (bindServiceIntent == null) {
            EzalterLog.logWarn("ServiceConnector", "bindService: bindServiceIntent is null, return!!!");
        } else {
            try {
                // Binds through the application context. An exception here is reported through
                // ErrorReporter, while a false return is only logged.
                boolean isSuccess = context.getApplicationContext().bindService(
                        bindServiceIntent,
                        serviceConnection,
                        android.content.Context.BIND_AUTO_CREATE
                );
                EzalterLog.logInfo("ServiceConnector", "bindService: isSuccess=[%s]", isSuccess);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    private Intent createBindIntent() {
        Intent serviceBindIntent = new Intent(context, EzalterService.class);
        serviceBindIntent.setAction("ezalter.action.bind_service");
        return serviceBindIntent;
    }

    private Intent createInitializeIntent(String appName, String token, String rawIdentifier,
                                          String providedAddress) {
        Intent initializeIntent = new Intent(context, EzalterService.class);
        initializeIntent.setAction("ezalter.action.initialize");
        initializeIntent.putExtra("extra_app_name", appName);
        initializeIntent.putExtra("extra_identifier", token);
        initializeIntent.putExtra("extra_raw_identifier", rawIdentifier);
        initializeIntent.putExtra("extra_server_address", providedAddress);
        return initializeIntent;
    }

    private Intent createTokenUpdateIntent(String newToken, EzalterClient.ActivateRegion region,
                                           EzalterClient.ActivateType type) {
        Intent tokenUpdateIntent = new Intent(context, EzalterService.class);
        tokenUpdateIntent.setAction("ezalter.action.token_update");
        tokenUpdateIntent.putExtra("extra_token", newToken);
        // Region and activate type travel as enum ordinals, so the receiver depends on the same
        // constant order; a null region or type throws here.
        tokenUpdateIntent.putExtra("extra_activate_region", region.ordinal());
        tokenUpdateIntent.putExtra("extra_activate_type", type.ordinal());
        return tokenUpdateIntent;
    }

    private Intent createTriggerDiversionIntent(ArrayList<String> newExpNames) {
        Intent triggerDiversionIntent = new Intent(context, EzalterService.class);
        triggerDiversionIntent.setAction("ezalter.action.trigger_diversion");
        triggerDiversionIntent.putExtra("extra_diversions", newExpNames);
        return triggerDiversionIntent;
    }
}
