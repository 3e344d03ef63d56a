/*
 * Keeps pushed events and their display status in memory and decides which of them may be shown
 * now. load() fills the maps from LamechDatabase and PushStatusStore, onNewArrival merges server
 * events, and getPresentableEvents filters them by validity window, display count, interval, user
 * and target. Events with a trigger live in eventsByPushId with a matching entry in
 * statusByPushId, while trigger-less events wait in pendingEvents for a single check. Display and
 * click callbacks persist counters through PushStatusStore on its single history thread, and all
 * map access goes through one read/write lock.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.EdStatus;
import com.daltedex.lamech.push.LamechPush;
import com.daltedex.lamech.push.PushAnalyzeInfo;
import com.daltedex.lamech.push.model.LamechCartesian;
import com.daltedex.lamech.push.model.LamechEvent;
import com.daltedex.lamech.push.model.LamechEventStatus;
import com.daltedex.lamech.push.model.LamechSimple;
import com.daltedex.lamech.push.model.LamechTarget;
import com.daltedex.lamech.push.model.LamechTrigger;
import com.daltedex.lamech.push.model.LamechValidity;
import com.daltedex.lamech.push.upload.RecStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Manage the push status of all pushes to show, and coordinate when to show which push.
 */
class PushEventManager {
    private static final String TAG = PushEventManager.class.getSimpleName();

    /**
     * Guards eventsByPushId, statusByPushId and the loaded flag: the mutating callbacks and load()
     * take the write lock, and getPresentableEvents takes the read lock.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Events without a trigger, waiting to be checked once by getPresentableEvents.
     */
    private List<LamechEvent> pendingEvents = new CopyOnWriteArrayList<>();
    /**
     * Stays false until load() completes, and getPresentableEvents returns an empty list while it
     * is false.
     */
    private volatile boolean loaded = false;
    /**
     * Holds only events that have a trigger; each key also gets an entry in statusByPushId when
     * added.
     */
    private HashMap<String, LamechEvent> eventsByPushId = new HashMap<>();

    /**
     * Kept keyed by the same push ids as eventsByPushId; getPresentableEvents iterates this map
     * and then looks the event up by key.
     */
    private HashMap<String, LamechEventStatus> statusByPushId = new HashMap<>();

    private PushEventManager() {
    }

    /**
     * Holder class, so the single instance is created on first use of getInstance.
     */
    static class SingletonHolder {
        private static PushEventManager instance = new PushEventManager();
    }

    static PushEventManager getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Loads the stored events and their status into memory.
     *
     * @return true if it is loaded successfully.
     */
    boolean load() {
        lock.writeLock().lock();
        try {
            // Notes that order is important.
            loadEvents();
            syncStatusFromDb();
            loaded = true;
        } catch (RuntimeException e)  {
            return false;
        } catch (Throwable e) {
            return false;
        } finally {
            lock.writeLock().unlock();
        }

        return true;
    }

    /**
     * Try to get the status from database again for safety.
     */
    private void syncStatusFromDb() {
        // Overwrites each in-memory status with the stored count, last display time and
        // destination user, replacing the zeroed values set by addOrUpdateEvent during loadEvents.
        PushStatusStore store = PushStatusStore.getInstance();
        Iterator<Map.Entry<String, LamechEventStatus>> it = statusByPushId.entrySet().iterator();
        LamechEventStatus status;
        while (it.hasNext()) {
            status = it.next().getValue();
            status.setAlreadyPromTimes(store.getInt(status.getPushId(), PushStatusStore.alreadyPromTimesKey));
            status.setLastPresentTs(store.getLong(status.getPushId(), PushStatusStore.lastPromTsKey));
            status.setUserId(PushStatusStore.getInstance().getString(status.getPushId(), PushStatusStore.messageDstUserKey));
        }
    }

    /**
     * Fill the events to memory.
     */
    private void loadEvents() {
        TLog.d(TAG, "loadEventsFromDatabase");
        LamechDatabase db = LamechDatabase.getInstance();
        LamechEvent[] events = db.loadAllEvents();

        for (LamechEvent lamechEvent : events) {
            // Rows without a push id are skipped because the id is the key of every map and stored
            // value.
            if (lamechEvent == null || TextUtils.isEmpty(lamechEvent.getPushId())) {
                continue;
            }
            addOrUpdateEvent(lamechEvent, false);
        }
    }

