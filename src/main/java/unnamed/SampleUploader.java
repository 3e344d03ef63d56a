/*
 * Replays stored events. The constructor records the process name and a session time, then starts
 * a task on this object's own single-thread executor. The task loads the events EventStore holds
 * for that session and process, submits each to the ResultSink by name and payload, and then
 * deletes that stored set.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SampleUploader implements UploadScheduler {

    private Context context;
    private ResultSink resultSink;
    private ProcessInfoSource processInfoSource;
    private String processName;
    private long sessionTime;
    private ExecutorService executor;

    public SampleUploader( Context context, ResultSink resultSink, ProcessInfoSource processInfoSource) {
        this.context = context;
        this.resultSink = resultSink;
        this.processInfoSource = processInfoSource;

        // Read once here, so every later start call uses the same session and process keys.
        this.processName = processInfoSource.getProcessName();
        this.sessionTime = processInfoSource.getTime();
        this.executor = Executors.newSingleThreadExecutor();

        start();
    }

    public void start(){
        // Each call queues another replay behind any that is still running, because the executor
        // has one thread.
        new SampleUploadTask().executeOnExecutor(executor);
    }

    class SampleUploadTask extends AsyncTask<Object, Object, Object>{

        private SampleUploadTask() {
        }

        @Override
        protected Object doInBackground(Object... objects) {
            List<StoredEventFile.StoredEvent> events = EventStore.load(context, sessionTime, processName);
            if (events!=null){
                for (StoredEventFile.StoredEvent event: events){
                    resultSink.submit(event.getEventName(), event.getPayload());
                }
                // Deleted only after every event was submitted. When load returns null, nothing is
                // submitted or deleted.
                EventStore.delete(context, sessionTime, processName);
            }
            return null;
        }
    }
}
