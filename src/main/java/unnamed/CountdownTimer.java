/*
 * Counts down on a background schedule and delivers each tick on the main thread. start schedules
 * TickRunnable at a fixed rate on a single-thread executor, and each run only posts a message to
 * CountdownHandler on the main looper. The handler subtracts the interval from remaining, adds it
 * to elapsed and calls the listener, so all counter updates and callbacks happen on the main
 * thread. pause cancels the schedule and returns what is left; shutdown stops the executor, and
 * the next start creates a new one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CountdownTimer {

    private static final String tag = CountdownTimer.class.getName();

    /**
     * The step applied on each tick. It is set by every start and is never checked against the
     * real time between ticks.
     */
    private int interval;
    private long remaining; //剩余时间，单位为毫秒
    private long elapsed; //已经过时间，单位为毫秒
    private boolean running; //是否正在运行

    private ScheduledExecutorService executor;
    private ScheduledFuture future;
    private TickListener listener;
    private CountdownHandler handler;
    private TickRunnable tickRunnable;

    public CountdownTimer(TickListener listener) {
        executor = Executors.newSingleThreadScheduledExecutor();
        handler = new CountdownHandler(Looper.getMainLooper());
        this.listener = listener;
    }

    /**
     * 启动定时器
     *
     * @param delayMillisecond    延迟时间，单位为毫秒
     * @param intervalMillisecond 间隔时间，单位为毫秒
     * @param remainingTime       开始时间是当前时间，结束时间是开始时间+remainingTime,单位为毫秒
     */
    public void start(int delayMillisecond, int intervalMillisecond, long remainingTime) {
        Logger.info(tag, "Timer.start()  ");
        interval = intervalMillisecond;
        // A non-positive remainingTime leaves remaining and running as they were.
        if (remainingTime > 0) {
            remaining = remainingTime;
            running = true;
        }
        if (executor != null && executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
            future = null;
        }
        if (tickRunnable == null) {
            tickRunnable = new TickRunnable();
        }
        // Schedules only when no live future exists. A second start without pause keeps the first
        // schedule with its delay and period, although interval is still updated.
        if (future == null || future.isCancelled()) {
            future = executor.scheduleAtFixedRate(tickRunnable, delayMillisecond, intervalMillisecond, TimeUnit.MILLISECONDS);
            Logger.info(tag, "Timer.start() delayMillisecond=%s ,intervalMillisecond=%s", delayMillisecond, intervalMillisecond);
        }
    }

    /**
     * 暂停定时器
     *
     * @return 返回剩余时间，单位为毫秒
     */
    public long pause() {
        Logger.info(tag, "Timer.pause()  ");
        if (future != null) {
            // Cancels with interruption. A message already posted to the handler can still be
            // delivered after this returns.
            future.cancel(true);
        }
        running = false;
        return remaining;
    }

    /**
     * 重置定时器
     */
    public void reset() {
        Logger.info(tag, "Timer.reset()  ");
        // Only elapsed is zeroed; remaining, running and the schedule are left untouched.
        elapsed = 0;
    }

    public void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    class TickRunnable implements Runnable {
        private TickRunnable() {}

        @Override
        public void run() {
            handler.obtainMessage().sendToTarget();
        }
    }

    class CountdownHandler extends Handler {

        private CountdownHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: interval 1000 and remaining 3000 give three ticks with elapsed 1000, 2000
            // and 3000 while remaining falls to 0. The next tick while running only logs, and the
            // schedule keeps firing until pause or shutdown.
            if (!running || remaining > 0) {
                remaining -= interval;
                elapsed += interval;
                if (listener != null) {
                    listener.onTick(elapsed);
                }
            } else {
                Logger.info(tag, "CountdownHandler.handleMessage()  time is up");
            }
        }
    }

    public interface TickListener {
        void onTick(long elapsedTime);
    }
}