    /**
     * Compares the stored display count with the trigger's times limit; a missing trigger or a
     * limit of 0 counts as 1. Example: times 3 and a stored count of 2 gives true; a stored count
     * of 3 gives false.
     */
    private boolean isUnderTimesLimit(LamechEvent event) {
        String pushId = event.getPushId();
        LamechTrigger trigger = event.getTrigger();
        int times = 1;
        if (trigger != null) {
            times = trigger.getTimes();
            if (times == 0) {
                times = 1;
            }
        }
        // Reads the persisted count, not statusByPushId, so it works for events that have no
        // in-memory status.
        int already = PushStatusStore.getInstance().getInt(pushId, PushStatusStore.alreadyPromTimesKey);
        return already < times;
    }

    /**
     * @param fromArrival True means a new arrival command from server.  False means load command from database.
     * @return Whether an event is updated or added
     */
    private boolean addOrUpdateEvent(LamechEvent event, boolean fromArrival) {

        TLog.d(TAG, "addOrUpdateLamechEventInfo: " + event.getPushId());
        PushAnalyzeInfo info = new PushAnalyzeInfo(event);

        // An expired event is removed from the database, from the stored status and from both
        // maps; a new arrival reports BLOCK_EXPIRE, while a loaded event is reported only if it
        // had not yet used up its display count.
        if (isExpired(event)) {
            if (fromArrival) {
                UsageReporter.reportRecStatus(RecStatus.BLOCK, RecStatus.Info.BLOCK_EXPIRE, info);
            } else if (isUnderTimesLimit(event)) {
                LamechPush.a(EdStatus.BLOCK, EdStatus.Info.ED_BLOCK_EXPIRE, info);
            }
            LamechDatabase.getInstance().deleteEvent(event.getPushId());
            PushStatusStore.getInstance().removeStatus(event.getPushId());
            removeEvent(event.getPushId());
            return false;
        }

        // When a remote service is connected it may reject the event's data, which ends processing
        // with false; a RemoteException is only reported and processing continues.
        INativeClient remoteService = LamechPushManager.getInstance().getRemoteService();
        if (remoteService != null) {
            try {
                if (!remoteService.dispatchEvent(event, fromArrival)) {
                    TLog.d(TAG,"addOrUpdateLamechEventInfo: error data schema");
                    return false;
                }
            } catch (RemoteException e) {
                ErrorReporter.report(e);
            }
        }

        // PASS is reported only for server arrivals that are unexpired and not rejected by the
        // remote service.
        if (fromArrival) {
            UsageReporter.reportRecStatus(RecStatus.PASS, null, info);
        }

        // Events without a trigger only go to pendingEvents; the others are kept in eventsByPushId.
        boolean shouldAdd = false;
        // A trigger-less event goes to pendingEvents if it is new or has a strictly higher version
        // than the stored event; equal or lower versions are dropped.
        if (event.getTrigger() == null) {
            if (eventsByPushId.containsKey(event.getPushId())) {
                LamechEvent le = eventsByPushId.get(event.getPushId());
                if (event.getVersion() > le.getVersion()) {
                    addPendingEvent(event);
                }
            } else {
                addPendingEvent(event);
            }
        } else {
            if (eventsByPushId.containsKey(event.getPushId())) {
                // Ensures a status exists for an already known event, since the maps can get out
                // of step after a pending event replaced it.
                if (!statusByPushId.containsKey(event.getPushId())) {
                    statusByPushId.put(event.getPushId(), new LamechEventStatus(event.getPushId(), 0));
                }
                LamechEvent le = eventsByPushId.get(event.getPushId());
                // Only a strictly newer version replaces the stored event and asks the caller to
                // save it; an equal version keeps the existing event and its status.
                if (event.getVersion() > le.getVersion()) {
                    eventsByPushId.put(event.getPushId(), event);
                    shouldAdd = true;
                }
            } else {
                eventsByPushId.put(event.getPushId(), event);
                statusByPushId.put(event.getPushId(), new LamechEventStatus(event.getPushId(), 0));
                shouldAdd = true;
            }
        }
        return shouldAdd;
    }

