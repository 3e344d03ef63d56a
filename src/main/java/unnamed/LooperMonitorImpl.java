/*
 * Hooks the main looper's message logging so that each dispatched message is timed and forwarded,
 * with a sequence id, to LagDetector and the MonitorListener. The Printer treats its calls as
 * alternating starts and ends. The end path also feeds converseToBusyRatio, which keeps a sliding
 * window of busy spans and reports the busy share when a message was slow or the thread has been
 * busy.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Printer;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LooperMonitorImpl {

    private Context context;
    private boolean started;

    private MonitorListener listener;
    private LagDetector detector;
    private LooperMonitor.Config config;
    private boolean dispatching = false;
    private long msgStartTime;
    private long msgEndTime;
    private long msgSeq = 1;
    private MonitorConfig monitorConfig;

    public LooperMonitorImpl(Context context, LooperMonitor.Config config, MonitorConfig monitorConfig, MonitorListener listener, boolean enableConfig) {
        this.context = context;
        this.listener = listener;
        // The detector holds the same config object that loadConfig later fills, and it reads the
        // fields at use time.
        detector = new LagDetector(config, listener, monitorConfig);
        this.config = config;
        this.monitorConfig = monitorConfig;
        if (enableConfig) {
            loadConfig();
        }
    }

    public void startMonitor() {
        // The printer is installed on every call, but the detector is woken only on the first
        // call.
        context.getMainLooper().setMessageLogging(printer);
        if (!started) {
            started = true;
            detector.wakeUp();
        }
    }

    public void resume() {
        detector.wakeUp();
    }

    public void pause() {
        detector.pause();
    }

    private void onDispatchStart() {
        msgStartTime = System.nanoTime();
        detector.onMessageStart(msgSeq, msgStartTime);
        if (null != listener) {
            listener.onMessageStart(msgSeq);
        }

    }

    private void onDispatchEnd(String msg) {
        msgEndTime = System.nanoTime();
        detector.onMessageStop(msgSeq, msgEndTime);
        logDispatch(msg);
        // msgSeq advances before onMessageEnd, so the listener receives one more than the id that
        // onMessageStart got for the same message.
        msgSeq++;
        if (null != listener) {
            listener.onMessageEnd(msgSeq);
        }
    }

    private void logDispatch(String msg) {
        double lagInMS = ProcessStatsUtils.nanosToMillis(msgEndTime - msgStartTime);
        // This is computed for every message so the window stays current even when nothing is
        // logged. The result is turned into a whole percent, which is compared with
        // recentUsageThreshold.
        int busyRatio = (int)(converseToBusyRatio(msgStartTime, msgEndTime)*100);
        if (lagInMS >= config.logThreshold || busyRatio > config.recentUsageThreshold) {
            if (null != listener) {
                if (MonitorSettings.getInstance().isDebugEnabled()) {
                    listener.log(Log.INFO, String.format(Locale.US, "id=[%3d] %18s msg=[%s]", msgSeq, String.format(Locale.US, "cost=[%5.1f (%2d%%)]", lagInMS, busyRatio), msg.replace("<<<<< Finished to Handler ", "")));
                }
                listener.onBusyRatio(busyRatio);
            }
        }
    }

    private LinkedList<Pair<Long, Long>> busyWindows = new LinkedList<>();
    private long busyTotal = 0;

    // share of the recent interval spent dispatching messages, tracked as a sliding window of busy spans
    private double converseToBusyRatio(final long startNano, final long endNano) {
        double ratio = 1;
        final long millis = config.recentUsageInterval;
        final long interval = ProcessStatsUtils.millisToNanos(millis);
        long edge = endNano - interval;

        // Example, with times in ms and a 1000 ms interval: window [(0,300)] and a message from
        // 900 to 1100 give edge 100. (0,300) is removed and its part (100,300) is put back; adding
        // 200 then gives a total of 400 and a ratio of 0.4.
        if (startNano >= edge) {

            Iterator<Pair<Long, Long>> it = busyWindows.iterator();
            Pair<Long, Long> lastIn = null;
            while (it.hasNext()) {
                Pair<Long, Long> pair = it.next();
                long st = pair.first;
                long et = pair.second;
                // Spans are appended in dispatch order, so the scan stops at the first span
                // starting at or after edge. Only the clipped tail of the last removed span that
                // crosses edge is kept.
                if (st < edge) {
                    it.remove();
                    busyTotal -= et - st;
                    lastIn = et > edge ? new Pair<>(edge, et) : lastIn;
                } else {
                    break;
                }
            }
            if (null != lastIn) {
                busyWindows.addFirst(lastIn);
                busyTotal += lastIn.second - lastIn.first;
            }
            if (busyTotal < 0) {
                busyTotal = 0;
            }

            busyWindows.add(Pair.create(startNano, endNano));
            busyTotal += endNano - startNano;
            ratio = busyTotal / ((double) interval);
        } else {
            busyWindows.clear();
            busyWindows.add(Pair.create(edge, endNano));
            busyTotal = interval;
        }
        return ratio;
    }


    // the looper logs once before and once after each dispatched message
    private Printer printer = new Printer() {

        @Override
        public void println(String msg) {
            // Before start the toggle is held at false, so the first call after starting counts as
            // a start.
            if (!started) {
                dispatching = false;
                return;
            }
            dispatching = !dispatching;
            if (dispatching) {
                onDispatchStart();
            }
            else {
                onDispatchEnd(msg);
            }
        }
    };

    private void loadConfig() {
        String configFile = config.configDir + File.separator + "monitor.config";
        // Reads one line from configDir/monitor.config; a missing or empty file is replaced with
        // the current config written as JSON.
        String json = TextFileUtils.readFirstLine(configFile);
        if(TextUtils.isEmpty(json)) {
            TextFileUtils.writeFile(configFile, configToJson(config));

        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optInt gives 0 for a missing key, so any setting absent from the file becomes 0.
                config.samplingInterval = jsonObject.optInt("samplingInterval");
                config.logThreshold = jsonObject.optInt("logThreshold");
                config.methodLagThreshold = jsonObject.optInt("methodLagThreshold");
                config.recentUsageThreshold = jsonObject.optInt("recentUsageThreshold");
                config.recentUsageInterval = jsonObject.optInt("recentUsageInterval");
            }
            catch (JSONException e) {
                // Unparsable content is deleted, so the next load writes the current config again.
                TextFileUtils.deleteFile(new File(configFile));
            }
        }
    }

    private String configToJson(LooperMonitor.Config config) {
        String jsonString = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("samplingInterval", config.samplingInterval);
            jsonObject.put("logThreshold", config.logThreshold);
            jsonObject.put("methodLagThreshold", config.methodLagThreshold);
            jsonObject.put("recentUsageThreshold", config.recentUsageThreshold);
            jsonObject.put("recentUsageInterval", config.recentUsageInterval);
            jsonString = jsonObject.toString();
        }
        catch (JSONException e) {

        }
        // Empty when serialization fails.
        return jsonString;
    }



}
