/*
 * Delays push-status uploads by a random interval and keeps the pending ones in SharedPreferences
 * so they survive a restart. schedule either enqueues an upload at once or records a PendingUsage
 * in memory and stores it under the request's simple key. loadPending reads stored entries back,
 * and flushDue hands every due entry to TaskQueue and then deletes its stored key. Storage is
 * opened only in the main process, and every public method returns early without it. All writes
 * and removals run on one single-thread executor, so they apply in the order they were submitted.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.upload.PushStatusUsageRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PendingUsageStore {
    private static final String TAG = PendingUsageStore.class.getSimpleName();
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    /**
     * loadPending sets this flag, and flushDue does nothing until it is set.
     */
    private volatile boolean loaded = false;
    /**
     * Prevents overlapping flushes. It is cleared either on an early return or by the executor
     * after the stored keys are removed.
     */
    private volatile boolean flushing = false;

    private CopyOnWriteArraySet<PendingUsage> pending;
    private ExecutorService executor;
    private SharedPreferences prefs;
    private Gson gson;

    private PendingUsageStore() {
        pending = new CopyOnWriteArraySet<>();
        if (ProcessUtils.isMainProcess(AppContext.getContext())) {
            prefs = AppContext.getContext().getSharedPreferences("lamech_pending_data_point", Context.MODE_PRIVATE);
        }
        gson = new Gson();
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("lamech-collect"));
    }

    public static PendingUsageStore getInstance() {
        return StoreHolder.instance;
    }

    public void loadPending() {
        if (prefs == null) {
            return;
        }
        TLog.i(TAG, "load");

        // Every string value is parsed as PendingUsage JSON. Non-strings, unparsable text and
        // invalid entries are skipped and stay in storage.
        Map<String, ?> all = prefs.getAll();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            if (!(e.getValue() instanceof String)) {
                continue;
            }
            PendingUsage pd;
            try {
                pd = gson.fromJson((String) e.getValue(), PendingUsage.class);
            } catch (Exception e1) {
                continue;
            }
            if (pd != null && pd.isValid()) {
                pending.add(pd);
            }
        }
        loaded = true;

        TLog.i(TAG, "load: done " + pending.size());
    }

    public void schedule(final PushStatusUsageRequest usage) {
        if (prefs == null) {
            return;
        }
        // Example: with the default 20-minute maximum, a random draw of 0.25 gives 300000 ms,
        // logged as "plan: 300". A configured maximum of zero or less makes ms zero or negative,
        // so the upload is enqueued immediately.
        long ms = randomDelayMillis();
        if (ms <= 0) {
            TaskQueue.getInstance().enqueueTask(new PushStatusUploadTask(usage));
            return;
        }
        TLog.i(TAG, "plan: " + ms / 1000);
        final PendingUsage pd = new PendingUsage(System.currentTimeMillis() + ms, usage);
        // The in-memory entry is visible at once, while the stored copy is written later on the
        // executor. A later flush queues its removal behind this write, so the removal still takes
        // effect.
        pending.add(pd);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A later request with the same simple key overwrites this stored entry, but both
                // stay in the in-memory set if they are not equal.
                prefs.edit().putString(usage.toSimpleKey(), gson.toJson(pd)).commit();
            }
        });
    }

    public void flushDue() {
        if (prefs == null || !loaded || flushing) {
            return;
        }
        flushing = true;

        // This local list shadows the loaded field and collects the due entries, while keys
        // collects their storage keys.
        ArrayList<PendingUsage> loaded = new ArrayList<>();
        final ArrayList<String> keys = new ArrayList<>();
        for (PendingUsage pd : pending) {
            if (isDue(pd)) {
                loaded.add(pd);
                keys.add(pd.getRequest().toSimpleKey());
            }
        }

        if (loaded.size() == 0) {
            flushing = false;
            return;
        }

        // With no network, the due entries stay pending and are tried again on a later flush.
        if (!NetworkState.isNetworkConnected()) {
            flushing = false;
            return;
        }

        TLog.i(TAG, "send: " + loaded.size());

        // Entries leave memory before their uploads are queued. A failed upload is retried by
        // PushStatusUploadTask itself, not by this store.
        pending.removeAll(loaded);
        for (PendingUsage pd : loaded) {
            TaskQueue.getInstance().enqueueTask(new PushStatusUploadTask(pd.getRequest()));
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor e = prefs.edit();
                for (String k : keys) {
                    e.remove(k);
                }
                e.commit();

                // The flag is reset only after the removals are committed, so no new flush can
                // start while they are still pending.
                flushing = false;
            }
        });
    }

    private static long randomDelayMillis() {
        // Math.random lies in [0,1), so after rounding the delay ranges from 0 up to the
        // configured maximum inclusive.
        return Math.round(Math.random() * maxDelayMillis());
    }

    private static long maxDelayMillis() {
        try {
            // The configured value is in minutes and is read as a string with "20" as its default.
            // A value that cannot be parsed falls back to 20 minutes.
            long delay = Long.parseLong(AppContext.getAppConfig().getEzAlterValue("lamech_data_point_delay", String.valueOf(20L)));
            return TimeUnit.MINUTES.toMillis(delay);
        } catch (Exception e) {
            return TimeUnit.MINUTES.toMillis(20);
        }
    }

    // Due once its planned time has passed, or when it is planned implausibly far ahead.
    private boolean isDue(@NonNull PendingUsage pd) {
        long curr = System.currentTimeMillis();
        // Example: an entry planned 25 hours ahead exceeds ONE_DAY_MILLIS (86400000), so it is
        // sent now.
        return pd.getPlanMillis() < curr || pd.getPlanMillis() - curr > ONE_DAY_MILLIS;
    }

    /**
     * The instance is created on the first getInstance call. The constructor reads AppContext, so
     * the context must be available by then.
     */
    static class StoreHolder {
        private static PendingUsageStore instance = new PendingUsageStore();
    }
}