    /**
     * Queues the event and, if a triggered event with the same id exists, deletes it from the
     * database and both maps, so the pending copy supersedes it.
     */
    private void addPendingEvent(LamechEvent event) {
        pendingEvents.add(event);
        if (eventsByPushId.containsKey(event.getPushId())) {
            LamechDatabase.getInstance().deleteEvent(event.getPushId());
            removeEvent(event.getPushId());
        }
    }

    private void removeEvent(String pushId) {
        eventsByPushId.remove(pushId);
        statusByPushId.remove(pushId);
    }

    /**
     * Check whether the push is expired:
     * not expired while the cartesian end or any simple end is still after the current time.
     * An event without trigger is never expired, one without validity always is.
     *
     * @return true, the push is expired.
     */
    @VisibleForTesting
    boolean isExpired(LamechEvent event) {
        // Only the end bounds are checked here: the cartesian end date and time, then each simple
        // period's end. The first end still in the future makes the event unexpired.
        LamechTrigger trigger = event.getTrigger();
        if (trigger != null) {
            LamechValidity validity = trigger.getValidity();
            // A trigger without validity has no time in which it could be shown, so it is treated
            // as expired.
            if (validity == null) {
                return true;
            }
            LamechSimple[] simples = validity.getSimple();
            LamechCartesian cartesian = validity.getCartesian();
            long curTimestamp = System.currentTimeMillis();

            if (cartesian != null) {
                String endDate = cartesian.getEndDate() + " " + cartesian.getEndTime();
                Date end = AlarmScheduler.parseDate(endDate);
                if (curTimestamp < end.getTime()) {
                    TLog.d(TAG, "checkWhetherEventExpire: 1 curTimestamp:" + curTimestamp + ", endTime:" + end.getTime());
                    TLog.d(TAG, "checkWhetherEventExpire: 1 false");
                    return false;// not expired.
                }
            }

            // Example: two simple periods ending one hour ago and tomorrow; the second end is
            // after now, so the method returns false.
            if (simples != null) {
                for (LamechSimple simple : simples) {
                    String endTime = simple.getTo();
                    Date end = AlarmScheduler.parseDate(endTime);
                    if (curTimestamp < end.getTime()) {
                        TLog.d(TAG, "checkWhetherEventExpire: 2 curTimestamp:" + curTimestamp + ", endTime:" + end.getTime());
                        TLog.d(TAG, "checkWhetherEventExpire: 2 false");
                        return false;
                    }
                }
            }

            TLog.d(TAG, "checkWhetherEventExpire: true");
            return true;
        }
        return false;
    }

    /**
     * Runs under the write lock for the whole batch, so getPresentableEvents never sees a partly
     * merged batch.
     */
    public void onNewArrival(LamechEvent[] events) {
        lock.writeLock().lock();
        try {
            for (final LamechEvent event : events) {
                // Only newly added or newer versions are saved, so repeated arrivals of the same
                // version do not rewrite the database row.
                if (addOrUpdateEvent(event, true)) {
                    LamechDatabase.getInstance().saveEvents(new LamechEvent[]{event});
                }

                // A null status means the event was expired, rejected or only queued as pending,
                // so the user check is skipped.
                LamechEventStatus status = statusByPushId.get(event.getPushId());
                if (status == null) {
                    continue;
                }
                String eventUserId = status.getUserId();
                final String currentUserId = AppContext.current().getUserId();

                // When the stored destination user differs from the current user, both the memory
                // copy and the stored value are set to the current user, so isEventAvailable will
                // accept the event for that user.
                if (!isSameUser(eventUserId, currentUserId)) {
                    TLog.d(TAG, "onNewArrival: user_id is different, eventUserId:" + eventUserId + ", currentUserId:" + currentUserId);
                    status.setUserId(currentUserId);
                    final String pushId = event.getPushId();
                    // Written on historyExecutor because PushStatusStore.putValue refuses writes
                    // from any thread whose name lacks the lamech-history prefix.
                    PushStatusStore.historyExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            PushStatusStore.getInstance().putValue(pushId, PushStatusStore.messageDstUserKey, currentUserId);
                        }
                    });
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
    }


