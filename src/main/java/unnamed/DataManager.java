/*
 * Owns a dedicated looper thread and the PullHandler bound to it, and turns update requests into
 * messages so that pulls run one at a time off the caller's thread. It is a singleton created on
 * the first getInstance. It holds the Context passed to initialize and a fixed event source that
 * PullHandler consults after each pull.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.daltedex.lamech.common.log.TLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataManager {
    private static String TAG = DataManager.class.getSimpleName();

    /**
     * Message codes dispatched by PullHandler.handleMessage; a shared value would send two kinds
     * of request down the same branch.
     */
    static final int WHAT_UPDATE_DATA = 2;
    static final int WHAT_FORCE_UPDATE_DATA = 3;
    static final int WHAT_UPDATE_FROM_THIRD_PARTY = 4;
    public static ExecutorService executor = Executors.newFixedThreadPool(2, new NamedThreadFactory("lamech_comp"));
    private Context context;
    private PullHandler handler;
    private EventDataSource dataSource;
    /**
     * Started in the constructor before getLooper is called, because getLooper returns null for a
     * thread that has not been started.
     */
    private HandlerThread handlerThread = new HandlerThread(TAG);

    static class InstanceHolder {
        private static DataManager INSTANCE = new DataManager();
    }

    public static DataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DataManager() {
        handlerThread.start();
        handler = new PullHandler(handlerThread.getLooper());
        // dataSource has no setter, so PullHandler reads this EmptyEventSource after every pull.
        dataSource = new EmptyEventSource();
    }

    void initialize(Context context){
        TLog.info(TAG, "initialize");
        // ConfigTimestampStore reads this Context in its constructor, so this call has to come
        // first.
        this.context = context;
    }

    EventDataSource getDataSource() {
        return dataSource;
    }

    void runDataUpdate(){
        TLog.info(TAG, "runDataUpdate");
        // Handled later on handlerThread by PullHandler.processData(false), which still applies
        // the interval check; runForceDataUpdate skips that check.
        final Message message = handler.obtainMessage(WHAT_UPDATE_DATA);
        handler.sendMessage(message);
    }

    Handler getHandler(){
        return handler;
    }

    void runForceDataUpdate() {
        TLog.info(TAG, "runForceDataUpdate");
        final Message message = handler.obtainMessage(WHAT_FORCE_UPDATE_DATA);
        handler.sendMessage(message);
    }

    Context getContext() {
        return context;
    }

    public static class SyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(final Void[] objects) {
            // Runs on an AsyncTask background thread, keeping submitLocalEvents off the thread
            // that calls execute.
            PushEventDispatcher.submitLocalEvents();

            return null;
        }
    }

}
