package com.eldedor.android.mediation.sdk.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.VisibleForTesting;

import com.eldedor.android.mediation.StringCodec;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.utility.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * |FunctionConfigScheduler| handles refresh-requests for the config.
 */
public class FunctionConfigScheduler {
    private static final String TAG = FunctionConfigScheduler.class.getSimpleName();
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final long minRefreshInterval = 2 * 60 * 1000;  // 2 minutes
    private static final int MAX_BATCH_SIZE = 2;


    /** The context */
    private Context appContext;

    /** The function config cache.*/
    private FunctionConfigManager cache;


    private BroadcastReceiver receiver;
    @VisibleForTesting
    String lastAction;

    long lastRunTime = System.currentTimeMillis();
    private Handler handler;


    private CopyOnWriteArraySet<Integer> pendingIds = new CopyOnWriteArraySet<>();

    @VisibleForTesting
    Integer[] currentBatch;

    @VisibleForTesting
    static boolean runSynchronously = false;

    static boolean sRunning = false;

    /**
     * Public constructor.
     * @param context      The context to use
     * @param cache   The function config cache.
     */
    public FunctionConfigScheduler(Context context, FunctionConfigManager cache) {
        appContext = context.getApplicationContext();
        this.cache = cache;

        handler = new Handler(Looper.getMainLooper());
        receiver = new ConfigReceiver();
        registerReceivers();
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringCodec.decode(""));
        appContext.registerReceiver(receiver, filter);

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(StringCodec.decode(""));
        appContext.registerReceiver(receiver, filter1);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(StringCodec.decode(""));
        appContext.registerReceiver(receiver, filter2);

        IntentFilter filter3 = new IntentFilter();
        filter3.addAction(StringCodec.decode(""));
        appContext.registerReceiver(receiver, filter3);

        IntentFilter filter4 = new IntentFilter();
        filter4.addAction(StringCodec.decode(""));
        appContext.registerReceiver(receiver, filter4);
    }

    class ConfigReceiver extends BroadcastReceiver {
        private ConfigReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (MediationManager.sDebugMode) {
                Logger.debug(TAG, StringCodec.decode("") + action);
            }

            lastAction = action;

            if (action.equals(StringCodec.decode(""))) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 5000);
            } else if (action.equals(StringCodec.decode(""))
                    || action.equals(StringCodec.decode(""))) {
                int extraValue = intent.getIntExtra(StringCodec.decode(""), 4);
                if (extraValue == 3) {
                    handler.removeCallbacks(refreshRunnable);
                    handler.postDelayed(refreshRunnable, 10000);
                }
            } else if (action.equals(StringCodec.decode(""))) {
                boolean extraFlag = intent.getBooleanExtra(StringCodec.decode(""), false);
                if ( !extraFlag ) {
                    handler.removeCallbacks(refreshRunnable);
                    handler.postDelayed(refreshRunnable, 10000);
                }
            } else if (action.equals(StringCodec.decode(""))) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 500);
            }

        }
    }

    @VisibleForTesting
    BroadcastReceiver getReceiver() {
        return receiver;
    }

    public CopyOnWriteArraySet<Integer> getPendingIds() {
        return pendingIds;
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {

            if (pendingIds.isEmpty()) {
                // collect invalid ids from cache.
                ConcurrentHashMap<Integer, FunctionConfig> fcCache = cache.getFunctionConfigCache();
                if (MediationManager.sDebugMode) {
                    Logger.debug(TAG, StringCodec.decode("") + fcCache);
                }
                if (fcCache.isEmpty()) {
                    return;
                }
                for (Map.Entry<Integer, FunctionConfig> entry : fcCache.entrySet()) {
                    FunctionConfig fc = entry.getValue();
                    if (fc == null || fc.functionConfig == null) {
                        pendingIds.add(entry.getKey());
                    }
                }
            }

            if (System.currentTimeMillis() - lastRunTime < minRefreshInterval) {
                if (MediationManager.sDebugMode) {
                    Logger.debug(TAG, StringCodec.decode(""));
                }
                return;
            }

            if (pendingIds.isEmpty()) {
                if (MediationManager.sDebugMode) {
                    Logger.debug(TAG, StringCodec.decode(""));
                }
                return;
            }

            lastRunTime = System.currentTimeMillis();
            if (runSynchronously) {
                refreshBatch();
            } else {
                RefreshTask refreshTask = new RefreshTask();
                refreshTask.executeOnExecutor(executor);
            }
        }
    };

    class RefreshTask extends AsyncTask {
        private RefreshTask() {}

        @Override
        protected Object doInBackground(Object[] objects) {
            return runRefresh(objects);
        }

        protected String runRefresh(Object... objects) {
            refreshBatch();
            return null;
        }
    }

    boolean refreshBatch() {
        currentBatch = new Integer[MAX_BATCH_SIZE];
        int index = 0;
        // take at most MAX_BATCH_SIZE elements
        Iterator<Integer> iterator = pendingIds.iterator();
        List<Integer> itemsToRemove = new ArrayList<>();
        while (iterator.hasNext() && index < MAX_BATCH_SIZE) {
            Integer id = iterator.next();
            currentBatch[index++] = id;
            itemsToRemove.add(id);
        }
        if (!itemsToRemove.isEmpty()) {
            for (Integer id : itemsToRemove) {
                pendingIds.remove(id);
            }
        }
        if (MediationManager.sDebugMode) {
            Logger.debug(TAG, StringCodec.decode("") + Arrays.toString(currentBatch));
            Logger.debug(TAG, StringCodec.decode("") + pendingIds);
        }

        // Fetch FunctionConfig for this batch. See if any of them is invalid.
        boolean hasInvalid = false;
        for (Integer id: currentBatch) {
            if (id == null) {
                continue;
            }
            FunctionConfig fc = cache.fetchFunctionConfig(id);
            if (fc.functionConfig == null) {
                hasInvalid = true;
            }
        }

        // Go on with the remaining ids unless this batch had an invalid config.
        if ((!hasInvalid || sRunning) && !pendingIds.isEmpty()) {
            // This becomes a recursive call.
            return refreshBatch();
        } else {
            return hasInvalid;
        }
    }


    /**
     * Resets the scheduler state. Only used for testing.
     */
    @VisibleForTesting
    void reset() {
        lastAction = "";
        pendingIds.clear();
    }

    @VisibleForTesting
    Runnable getRefreshRunnable() {
        return refreshRunnable;
    }
}