    /**
     * When a push is effectively displayed, its status is updated.
     * The status includes alreadyPromoteTimes(apt), lastPromoteTimestamp(lpt) and is_shown.
     *
     * @param pushId push id.
     */
    void onEffectiveDisplay(final String pushId, final ILamechEventCallback callback) {
        // The lock is held only while scheduling; the counter update itself runs later on
        // historyExecutor, outside the lock.
        lock.writeLock().lock();
        try {
            TLog.d(TAG, "onEffectiveDisplay: pushId:" + pushId);
            final PushStatusStore statusStore = PushStatusStore.getInstance();
            final long displayTs = System.currentTimeMillis();
            final LamechEventStatus status = statusByPushId.get(pushId);

            // For a known event the in-memory count is incremented and persisted as the old value
            // plus one, with the display time and the shown flag; for an unknown id the stored
            // count is set to 1.
            if (status != null) {
                new EffectTask(new Runnable() {
                    @Override
                    public void run() {
                        int aptValue = status.getAlreadyPromTimes();
                        status.incAlreadyPromTimes();
                        String[] keys = {PushStatusStore.alreadyPromTimesKey, PushStatusStore.lastPromTsKey, PushStatusStore.isShownKey};
                        Object[] values = {++aptValue, displayTs, true};
                        // A failed commit throws so that EffectTask returns false and the callback
                        // gets only onEventFinished; the in-memory last display time is set only
                        // after a successful commit.
                        if (!statusStore.putValues(pushId, keys, values)) {
                            throw new RuntimeException();
                        } else {
                            status.setLastPresentTs(displayTs);
                        }
                    }
                }, callback).executeOnExecutor(PushStatusStore.historyExecutor, new Void[0]);
            } else {
                new EffectTask(new Runnable() {
                    @Override
                    public void run() {
                        String[] keys = {PushStatusStore.alreadyPromTimesKey, PushStatusStore.lastPromTsKey, PushStatusStore.isShownKey};
                        Object[] values = {1, displayTs, true};
                        if (!statusStore.putValues(pushId, keys, values)) {
                            throw new RuntimeException();
                        }
                    }
                }, callback).executeOnExecutor(PushStatusStore.historyExecutor, new Void[0]);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * It just updates sharedPreference. Thus it is not important whether the push exists.
     *
     * @param pushId push id.
     */
    void onEventClicked(final String pushId) {
        // Writes the clicked flag and click time for any id, whether or not the event is in
        // memory; the commit result is not checked.
        lock.writeLock().lock();
        try {
            TLog.d(TAG, "onEventClicked: pushId:" + pushId);
            PushStatusStore.historyExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    PushStatusStore statusStore = PushStatusStore.getInstance();
                    String[] keys = {PushStatusStore.isClickedKey, PushStatusStore.lastClickTsKey};
                    Object[] values = {true, System.currentTimeMillis()};
                    statusStore.putValues(pushId, keys, values);
                }
            });
        } finally {
            lock.writeLock().unlock();
        }
    }

    void onEventDismissed(String pushId) {}
    void onEventIgnored(String pushId) {}

    /**
     * Records an event of the given type. Nothing is recorded yet.
     *
     * @param pushId push id.
     * @param type   type name.
     */
    void onEventRecorded(String pushId, String type) {
    }

