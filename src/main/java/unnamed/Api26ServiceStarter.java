/*
 * Starts CompatService subclasses by binding to them, keeping one PendingConnection per
 * ComponentName in a concurrent map. When a connection already holds a live binder,
 * startCompatService sends the start intent straight over it. Otherwise it queues the intent and
 * binds with BIND_AUTO_CREATE. When the system reports the connection, onConnected drains the
 * queue through ICompatIntentService.sendIntent. A disconnect or a dead binding clears the stored
 * binder, so the next start binds again. Intents naming any other component are bound through a
 * connection that ignores its callbacks.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.compat.service.CompatService;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

@TargetApi(Build.VERSION_CODES.O)
public class Api26ServiceStarter extends AbstractServiceStarter {

    /**
     * Entries are added but never removed; a disconnect only clears their binder, so the
     * connection object and its queued intents are reused when the component is bound again.
     */
    private ConcurrentHashMap<ComponentName, PendingConnection> connections = new ConcurrentHashMap<>();
    /**
     * Binding target for intents whose component is not a CompatService; its callbacks do nothing,
     * so nothing is ever sent over that binder.
     */
    private ServiceConnection noOpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void startCompatService(@NonNull final Context context,
                                    @NonNull Class<? extends CompatService> clazz, @Nullable Intent startIntent) {

        // Binding goes through the application context rather than the caller's context.
        final Context appContext = context.getApplicationContext();

        final ComponentName componentName = new ComponentName(appContext, clazz);
        PendingConnection pendingConnection = getConnection(componentName);
        // Already connected: the intent is delivered directly instead of binding again, and a
        // start without an intent does nothing further.
        if (pendingConnection != null && pendingConnection.getService() != null) {
            CompatLog.debug("vz-Api26Compat", "startCompatService failed Service has started");
            if (startIntent != null) {
                try {
                    pendingConnection.getService().sendIntent(startIntent);
                } catch (RemoteException e) {
                    ErrorReporter.report(e);
                }
            }
            return;
        }
        CompatLog.debug("vz-Api26Compat", "startCompatService to bind service");

        Intent intent = null;
        // On the first start for this component, this creates the connection that will receive the
        // bind callbacks.
        if (pendingConnection == null) {
            pendingConnection = new PendingConnection();
            putConnection(componentName, pendingConnection);
        }
        // With no start intent, a bare intent naming the component is used only for binding. With
        // one, the intent is queued for onConnected to deliver and is also the intent passed to
        // bindService.
        if (startIntent == null) {
            intent = new Intent();
            intent.setComponent(componentName);
        } else {
            pendingConnection.enqueueIntent(startIntent);
            intent = startIntent;
        }
        // This is reached on every start made before the connection callback. So two starts with
        // intents queue two intents, and onConnected sends both in order.
        appContext.bindService(intent, pendingConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void startService(@NonNull Context context, @NonNull Class<? extends CompatService> clazz) {
        startCompatService(context, clazz, null);
    }

    @Override
    public void startServiceIntent(@NonNull Context context, @NonNull Intent intent) {
        // A compat service named by the intent gets this intent over the binder; anything else is
        // bound with a connection that ignores callbacks.
        ComponentName component = intent.getComponent();
        // Remains null when the intent has no component or the class can't be loaded; both cases
        // fall through to the no-op binding.
        Class<?> clazz = null;
        if (component != null) {
            try {
                // initialize=false loads the class only for the type check below, without running
                // its static initializers.
                clazz = Class.forName(component.getClassName(), false, context.getClassLoader());
            } catch (ClassNotFoundException e) {
                ErrorReporter.report(e);
            }
        }
        // Only CompatService subclasses take the queued binder path.
        if (clazz != null && CompatService.class.isAssignableFrom(clazz)) {
            startCompatService(context, clazz.asSubclass(CompatService.class), intent);
            return;
        }
        // Binds through the caller's context, not the application context used for compat
        // services.
        context.bindService(intent, noOpConnection, Context.BIND_AUTO_CREATE);
    }

    private void onConnected(ComponentName name, PendingConnection pendingConnection) {
        CompatLog.debug("vz-Api26Compat", "serviceConnection.onServiceConnected.begin");
        // Stores the connection again under the name the system reports.
        putConnection(name, pendingConnection);
        // PendingConnection.onServiceConnected sets the binder just before calling this method, so
        // it is non-null here.
        ICompatIntentService service = pendingConnection.getService();
        // Drains until poll returns null. An intent whose send throws RemoteException is reported
        // and dropped, not requeued.
        for (;;) {
            Intent pendingIntent = pendingConnection.getPendingIntents().poll();
            if (pendingIntent == null) {
                break;
            }
            try {
                service.sendIntent(pendingIntent);
            } catch (RemoteException e) {
                ErrorReporter.report(e);
                CompatLog.error("vz-Api26Compat", "error lost intent " + pendingIntent);
            }
        }
        CompatLog.debug("vz-Api26Compat", "serviceConnection.onServiceConnected.end");
    }

    private void onDisconnected(ComponentName name) {
        CompatLog.debug("vz-Api26Compat", "serviceConnection.onServiceDisconnected");
        // Only the binder is cleared; the map entry and any queued intents stay for the next bind.
        clearConnection(name);
    }

    private void putConnection(ComponentName className, PendingConnection connection) {
        // A null name is logged and ignored rather than stored.
        if (className == null) {
            CompatLog.error("vz-Api26Compat", "error putRemote name is null");
            return;
        }
        connections.put(className, connection);
    }

    private void clearConnection(ComponentName className) {
        PendingConnection pendingConnection = getConnection(className);
        if (pendingConnection != null) {
            pendingConnection.setService(null);
        }
    }

    private PendingConnection getConnection(ComponentName className) {
        // ConcurrentHashMap rejects null keys, so a null name returns null instead of reaching
        // get.
        return className == null ? null : connections.get(className);
    }

    /**
     * Connection for one service component: holds the binder interface once connected, and the
     * intents waiting for it.
     */
    class PendingConnection implements ServiceConnection {
        ICompatIntentService service;
        private int bindCount = 0;

        /**
         * Concurrent queue, because startCompatService can add to it while onConnected is draining
         * it.
         */
        private final ConcurrentLinkedQueue<Intent> pendingIntents = new ConcurrentLinkedQueue<>();

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // asInterface returns the local stub when the service runs in this process, otherwise
            // a proxy that marshals calls.
            service = ICompatIntentService.ICompatServiceStub.asInterface(binder);
            onConnected(name, this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            onDisconnected(name);
        }

        /**
         * A dead binding is handled the same way as a disconnect.
         */
        @Override
        public void onBindingDied(ComponentName name) {
            service = null;
            onDisconnected(name);
        }

        ICompatIntentService getService() {
            return service;
        }

        void setService(ICompatIntentService service) {
            this.service = service;
        }

        void enqueueIntent(Intent intent) {
            pendingIntents.add(intent);
        }

        public ConcurrentLinkedQueue<Intent> getPendingIntents() {
            return pendingIntents;
        }
    }
}
