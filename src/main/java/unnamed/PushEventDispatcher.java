/*
 * Turns stored push events into parsed message objects and hands them to the app's listeners. An
 * event's data type must be registered as supported; parseEventData then Base64-decodes the
 * payload and calls the type class's static parseFrom through reflection. submitLocalEvents takes
 * the cached events from PushPresenter, passes each parsed one to the ShowListener on the worker
 * pool, and waits until each reports finished or six minutes pass. processFcmMixData handles one
 * event, routing it to the ActionCallback on the main thread and reporting receive, delivery and
 * click status.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.ActStatus;
import com.daltedex.lamech.push.DataType;
import com.daltedex.lamech.push.EdStatus;
import com.daltedex.lamech.push.LamechPush;
import com.daltedex.lamech.push.PushAnalyzeInfo;
import com.daltedex.lamech.push.model.LamechEvent;
import com.daltedex.lamech.push.upload.RecStatus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PushEventDispatcher {

    private static final String TAG = PushEventDispatcher.class.getSimpleName();
    public static final long DEFAULT_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(3);
    /**
     * Copy-on-write list, so registrations from any thread are seen by parseEventData lookups
     * without locking; duplicates are kept but do not change contains.
     */
    private static CopyOnWriteArrayList<DataType> supportedTypes = new CopyOnWriteArrayList<>();
    /**
     * lastSubmitTime enforces the minimum gap between submit runs, while submitting stops a second
     * run while one is still waiting on its latch.
     */
    private static volatile long lastSubmitTime = 0;
    private static volatile boolean submitting = false;

    /**
     * Three threads; ShowListener.onShow calls and PushManager's startup work both run here.
     */
    public static final ExecutorService workerPool = Executors.newFixedThreadPool(3, new NamedThreadFactory("lamech-client-comp"));
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface SubmitCallback {
        /**
         * called when the event is handed over to be shown
         */
        void onNewEvent();

        /**
         * called once the handling of the event is done
         */
        void onFinished();
    }

    public static void addSupportedTypesByName(String[] names) {
        if (names != null) {
            ArrayList<DataType> typeList = new ArrayList<>();
            for (String name : names) {
                // Names that DataType.valueOfString does not recognise give null and are skipped.
                DataType t = DataType.valueOfString(name);
                if (t != null) {
                    typeList.add(t);
                }
            }

            supportedTypes.addAll(typeList);
        }
    }

    public static void addSupportedTypes(DataType[] types) {
        if (types != null) {
            supportedTypes.addAll(Arrays.asList(types));
        }
    }

    public static void processFcmMixData(LamechEvent event) {
        TLog.debug(TAG, "processFCMMixData: " + event);
        // reportBlock is false, so a parse failure is not reported as BLOCK here; the event is
        // still reported as received and delivered below.
        final Object parsed = parseEventData(event, false);
        final PushAnalyzeInfo info = new PushAnalyzeInfo(event);
        UsageReporter.reportRecStatus(RecStatus.PASS, null, info);
        LamechPush.reportEdStatus(EdStatus.SUCCESS, null, info);
        final PushManager.ActionCallback callback = PushManager.getInstance().getCallback();
        if (parsed == null || callback == null) {
            // With no parsed object or no registered callback, the click is still reported, with
            // null info, and the callback is not called.
            LamechPush.reportActStatus(ActStatus.CLICK, null, info);
            return;
        }
        TLog.debug(TAG, "clickFCMMixData: " + info.getPushId());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ActStatus.Info action = callback.onClick(info, parsed);
                // The returned value is reported unless PLACEHOLDER.equals matches it.
                if (!ActStatus.Info.PLACEHOLDER.equals(action)) {
                    LamechPush.reportActStatus(ActStatus.CLICK, action, info);
                }
            }
        });
    }

    /**
     * At most once per interval, hands the locally cached events to the show listener
     * and waits until each of them has finished.
     */
    public static void submitLocalEvents() {
        // This unsynchronized check drops overlapping timer calls; the time gate below runs under
        // the class lock.
        if (submitting) {
            return;
        }
        submitting = true;
        synchronized (PushEventDispatcher.class) {
            final long currentTime = System.currentTimeMillis();
            // Example: with the last submit at 10000 ms, a call at 12500 ms gives 2500 ≤ 3000 and
            // returns, while a call at 13001 ms proceeds and records 13001. Math.abs also rejects
            // calls after the clock moves back by up to the interval.
            if (Math.abs(currentTime - lastSubmitTime) <= getIntervalMillis()) {
                submitting = false;
                return;
            } else {
                lastSubmitTime = currentTime;
            }
        }
        final PushManager.ShowListener listener = PushManager.getInstance().getListener();
        List<LamechEvent> list = PushPresenter.getInstance().getRemoteEvents();
        if (list == null || list.size() == 0) {
            TLog.info(TAG, "checkLocalAndSubmit, no lamech events");
            submitting = false;
            return;
        }
        // One count per event: events that fail to parse or have no listener count down at once,
        // the others only when PushPresenter calls onFinished.
        final CountDownLatch latch = new CountDownLatch(list.size());
        TLog.debug(TAG, "onStart: " + list.size());
        for (final LamechEvent event : list) {
            final Object parsed = parseEventData(event, false);
            final PushAnalyzeInfo info = new PushAnalyzeInfo(event);
            if (parsed != null) {
                if (listener != null) {
                    TLog.debug(TAG, "shown: " + info.getPushId());
                    PushPresenter.getInstance().pushEvent(event.getPushId(), new SubmitCallback() {
                        @Override
                        public void onNewEvent() {
                            TLog.debug(TAG, "onNewEvent: " + info.getPushId());
                            // onShow runs on the worker pool, not on the thread that called
                            // onNewEvent.
                            workerPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onShow(info, parsed);
                                }
                            });
                        }

                        @Override
                        public void onFinished() {
                            TLog.debug(TAG, "onFinished");
                            latch.countDown();
                        }
                    });
                } else {
                    TLog.warn(TAG, "onCountDown");
                    latch.countDown();
                }
            } else {
                TLog.warn(TAG, "onCountDown");
                latch.countDown();
            }
        }
        try {
            TLog.debug(TAG, "onAwait");
            // Blocks the calling thread, which is the Timer thread when the run comes from
            // PushManager, so that timer's other task waits too; the boolean result is ignored, so
            // a timeout clears submitting just like completion.
            latch.await(6, TimeUnit.MINUTES);
            TLog.debug(TAG, "onAwait_done");
            submitting = false;
        } catch (InterruptedException e) {
            TLog.debug(TAG, "onAwait_interrupt");
            submitting = false;
        }
    }

    public static Object parseEventData(LamechEvent event, boolean reportBlock) {
        Object parsed = null;
        final PushAnalyzeInfo info = new PushAnalyzeInfo(event);
        String type = event.getDataType();
        String eventRawData = event.getRawData();

        Object dataObj = null;
        DataType dataType = DataType.valueOfString(type);

        // An unknown type string, or a type never registered through the addSupportedTypes
        // methods, ends here with null.
        if (dataType == null || !supportedTypes.contains(dataType)) {
            TLog.debug(TAG, "run: type:" + type + ", dataType:" + dataType);
            if (reportBlock) {
                UsageReporter.reportRecStatus(RecStatus.BLOCK, RecStatus.Info.BLOCK_SUPPORT_FAIL, info);
            }
            return null;
        }
        TLog.debug(TAG, "run: type:" + type + ", raw:" + eventRawData + ", dataType:" + dataType + ", className:" + dataType.getClazz().getSimpleName());
        if (eventRawData == null || eventRawData.length() == 0) {
            if (reportBlock) {
                UsageReporter.reportRecStatus(RecStatus.BLOCK, RecStatus.Info.BLOCK_PARSE_FAIL, info);
            }
        } else {
            try {
                // Malformed Base64 throws IllegalArgumentException, which the catch below treats
                // as a parse failure.
                byte[] bytes = Base64.decode(eventRawData, Base64.DEFAULT);
                TLog.debug(TAG, "checkLocalAndSubmit: bytes.size:" + bytes.length + ", bytes:" + bytes);
                // The type's class must declare a public static parseFrom(byte[]); the first
                // argument to invoke is ignored for a static method.
                Method method = dataType.getClazz().getMethod("parseFrom", byte[].class);
                dataObj = method.invoke(dataType.getClazz(), bytes);
                // Only an instance of the registered class is kept, so a null or differently typed
                // result counts as a parse failure.
                if (dataType.getClazz().isInstance(dataObj)) {
                    parsed = dataObj;
                } else {
                    if (reportBlock) {
                        UsageReporter.reportRecStatus(RecStatus.BLOCK, RecStatus.Info.BLOCK_PARSE_FAIL, info);
                    }
                }
            } catch (Exception e) {
                if (reportBlock) {
                    UsageReporter.reportRecStatus(RecStatus.BLOCK, RecStatus.Info.BLOCK_PARSE_FAIL, info);
                }
                TLog.debug(TAG, "checkLocalAndSubmit: e:" + e.getMessage());
            }
        }
        // Null on every failure path, including empty raw data, so callers need only test for
        // null.
        return parsed;
    }


    private static long getIntervalMillis() {
        return DEFAULT_INTERVAL_MILLIS;
    }
}
