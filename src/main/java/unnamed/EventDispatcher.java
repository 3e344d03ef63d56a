/*
 * Samples, buffers and uploads tracked events in batches. Each track call first passes a random
 * check against the ratio from SamplingConfig, then queues a SendTask on one shared background
 * thread. The task stamps event_time, adds the payload to the cache, and uploads the cached batch
 * for that name at most once an hour. On success the cache is cleared, any sampling ratios the
 * server sent are stored, and the SamplingManager listener is told. On failure the batch stays
 * cached unless it reached 1 MB. Instances come only from Builder.
 */
package unnamed;

import android.os.AsyncTask;

import com.eldedor.android.sampling.api.ISamplingListener;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDispatcher implements EventSender {

    private static final String TAG = EventDispatcher.class.getSimpleName();
    private SamplingConfig config;
    private EventCache cache;
    private Uploader uploader;
    private Clock clock;

    /**
     * Shared by every dispatcher. With a single thread, SendTasks run one at a time in submission
     * order, so their cache reads and writes never overlap each other.
     */
    private static ExecutorService executor;
    private static ExecutorService getExecutor(){
        if (executor==null){
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
    private EventDispatcher(){
    }

    @Override
    public void track(String eventName, Map<String, Object> payload) {
        if (eventName != null && payload != null && !shouldDrop(eventName)) {
            try {
                JSONObject info = new JSONObject();
                Set<String> keys = payload.keySet();
                // Copies each map entry into a JSONObject. A JSONException, for example from a NaN
                // double, drops the whole event silently.
                for (String key:keys){
                    info.put(key, payload.get(key));
                }
                dispatch(eventName, info);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void track(String eventName, JSONObject payload) {
        if (eventName != null && payload != null && !shouldDrop(eventName)) {
            dispatch(eventName, payload);
        }
    }

    private void dispatch(String eventName, JSONObject payload) {

        new SendTask(eventName).executeOnExecutor(getExecutor(), payload);
    }

    private boolean shouldDrop(String eventname) {
        // nextFloat is in [0, 1), so a ratio of 1.0 keeps every event. A ratio of 0.25 drops about
        // 75 percent, and 0 drops nearly all of them.
        return new Random().nextFloat() > config.getSamplingRatio(eventname);
    }

    class SendTask extends AsyncTask<JSONObject, Object, Object> {

        private String eventName;


        public SendTask(String eventName) {
            this.eventName = eventName;
        }

        @Override
        protected Object doInBackground(JSONObject... params) {

            return runInBackground(params);
        }

        protected Object runInBackground(JSONObject... params) {
            try {
                // One timestamp is shared by every payload in this task and is also compared
                // against the last upload time.
                long current = clock.currentTime();
                for (JSONObject param: params){
                    try {
                        param.put("event_time", current);
                    } catch (JSONException e) {
                    }
                    cache.add(eventName,param);
                }

                long lastUploadTime = config.getLastUploadTime(eventName);
                // The interval is 3,600,000 ms. With a last upload at 1,000,000 and current time
                // 3,000,000, 4,600,000 exceeds current, so the task returns and the events wait in
                // the cache.
                final int interval = 60*60*1000;
                if (lastUploadTime+interval>current){
                    return null;
                }

                JSONArray array = cache.get(eventName);
                // Null when nothing was cached for this name, or the cache was just cleared.
                if (array==null){
                    return null;
                }

                String arrayConvert = null;
                // A very large batch can exhaust memory while it is turned into a string. Its
                // events are then discarded and nothing is uploaded.
                try{
                    arrayConvert = array.toString();
                }catch (OutOfMemoryError ex){
                    cache.clear(eventName);
                }

                if (arrayConvert!=null) {

                    final int length = array.length();
                    final int size = arrayConvert.length();
                    // Set before the outcome is known, so a failed upload also waits a full hour
                    // before the next try.
                    config.setLastUploadTime(eventName, current);
                    uploader.upload(eventName, array.toString(), new UploadCallback() {

                        @Override
                        public void onSuccess(SamplingResponse response) {
                            try {
                                cache.clear(eventName);
                                if (response != null && response.samplingRatios != null) {

                                    for (SamplingResponse.SamplingRatio object : response.samplingRatios) {
                                        config.setSamplingRatio(object.type, object.ratio);
                                    }
                                }
                                ISamplingListener listener = SamplingManager.getInstance().getListener();
                                if (listener != null) {
                                    // length is the number of events in the batch and size is the
                                    // JSON text length in characters.
                                    listener.onSampleSent(eventName, length, size);
                                }
                            } catch (Throwable throwable) {

                            }

                        }

                        @Override
                        public void onFailure(String errorMessage, int httpCode, int errorCode) {

                            try {
                                final int oneMBLength = 1024 * 1024;
                                // The threshold is 1,048,576 characters. A smaller failed batch
                                // stays cached and is sent again with newer events after the
                                // interval. A larger one is discarded and reported as such.
                                if (size >= oneMBLength) {
                                    //如果清理了数据，说明本次上报失败了。
                                    cache.clear(eventName);
                                    ISamplingListener listener = SamplingManager.getInstance().getListener();
                                    if (listener != null) {
                                        listener.onSampleDiscard(eventName, length, size);
                                    }
                                }
                            } catch (Throwable throwable) {

                            }
                        }
                    });
                }

            } catch (Throwable e) {

            }
            return null;
        }
    }

    /**
     * Has no clock setter, so every built dispatcher uses WallClock. build checks nothing: a
     * dispatcher without a config throws NullPointerException inside shouldDrop on its first track
     * call with a non-null name and payload.
     */
    public static class Builder {

        SamplingConfig config;
        EventCache cache;
        Uploader uploader;
        Clock clock;

        public Builder() {
            this.clock = new WallClock();
        }

        public Builder setConfig(SamplingConfig config) {
            this.config = config;
            return Builder.this;
        }

        public Builder setCache(EventCache cache) {
            this.cache = cache;
            return Builder.this;
        }

        public Builder setUploader(Uploader uploader) {
            this.uploader = uploader;
            return Builder.this;
        }

        public EventDispatcher build() {
            EventDispatcher dispatcher = new EventDispatcher();
            dispatcher.config = this.config;
            dispatcher.cache = this.cache;
            dispatcher.uploader = this.uploader;
            dispatcher.clock = this.clock;
            return dispatcher;
        }
    }
}
