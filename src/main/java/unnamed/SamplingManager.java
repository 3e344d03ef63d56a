/*
 * A process-wide facade. getInstance lazily creates one shared instance with double-checked
 * locking, and that instance wires an EventDispatcher with a shared-preferences config, an
 * in-memory cache and the HTTP uploader. A context and an IServer must be set before uploads can
 * succeed. Without them UploadClient reports NOT_INIT, while track still samples and caches.
 * EventDispatcher reads the listener to report sent and discarded batches.
 */
package unnamed;

import android.content.Context;

import com.eldedor.android.sampling.api.ISamplingListener;
import com.eldedor.android.sampling.api.IServer;

import java.util.Map;

import org.json.JSONObject;

public class SamplingManager {

    private Context context;
    private IServer server;
    private EventSender eventSender;
    private ISamplingListener listener;

    private static SamplingManager instance;

    /**
     * The constructor is public, so new SamplingManager() gives a separate instance. UploadClient
     * and EventDispatcher still read server and listener from getInstance.
     */
    public SamplingManager(){
        eventSender = new EventDispatcher.Builder()
                .setConfig(new SharedPrefsSamplingConfig())
                .setCache(new InMemoryEventCache())
                .setUploader(new HttpSamplingUploader())
                .build();
    }

    public static SamplingManager getInstance(){
        if(instance == null){
            synchronized (SamplingManager.class) {
                if(instance == null) {
                    instance = new SamplingManager();
                }
            }
        }
        return instance;
    }

    public boolean isReady(){
        if (context!=null && server!=null){
            return true;
        }
        return false;
    }


    public void setContext(Context context){
        if(context != null){
            // Stores the application context, so the manager does not hold on to an Activity. A
            // null argument keeps the previous context.
            this.context = context.getApplicationContext();
        }
    }

    public Context getContext(){
        return context;
    }

    public void setServer(IServer server){
        // Null is accepted and makes isReady false.
        this.server = server;
    }

    public IServer getServer(){
        return server;
    }

    public void setListener(ISamplingListener listener){
        this.listener = listener;
    }

    public ISamplingListener getListener(){
        return listener;
    }

    public void track(String eventName, Map<String, Object> payload){
        eventSender.track(eventName, payload);
    }

    public void track(String eventName, JSONObject payload){
        eventSender.track(eventName, payload);
    }

}