    /**
     * A null target matches every client.
     * The fields are checked in order: flat fields, cc, rc, is_vip, ads_version, lamech_version.
     *
     * @param target The target object from server or sqlite database.
     * @return true, if the client matches the target. false, otherwise.
     */
    @VisibleForTesting
    boolean isTargetMatched(LamechTarget target) {
        // Each dimension that is set on the target must match the client, and the first mismatch
        // returns false; dimensions left null are not checked.
        if (target == null) {
            return true;
        }

        DataManager dataManager = DataManager.getInstance();
        Context appContext = dataManager.getContext();
        // Without an application context the package name cannot be compared, so no target is
        // considered matched.
        if (appContext == null) {
            return false; // something is wrong
        }
        if (target.getAppName() != null && !DimensionFilter.matchesBasic(target.getAppName(), AppContext.current().getAppName())) {
            return false;
        }
        if (target.getAppVersion() != null && !DimensionFilter.matchesComparable(target.getAppVersion(), AppContext.current().getAppVersion())) {
            return false;
        }
        if (target.getPackageName() != null && !DimensionFilter.matchesBasic(target.getPackageName(), appContext.getPackageName())) {
            return false;
        }
        if (target.getChannelCode() != null && !DimensionFilter.matchesBasic(target.getChannelCode(), AppContext.current().getChannelCode())) {
            return false;
        }
        if (target.getDeviceInfo() != null && !DimensionFilter.matchesBasic(target.getDeviceInfo(), android.os.Build.MODEL)) {
            return false;
        }
        if (target.getLanguage() != null && !DimensionFilter.matchesBasic(target.getLanguage(), Locale.getDefault().getLanguage())) {
            return false;
        }
        if (target.getManufacturer() != null && !DimensionFilter.matchesBasic(target.getManufacturer(), android.os.Build.MANUFACTURER)) {
            return false;
        }
        if (target.getRecommendChannel() != null && !DimensionFilter.matchesBasic(target.getRecommendChannel(), AppContext.current().getRecommendChannel())) {
            return false;
        }
        if (target.getRegion() != null && !DimensionFilter.matchesBasic(target.getRegion(), AppContext.current().getRegion().getAbbrev())) {
            return false;
        }
        if (target.getApiLevel() != null && !DimensionFilter.matchesComparable(target.getApiLevel(), String.valueOf(android.os.Build.VERSION.SDK_INT))) {
            return false;
        }
        // The channel code is parsed only when a cc field is set; if it does not parse, a fallback
        // array with null parts 1 to 3 is compared instead.
        if (target.getCcManufacture() != null || target.getCcVersion() != null || target.getCcRelease() != null) {
            String cc = AppContext.current().getChannelCode();
            String[] arr = parseChannelCode(cc);
            if (arr == null) {
                arr = new String[]{"OEM", null, null, null};
            }
            if (target.getCcManufacture() != null && !DimensionFilter.matchesBasic(target.getCcManufacture(), arr[1])) {
                return false;
            }
            if (target.getCcVersion() != null && !DimensionFilter.matchesBasic(target.getCcVersion(), arr[2])) {
                return false;
            }
            if (target.getCcRelease() != null && !DimensionFilter.matchesComparable(target.getCcRelease(), arr[3])) {
                return false;
            }
        }

        // Same three-part check as for cc, applied to the recommend channel string.
        if (target.getRcManufacture() != null || target.getRcVersion() != null || target.getRcRelease() != null) {
            String cc = AppContext.current().getRecommendChannel();
            String[] arr = parseChannelCode(cc);
            if (arr == null) {
                arr = new String[]{"OEM", null, null, null};
            }
            if (target.getRcManufacture() != null && !DimensionFilter.matchesBasic(target.getRcManufacture(), arr[1])) {
                return false;
            }
            if (target.getRcVersion() != null && !DimensionFilter.matchesBasic(target.getRcVersion(), arr[2])) {
                return false;
            }
            if (target.getRcRelease() != null && !DimensionFilter.matchesComparable(target.getRcRelease(), arr[3])) {
                return false;
            }
        }

        // The VIP flag is compared as the string 1 or 0.
        if (target.getIsVip() != null && !DimensionFilter.matchesBasic(target.getIsVip(), AppContext.current().isVip() ? "1" : "0")) {
            return false;
        }
        if (target.getAdsVersion() != null && !DimensionFilter.matchesVersion(target.getAdsVersion(), AppContext.current().getAdsVersion())) {
            return false;
        }
        if (target.getLamechVersion() != null && !DimensionFilter.matchesVersion(target.getLamechVersion(), ProcessPolicy.getLamechVersion())) {
            return false;
        }

        return true;
    }

