package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.daltedex.lamech.push.model.LamechEvent;

import java.util.Map;

/**
 * The app side of the push service binding: the service asks it to check events and reads the
 * app's ids and settings through it (PushPresenter says which value each getter carries).
 */
public interface INativeClient extends IInterface {
    boolean dispatchEvent(LamechEvent event, boolean shouldCheckDisplay) throws RemoteException;

    String getId() throws RemoteException;

    String getAppKey() throws RemoteException;

    String getDeviceId() throws RemoteException;

    String getPushToken() throws RemoteException;

    String getRegion() throws RemoteException;

    String request(String key, String defaultValue) throws RemoteException;

    String getLanguage() throws RemoteException;

    String getPackageName() throws RemoteException;

    String getSdkVersion() throws RemoteException;

    String getUserId() throws RemoteException;

    String getProcessName() throws RemoteException;

    void reportEvent(String eventId, String eventTitle, Map attributes) throws RemoteException;

    /**
     * Base of the client the app registers with the push service; the service holds the object
     * itself (no cross-process marshalling).
     */
    abstract class Stub extends Binder implements INativeClient {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
