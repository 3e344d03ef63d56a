/*
 * Keeps the in-memory experiment metas, default parameters and triggered diversions in step with
 * the server and ezalter.db, and tells a ChangeListener when they change. The constructor starts a
 * private HandlerThread, and prefetch and sync requests are queued to it as messages, so network
 * calls run one at a time, off the caller's thread, in send order. initialize must run before
 * joinExp or any queued request, because only initialize creates the ExpSyncer and loads the
 * stored state. Each server result is diffed against memory under the object's lock and written
 * through DiversionReporter. The maps are then reloaded from the database.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.daltedex.ezalter.ChangedDefaultParam;
import com.daltedex.ezalter.ChangedExpMeta;
import com.daltedex.ezalter.ExpState;
import com.daltedex.ezalter.EzalterClient;
import com.daltedex.ezalter.RequestInitiatorHTTPImpl;
import com.daltedex.ezalter.SyncExpConsts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class EzalterProcessor {
    private ExpSyncer expSyncer;
    /**
     * Read and replaced inside synchronized(this) blocks, apart from the first load in initialize.
     */
    private HashMap<String, ExpMeta> expMetas;
    private HashMap<String, String> defaultParams;
    private HashSet<String> triggeredDiversions;
    /**
     * Set once initialize has loaded the stored state, and never reset.
     */
    private boolean initialized;
    private Context context;
    private ChangeListener listener;
    private ExpDbReader dbReader;
    private DiversionReporter dbWriter;
    private Handler handler;
    private HandlerThread handlerThread;

    public EzalterProcessor(Context context, ChangeListener listener) {
        this.context = context;
        this.listener = listener;
        this.expMetas = new HashMap<>();
        this.triggeredDiversions = new HashSet<>();
        DBHelper dbHelper = DBHelper.getInstance(context);
        dbReader = new ExpDbReader(context, dbHelper);
        dbWriter = new DiversionReporter(context, dbHelper);
        handlerThread = new HandlerThread("EzalterProcessor");
        handlerThread.start();
        // Runs on handlerThread; a RuntimeException from a request or its handling is logged, so
        // the looper keeps serving later messages.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        // 0: prefetch, 2: prefetch before sync
                        case 0:
                        case 2: {
                            PrefetchResult prefetchResult = expSyncer.prefetch();
                            // The return value only selects a debug log line; prefetch stats are
                            // reported whether or not the result was applied.
                            if (safelyHandlePrefetchResult(prefetchResult)) {
                                EzalterLog.logDebug("EzalterProcessor", "safelyHandlePrefetchResult: expMeta has changed!!");
                            }
                            EzalterStats.reportPrefetch(prefetchResult);
                            break;
                        }
                        // 1: sync
                        case 1: {
                            SyncRequest syncRequest = buildSyncRequest();
                            // No experiment waits to be reported, so the network call is skipped
                            // and no sync stats are sent.
                            if (syncRequest.entries.size() == 0) {
                                EzalterLog.logInfo("EzalterProcessor", "handleMessage: empty syncRequestDetails, return!!!");
                                break;
                            }
                            SyncExpResult syncResult = expSyncer.sync(syncRequest);
                            safelyHandleSyncExpResult(syncResult);
                            EzalterStats.reportSync(syncResult);
                            break;
                        }
                    }
                } catch (RuntimeException e) {
                    EzalterLog.logException(e);
                }
                super.handleMessage(msg);
            }
        };
        EzalterStats.init();
        initialized = false;
    }

    public void initialize(String appKey, String deviceId, String versionName, String versionCode, String channelName, String prefetchUrl) {
        EzalterLog.logWarn("EzalterProcessor", "initialize: app_name=[%s], identifier=[%s], serverAddress=[%s]", appKey, deviceId, prefetchUrl);
        long t1 = System.currentTimeMillis();
        RequestInitiatorHTTPImpl requestInitiator = new RequestInitiatorHTTPImpl(context);
        expSyncer = new ExpSyncer(context, requestInitiator, appKey, "", EzalterClient.ActivateRegion.OTHER, deviceId, versionName, versionCode, channelName, prefetchUrl);
        // Stored state is loaded before the processor is marked initialized, so a true
        // isInitialized means the maps hold the database contents.
        reloadFromDb();
        initialized = true;
        EzalterStats.reportInit(versionName, deviceId, channelName, versionCode);
        EzalterStats.recordProcedureTime("initialize-EzalterProcessor", System.currentTimeMillis() - t1);
    }

    private void reloadFromDb() {
        expMetas = dbReader.loadExpMetas();
        defaultParams = dbReader.loadDefaultParams();
        triggeredDiversions = dbReader.loadTriggeredDiversions();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void triggerDiversions(ArrayList<String> diversions) {
        safelyTriggerDiversions(diversions);
        // Diversions are recorded on the caller's thread; the queued sync later picks up any
        // experiment the diff left in a not-synced state.
        sendSyncMessage();
    }

    public void joinExp(String expName, EzalterClient.ActivateRegion activateRegion) {
        expSyncer.join(expName, activateRegion);
        // Joining runs through ExpSyncer on the caller's thread; the queued prefetch result is
        // then diffed on the handler thread.
        sendPrefetchMessage();
    }

    private void safelyTriggerDiversions(ArrayList<String> diversions) {
        synchronized (this) {
            // The diff is computed against triggeredDiversions before the new names are added
            // below.
            HashMap<String, ChangedExpMeta> changedExpMetaHashMap = new TriggeredExpDiff(expMetas, triggeredDiversions).diff(diversions);
            EzalterLog.logInfo("EzalterProcessor", "safelyTriggerDiversion: diversions=[%s], changedExpMetaHashMap=[%s]", diversions.toString(), changedExpMetaHashMap.toString());
            ArrayList<String> newDiversion = new ArrayList<>();
            for (String diversion : diversions) {
                if (!triggeredDiversions.contains(diversion)) {
                    newDiversion.add(diversion);
                    triggeredDiversions.add(diversion);
                }
            }
            if (newDiversion.size() > 0 || changedExpMetaHashMap.size() > 0)
                dbWriter.report(diversions, changedExpMetaHashMap);
            if (changedExpMetaHashMap.size() > 0) {
                // A reload happens only when experiment metas changed, and it replaces
                // triggeredDiversions with the stored set.
                reloadFromDb();
                if (listener != null)
                    listener.onChanged();
            }
        }
    }

    /**
     * Applies a prefetch result; returns true when the exp metas changed.
     */
    private boolean safelyHandlePrefetchResult(PrefetchResult prefetchResult) {
        // Only HTTP 200 with result code 2000 is applied; any other response leaves state
        // untouched and returns false.
        if (prefetchResult.httpCode != 200) {
            EzalterLog.logWarn("EzalterProcessor", "safelyHandlePrefetchResult: failed, httpRespCode=[%d]", prefetchResult.httpCode);
            return false;
        }
        if (prefetchResult.resultCode != 2000) {
            EzalterLog.logWarn("EzalterProcessor", "safelyHandlePrefetchResult: failed, resultCode=[%d]", prefetchResult.resultCode);
            return false;
        }
        boolean expDiff;
        synchronized (this) {
            HashMap<String, ChangedExpMeta> changedExpMetaHashMap = new PrefetchExpDiff(expMetas, triggeredDiversions).diff(prefetchResult.expMetas);
            HashMap<String, ChangedDefaultParam> changedDefaultParamHashMap = new DefaultParamHandler(prefetchResult.defaultParams, defaultParams).computeChanges();
            EzalterLog.logInfo("EzalterProcessor", "safelyHandlePrefetchResult: prefetchResult=[%s], changedExpMetaHashMap=[%s]", prefetchResult.toString(), changedExpMetaHashMap.toString());
            // A change in default parameters alone still writes, reloads and notifies the
            // listener, but the method returns false because only experiment-meta changes count.
            // Example: a prefetch that differs in one default value calls the listener and returns
            // false.
            if (changedExpMetaHashMap.size() > 0 || changedDefaultParamHashMap.size() > 0) {
                dbWriter.report(changedExpMetaHashMap, changedDefaultParamHashMap);
                reloadFromDb();
                if (listener != null)
                    listener.onChanged();
            }
            expDiff = changedExpMetaHashMap.size() > 0;
        }
        return expDiff;
    }

    private void safelyHandleSyncExpResult(SyncExpResult syncExpResult) {
        // Requires the same HTTP 200 and result code 2000 as prefetch before anything is applied.
        if (syncExpResult.httpCode != 200) {
            EzalterLog.logWarn("EzalterProcessor", "safelyHandleSyncExpResult: failed, httpRespCode=[%d]", syncExpResult.httpCode);
            return;
        }
        if (syncExpResult.resultCode != 2000) {
            EzalterLog.logWarn("EzalterProcessor", "safelyHandleSyncExpResult: failed, resultCode=[%d]", syncExpResult.resultCode);
            return;
        }
        synchronized (this) {
            HashMap<String, ChangedExpMeta> changedExpMetaHashMap = new SyncExpDiff(expMetas, triggeredDiversions).diff(syncExpResult.entries);
            EzalterLog.logInfo("EzalterProcessor", "safelyHandleSyncExpResult: syncExpResult=[%s], changedExpMetaHashMap=[%s]", syncExpResult.toString(), changedExpMetaHashMap.toString());
            if (changedExpMetaHashMap.size() > 0) {
                dbWriter.report(changedExpMetaHashMap);
                reloadFromDb();
                if (listener != null)
                    listener.onChanged();
            }
        }
    }

    private SyncRequest buildSyncRequest() {
        SyncRequest syncRequest = new SyncRequest();
        synchronized (this) {
            for (String expName : expMetas.keySet()) {
                ExpMeta expMeta = expMetas.get(expName);
                ExpState expState = expMeta.state;
                // Only experiments with a local join or abandon not yet sent become entries;
                // JOIN_AND_SYNCED and all other states are skipped.
                if (expState != ExpState.JOIN_NOT_SYNCED
                        && expState != ExpState.ABANDON_NOT_SYNCED)
                    continue;
                SyncExpConsts.RequestStatus requestStatus = SyncExpConsts.RequestStatus.JOINED;
                if (expState == ExpState.ABANDON_NOT_SYNCED)
                    requestStatus = SyncExpConsts.RequestStatus.ABANDONED;
                SyncExpEntry syncExpEntry = new SyncExpEntry(expName, expMeta.attribute, requestStatus);
                // Abandoned entries carry no join timestamp.
                if (requestStatus == SyncExpConsts.RequestStatus.JOINED)
                    syncExpEntry.joinTimestamp = expMeta.joinTimestamp;
                syncRequest.entries.add(syncExpEntry);
            }
        }
        return syncRequest;
    }

    private void sendPrefetchMessage() {
        Message msg = handler.obtainMessage(0);
        handler.sendMessage(msg);
    }

    private void sendSyncMessage() {
        Message msg = handler.obtainMessage(1);
        handler.sendMessage(msg);
    }

    // Runs the update after a random delay of up to 300 s; skips it when the delay
    // overran threefold and the last update is less than two hours old.
    public void schedulePostponedUpdate() {
        final long timeArrive = System.currentTimeMillis();
        // nextInt(300) gives 0 to 299 whole seconds. Example: random 100 posts the check for
        // 100000 ms. If it actually runs after more than 300000 ms and the last update was 90
        // minutes ago, it is skipped as postpone_timeout_continuously; if that update was 3 hours
        // ago, it runs as postpone_timeout. With random 0 the threshold is 0 ms, so any measurable
        // delay counts as an overrun.
        int random = new Random().nextInt(300);
        final long randomIntervalInMills = TimeUnit.SECONDS.toMillis(random);
        Runnable postponedUpdater = new Runnable() {
            @Override
            public void run() {
                // With no stored timestamp, the default 0 makes the interval the whole epoch time,
                // far above two hours, so an overrun still triggers the update.
                long lastUpdateTimeInMills = EzalterSettings.getInstance().getLongSetting("last_update_timestamp", 0L);
                long timePassedSinceAlarmStart = System.currentTimeMillis() - timeArrive;
                long intervalFromLastUpdate = System.currentTimeMillis() - lastUpdateTimeInMills;
                boolean trigger = true;
                String reason = "postpone_in_time";
                if (timePassedSinceAlarmStart > 3 * randomIntervalInMills) {
                    long intervalFromLastUpdateInMills = System.currentTimeMillis() - lastUpdateTimeInMills;
                    if (intervalFromLastUpdateInMills < TimeUnit.HOURS.toMillis(2)) {
                        reason = "postpone_timeout_continuously";
                        trigger = false;
                    } else
                        reason = "postpone_timeout";
                }
                if (trigger)
                    ConfigUpdateScheduler.triggerPostponedUpdate(context);
                EzalterStats.reportAlarm(reason, timePassedSinceAlarmStart, randomIntervalInMills, intervalFromLastUpdate);
            }
        };
        // Posted to the same handler, so the check runs only after any prefetch or sync messages
        // queued before it.
        handler.postDelayed(postponedUpdater, randomIntervalInMills);
        // -1 marks the immediate report sent on receiving the alarm, before any delay has passed.
        long timePassedSinceAlarmStart = -1;
        long intervalFromLastUpdate = -1;
        String reason = "receive_update_alarm";
        EzalterStats.reportAlarm(reason, timePassedSinceAlarmStart, randomIntervalInMills, intervalFromLastUpdate);
    }

    public void triggerSyncNow() {
        // Both messages go to the same single-threaded queue, so the prefetch finishes before the
        // sync builds its request from the refreshed state.
        Message prefetchMsg = handler.obtainMessage(2);
        handler.sendMessage(prefetchMsg);
        sendSyncMessage();
    }

    /**
     * Called while the processor's lock is held, on whichever thread applied the change: the
     * handler thread after a prefetch or sync, or the caller of triggerDiversions.
     */
    public interface ChangeListener {
        void onChanged();
    }
}