    /**
     * Accepts only four space-separated parts whose parts 1 to 3 are each three characters long,
     * otherwise returns null. Example: X abc def ghi gives an array; X abc de ghi or a three-part
     * string gives null.
     */
    private String[] parseChannelCode(String s) {
        String[] arr = s.split(" ");
        if (arr.length != 4) {
            return null;
        }
        if (arr[1].length() == 3 && arr[2].length() == 3 && arr[3].length() == 3) {
            return arr;
        }
        return null;
    }

    @Nullable
    List<LamechEvent> getPresentableEvents() {
        List<LamechEvent> eventsToShow = new ArrayList<>();
        boolean remainingPending = false;

        // Only the read lock is held while building the list; the write lock is taken afterwards
        // just to clear pendingEvents.
        lock.readLock().lock();
        try {
            if (!loaded) {
                return eventsToShow;
            }

            /**
             * From eventsByPushId: events loaded from database or updated by new arrivals.
             * From pendingEvents: events without trigger from new arrivals.
             */
            List<String> eventsPresented = new ArrayList<>();
            Iterator<Map.Entry<String, LamechEventStatus>> it = statusByPushId.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, LamechEventStatus> entry = it.next();
                String pushId = entry.getKey();

                TLog.v(TAG, "checkPush: pushId:" + pushId);

                // Triggered events must be available by time, count, interval and user, and then
                // match the target.
                if (isEventAvailable(pushId)) {

                    LamechEvent lamechEvent = eventsByPushId.get(pushId);
                    if (isTargetMatched(lamechEvent.getTarget())) {
                        eventsToShow.add(lamechEvent);
                        eventsPresented.add(pushId);
                    }
                }
            }

            // A pending event is skipped if it has a stored display count above 0 or its id is
            // already in the result, so a push id appears at most once.
            if (!pendingEvents.isEmpty()) {
                PushStatusStore statusStore = PushStatusStore.getInstance();
                for (LamechEvent event : pendingEvents) {
                    if (statusStore.getInt(event.getPushId(), PushStatusStore.alreadyPromTimesKey) > 0 ||
                            eventsPresented.contains(event.getPushId())) {
                        continue;
                    }
                    // A pending event whose target does not match is not shown and, because the
                    // list is cleared below, is not checked again.
                    if (isTargetMatched(event.getTarget())) {
                        eventsToShow.add(event);
                        eventsPresented.add(event.getPushId());
                    } else {
                        LamechPush.a(EdStatus.BLOCK, EdStatus.Info.ED_BLOCK_TARGET,
                                new PushAnalyzeInfo(event));
                    }
                }
                // Every non-empty pending list is cleared after this call, whether or not its
                // events were returned.
                remainingPending = true;
            }

        } finally {
            lock.readLock().unlock();
        }

