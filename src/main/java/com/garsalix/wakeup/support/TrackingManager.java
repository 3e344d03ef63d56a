/*
 * Sends tracking requests in the background on a fixed retry schedule. track makes one attempt on
 * the shared executor. On failure it raises the task's retryCount, and scheduleRetry runs track
 * again after a delay on the scheduler. Retries stop after the fourth failure, when the callback's
 * onError fires; on success, onSuccess gets the number of failures before it.
 */
package com.garsalix.wakeup.support;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TrackingManager {
    public static ExecutorService executor;
    public static ScheduledExecutorService scheduler;

    static {
        // With zero core threads, no upper bound and a SynchronousQueue, each submit reuses an
        // idle thread or starts a new one, and idle threads end after 60 seconds.
        TrackingManager.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue());
        TrackingManager.scheduler = new ScheduledThreadPoolExecutor(0);
    }

    private static void scheduleRetry(final TrackingTask task) {
        long delay = 0;
        // Delay by failure count: 1 gives 5 s, 2 gives 10 s, 3 gives 20 s; at 4 or more nothing is
        // scheduled.
        if (task.retryCount == 0) {
            delay = 0;
        } else if (task.retryCount == 1) {
            delay = 5000;
        } else if (task.retryCount == 2) {
            delay = 10000;
        } else if (task.retryCount == 3) {
            delay = 20000;
        } else {
            return;
        }

        TrackingManager.scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    TrackingManager.track(task);
                } catch (Exception e) {
                    WakeupLog.logError(e);
                }

            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    public static void track(final TrackingTask task) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    WakeupLog.logDebug("do tracking:" + task.url);
                    // usePrimary chooses a GET with the params map; otherwise the backupParams
                    // string is sent as a POST.
                    if (task.usePrimary) {
                        HttpUtils.doGetBytes(task.url, task.params, false);
                    } else {
                        HttpUtils.doPost(task.url, task.backupParams, false);
                    }

                    if (task.callback != null) {
                        task.callback.onSuccess(task.retryCount);
                    }
                } catch (Exception e) {
                    WakeupLog.logError(e);
                    // The count must rise before scheduleRetry reads it. For example, the fourth
                    // failure sets it to 4, scheduleRetry returns without scheduling and onError
                    // runs, for at most four attempts in all.
                    task.retryCount++;
                    scheduleRetry(task);
                    if (task.retryCount >= 4) {
                        if (task.callback != null) {
                            task.callback.onError();
                        }
                    }
                }
            }
        });
    }

    public interface RetryCallback {
        void onSuccess(int retry);

        void onError();
    }

    public static class TrackingTask {
        public Map<String, String> params;
        public String url;
        public String backupParams;
        /**
         * Starts at 0 by default, counts failed attempts and picks the next retry delay.
         */
        public int retryCount;
        public RetryCallback callback;
        public boolean usePrimary = true;
    }
}
