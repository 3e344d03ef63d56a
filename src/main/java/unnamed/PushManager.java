/*
 * Central entry point of the push client. A lazily created singleton holds the app's ShowListener
 * and ActionCallback. start uses PushEventDispatcher's worker pool to start PushPresenter and
 * pending usage data, schedule the submit and flush timers, and optionally start LamechService.
 * processEventJson feeds a JSON batch to the dispatcher.
 */
package unnamed;

import com.daltedex.lamech.push.ActStatus;
import com.daltedex.lamech.push.PushAnalyzeInfo;
import com.daltedex.lamech.push.model.LamechEvent;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PushManager {
    //define singleton instance
    private static PushManager instance;

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    private static Timer timer;
    private ShowListener listener;

    public void setListener(ShowListener l) {
        listener = l;
    }

    private ActionCallback callback;

    public void setCallback(ActionCallback cb) {
        callback = cb;
    }

    private PushManager() {
    }

    public ShowListener getListener() {
        return listener;
    }

    public ActionCallback getCallback() {
        return callback;
    }

    public void start() {
        // Does nothing inside the process whose name ends with ":lamech", so the timers and the
        // service are started only from other processes.
        if (isLamechProcess()) {
            return;
        }
        PushEventDispatcher.workerPool.execute(new Runnable() {
            @Override
            public void run() {
                PushPresenter.getInstance().startWork();
                PendingUsageStore.getInstance().loadPending();
                startTimers();
                if (ProcessPolicy.isServiceEnabled()) {
                    try {
                        LamechService.init(AppContext.getContext());
                        LamechService.start();
                    } catch (Throwable e) {
                    }

                }
            }
        });
    }

    private boolean isLamechProcess() {
        String processName = ProcessUtils.getCurrentProcessName(AppContext.getContext());
        if (processName != null && processName.endsWith(":lamech")) {
            return true;
        }
        return false;
    }

    private void startTimers() {
        // The static timer is created once per process; later start calls keep the existing
        // schedule.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    PushEventDispatcher.submitLocalEvents();
                }
            }, 1000, 3000);

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    PendingUsageStore.getInstance().flushDue();
                }
            }, 2000, 20000);
        }
    }

    public void flush() {
        PushPresenter.getInstance().clearEvents();
    }

    public void removeEvent(String pushId) {
        LamechDatabase.getInstance().deleteEvent(pushId);
    }

    public void processEventJson(String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonArray jsonJarray = parser.parse(json).getAsJsonArray();
            List<LamechEvent> events = new ArrayList<>();
            Gson gson = new Gson();
            for (JsonElement element : jsonJarray) {
                LamechEvent event = gson.fromJson(element, LamechEvent.class);
                events.add(event);
            }
            // Only the first parsed event is dispatched; an empty array or malformed JSON ends in
            // the catch and nothing is dispatched.
            PushEventDispatcher.processFcmMixData(events.get(0));
        } catch (Exception e) {

        }
    }

    public interface ShowListener {
        /**
         * @param pushData the parsed push data
         */
        void onShow(PushAnalyzeInfo pushInfo, Object pushData);
    }

    public interface ActionCallback {
        /**
         * @param pushData the parsed push data
         * @return extra info reported with the click, or ActStatus.Info.PLACEHOLDER to report nothing
         */
        ActStatus.Info onClick(PushAnalyzeInfo pushInfo, Object pushData);
    }
}
