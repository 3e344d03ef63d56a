/*
 * Runs on DataManager's looper thread and serves three message codes: a normal pull, a forced
 * pull, and parsing of a third-party JSON array into events. A pull needs an initialized
 * AppContext, a non-empty token, and a lamech_enable_pull value other than "false". Unless forced,
 * it must also pass a configurable interval before making a blocking Retrofit call. Results, plus
 * any events from DataManager's data source, go to PushEventManager.onNewArrival. Pull timing is
 * kept in lastUpdateTime and copied to ConfigTimestampStore so it outlasts a process restart.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.model.LamechEvent;
import com.daltedex.lamech.push.model.LamechMessageRequest;
import com.daltedex.lamech.push.model.NoahMessageResponse;
import com.daltedex.lamech.push.network.LamechApi;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

class PullHandler extends Handler {

    private static String TAG = DataManager.class.getSimpleName();
    private static final long UPDATE_INTERVAL = TimeUnit.HOURS.toMillis(1);
    /**
     * Zero means no pull has happened in this process yet; canUpdate then falls back to the
     * persisted timestamp.
     */
    private long lastUpdateTime = 0;

    PullHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        final int what = msg.what;
        if (what == DataManager.WHAT_UPDATE_DATA) {
            TLog.info(TAG, "handleMessage: msg:WHAT_UPDATE_DATA");
            processData(false);
        } else if (what == DataManager.WHAT_FORCE_UPDATE_DATA) {
            TLog.info(TAG, "handleMessage: WHAT_FORCE_UPDATE_DATA");
            processData(true);
        } else if (what == DataManager.WHAT_UPDATE_FROM_THIRD_PARTY) {
            TLog.info(TAG, "handleMessage: WHAT_UPDATE_FROM_THIRD_PARTY");
            try {
                // The cast needs msg.obj to be a String; anything else throws, and the Throwable
                // branch below drops the message silently.
                String jsonArraySource = (String)msg.obj;
                JsonParser jsonParser = new JsonParser();
                // The JSON root must be an array; an object or primitive root makes getAsJsonArray
                // throw IllegalStateException, which is also swallowed below.
                JsonArray jsonArray = jsonParser.parse(jsonArraySource).getAsJsonArray();
                ArrayList<LamechEvent> lamechEvents = new ArrayList<>();
                Gson gson = new Gson();
                for (JsonElement element : jsonArray) {
                    LamechEvent mEvent = gson.fromJson(element, LamechEvent.class);
                    lamechEvents.add(mEvent);
                }
                LamechEvent[] events = new LamechEvent[lamechEvents.size()];
                events = lamechEvents.toArray(events);
                PushEventManager.getInstance().onNewArrival(events);
            } catch (JsonParseException e) {
                TLog.d(TAG, e.toString());
            } catch (Throwable e){

            }
        }
    }

    private void processData(boolean force) {
        if (!AppContext.isInitialized()) {
            return;
        }

        if (TextUtils.isEmpty(AppContext.getConfig().getToken())) {
            return;
        }

        // Only a value equal to "false", in any letter case, disables pulling; the default "true",
        // "" or any other text keeps it on.
        boolean pullDisabled = String.valueOf(false).equalsIgnoreCase(
                AppContext.getConfig().getEzAlterValue("lamech_enable_pull", String.valueOf(true)));

        if (pullDisabled) {
            return;
        }

        TLog.info(TAG, "processData: forceUpdate:" + force);

        // A forced pull skips only the interval check; the readiness, token and switch checks
        // above still apply.
        if (!(force || canUpdate())) {
            return;
        }

        TLog.info(TAG, "processData: start update lamech push settings");

        LamechApi lamechApi = ApiClientProvider.getInstance().getApi();
        LamechMessageRequest request = new LamechMessageRequest();
        Call<NoahMessageResponse> call = lamechApi.pullNoahMessage(request);

        // the next pull becomes allowed one retry interval from now
        lastUpdateTime = System.currentTimeMillis() - getPullInterval() + getRetryInterval();

        // Worked example with the default 1 h interval: the retry interval is 10 min, so
        // lastUpdateTime = now − 60 min + 10 min = now − 50 min, and if execute throws, canUpdate
        // waits only those 10 min.
        try {
            TLog.info(TAG, "processData: simpleRequestWithNetwork:" + new Gson().toJson(request));
            Response<NoahMessageResponse> response = call.execute();

            TLog.info(TAG, "processData: response:" + response + ", code:" + response.code());

            // Only HTTP 200 counts as success; a 200 with an empty body still records the time, so
            // no retry follows.
            if(response.code() == 200) {
                NoahMessageResponse noahMessageResponse = response.body();
                if (noahMessageResponse != null) {
                    TLog.info(TAG, "processData: noahMessageResponse:" + new Gson().toJson(noahMessageResponse));
                    LamechEvent[] events = noahMessageResponse.getMessages();
                    PushEventManager.getInstance().onNewArrival(events);
                }
                lastUpdateTime = System.currentTimeMillis();
                ConfigTimestampStore.getInstance().setLastUpdateTime(lastUpdateTime);
            } else {
                scheduleRetry();
            }

            // Reached after both a 200 and any other status code, but not when execute throws;
            // these events are forwarded and stamped whatever the network result was.
            EventDataSource dataSource =  DataManager.getInstance().getDataSource();
            if(dataSource.hasEvents()) {
                LamechEvent[] events = dataSource.getEvents();
                if (events.length > 0) {
                    PushEventManager.getInstance().onNewArrival(events);
                    // Persists the time without changing lastUpdateTime in memory.
                    ConfigTimestampStore.getInstance().setLastUpdateTime(System.currentTimeMillis());
                }
            }
        } catch (Throwable e) {
            TLog.info(TAG, "onFailure: e:" + e.getMessage());
            scheduleRetry();
        }

    }

    private void scheduleRetry(){
        // Sets lastUpdateTime to now, so within this process the next non-forced pull waits a full
        // interval. The persisted value is moved back to now − interval + retry, so after a
        // restart a pull is allowed one retry interval later.
        lastUpdateTime = System.currentTimeMillis();
        ConfigTimestampStore.getInstance().setLastUpdateTime(lastUpdateTime - getPullInterval() + getRetryInterval());
    }

    private boolean canUpdate() {
        long updateTick = lastUpdateTime;
        if (updateTick == 0L) {
            updateTick = ConfigTimestampStore.getInstance().getLastUpdateTime();
        }

        // abs makes a stored time in the future count as elapsed by its distance: a time 2 h ahead
        // with a 1 h interval gives 2 h ≥ 1 h and allows a pull, while 30 min ahead does not.
        long pastTime = Math.abs(System.currentTimeMillis() - updateTick);
        if (pastTime < getPullInterval()) {
            TLog.info(TAG, "canUpdate: false, pastTime:" + pastTime);
            return false;
        }
        TLog.info(TAG, "canUpdate: true");
        return true;
    }

    private static long getPullInterval() {
        long pullInterval;
        try {
            // Hours come from the lamech_pull_interval switch, default "1": "6" gives 21 600 000
            // ms, while "0", negative numbers and non-numeric text fall back to one hour.
            int pullIntervalInHour = Integer.parseInt(AppContext.getConfig().getEzAlterValue("lamech_pull_interval", "1"));
            if (pullIntervalInHour < 1) {
                pullInterval = UPDATE_INTERVAL;
            } else {
                pullInterval = TimeUnit.HOURS.toMillis(pullIntervalInHour);
            }
        } catch (Exception e) {
            pullInterval = UPDATE_INTERVAL;
        }
        return pullInterval;
    }

    private static long getRetryInterval(){
        // One sixth of the pull interval: 10 min for 1 h, 1 h for 6 h.
        return getPullInterval() / 6;
    }
}