        if (remainingPending) {
            lock.writeLock().lock();
            try {
                pendingEvents.clear();
            } finally {
                lock.writeLock().unlock();
            }
        }
        return eventsToShow;
    }

    /**
     * Runs a status update on the executor given to executeOnExecutor and reports the outcome to
     * the callback on the main thread.
     */
    static class EffectTask extends AsyncTask<Void, Void, Boolean> {

        private Runnable task;
        private ILamechEventCallback callback;

        public EffectTask(Runnable task, ILamechEventCallback callback) {
            this.task = task;
            this.callback = callback;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // onEventReceived is called only when the task finished without an exception;
            // onEventFinished is called in every case, and RemoteExceptions from the callback are
            // ignored.
            if (callback != null) {
                try {
                    if (Boolean.TRUE.equals(aBoolean)) {
                        callback.onEventReceived();
                    }
                    callback.onEventFinished();
                } catch (RemoteException e) {
                }
            }
        }

        /**
         * A cancelled task still calls onEventFinished, but never onEventReceived.
         */
        @Override
        protected void onCancelled() {
            if (callback != null) {
                try {
                    callback.onEventFinished();
                } catch (RemoteException e) {
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                task.run();
            } catch (Exception e) {
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }
    }

    @VisibleForTesting
    boolean isSameUser(String eventUserId, String currentUserId) {
        if (TextUtils.isEmpty(eventUserId) && TextUtils.isEmpty(currentUserId)) {
            return true;
        }
        return TextUtils.equals(eventUserId, currentUserId);
    }

    /**
     * Check whether an event is unexpired and under push times and interval time.
     *
     * @param pushId push id.
     * @return true, if the push is available.
     */
    private boolean isEventAvailable(String pushId) {

        // Needs both the event and its status; a missing one makes the event unavailable.
        long currentTime = System.currentTimeMillis();

        PushStatusStore statusStore = PushStatusStore.getInstance();
        LamechEventStatus status = statusByPushId.get(pushId);
        LamechEvent event = eventsByPushId.get(pushId);

        if (status != null && event != null) {

            String currentUserId = AppContext.current().getUserId();
            String eventUserId = status.getUserId();

            // A status whose stored user differs from the current user blocks the event, for
            // example after an account switch.
            if (!isSameUser(currentUserId, eventUserId)) {
                TLog.d(TAG, "checkAvaliable: user id is not match, currentUserId:" + currentUserId + ", eventUserId:" + eventUserId);
                return false;
            }

            // Events in eventsByPushId always have a trigger, so getTrigger is not null-checked
            // here.
            LamechValidity validity = event.getTrigger().getValidity();

            if (isWithinValidity(validity)) {
                int alreadyPresentTimes = status.getAlreadyPromTimes();
                int promoteTimes = event.getTrigger().getTimes();
                // A times limit of 0 means one display, the same rule as isUnderTimesLimit.
                if (promoteTimes == 0) {
                    promoteTimes = 1;
                }
                long lastPresentTS = status.getLastPresentTs();
                long interval = event.getTrigger().getInterval();
                TLog.v(TAG, "checkAvaliable: already:" + alreadyPresentTimes +
                        ", promTimes:" + promoteTimes + " interval:" + interval +
                        ", currentTime:" + currentTime + ", lastPresentTS:" + lastPresentTS);
                // A count of -1 passes the limit check regardless of the times value.
                if (alreadyPresentTimes == -1 || alreadyPresentTimes < promoteTimes) {
                    if (interval <= 0) {
                        return true;
                    }
                    // The interval is in seconds. Example: interval 3600 with the last display 30
                    // minutes ago gives 1800000 ms, not above 3600000, so the event is not shown
                    // yet.
                    boolean result = (Math.abs(currentTime - lastPresentTS) > interval * 1000L);
                    if (result) {
                        TLog.d(TAG, "checkAvaliable: it's time to presentation");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @VisibleForTesting
    boolean isWithinValidity(LamechValidity validity) {
        LamechCartesian cartesian = validity.getCartesian();
        LamechSimple[] simples = validity.getSimple();

        long currentTime = System.currentTimeMillis();

        if (cartesian != null) {
            String from = cartesian.getStartDate() + " " + cartesian.getStartTime();
            String to = cartesian.getStartDate() + " " + cartesian.getEndTime();
            String endDate = cartesian.getEndDate() + " " + cartesian.getEndTime();

            //  convert to time stamps
            long startTime = AlarmScheduler.parseDate(from).getTime();
            long endTime = AlarmScheduler.parseDate(to).getTime();
            long endStamp = AlarmScheduler.parseDate(endDate).getTime();

            // Check the daily window on each day until the end date.
            while (endTime <= endStamp) {
                if (currentTime > startTime && currentTime < endTime) {
                    return true;
                }
                startTime += 86400000L;
                endTime += 86400000L;
            }
        }

        if (simples != null) {
            for (LamechSimple simple : simples) {
                Date startTime = AlarmScheduler.parseDate(simple.getFrom());
                Date endTime = AlarmScheduler.parseDate(simple.getTo());

                TLog.v(TAG, "checkWhetherEventPresentByTime: (seconds) " + "from:" + (startTime.getTime() / 1000L) + ", currentTime:" + (currentTime / 1000L) + ", to:" + (endTime.getTime() / 1000L));

                // Each simple period is checked independently; the first one containing now
                // returns true.
                if (currentTime > startTime.getTime() && currentTime < endTime.getTime()) {
                    return true;
                }
            }
        }
        return false;
    }
}
