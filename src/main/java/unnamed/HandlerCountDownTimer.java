/*
 * Counts down on a Handler bound to the looper of the thread that builds it: start fixes a
 * deadline on the elapsed-realtime clock and sends the first message. Each handled message calls
 * onFinish once the deadline has passed, or else calls onTick and schedules the next message.
 * start, cancel and the handler all lock the timer object, and the cancelled flag makes a message
 * handled after cancel return without a callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class HandlerCountDownTimer {
    private final long millisInFuture;

    private final long countDownInterval;
    /**
     * Remaining time is always recomputed from this deadline, so slow ticks don't lengthen the
     * countdown.
     */
    private long finishTimeMillis;

    private Handler tickHandler;

    private boolean cancelled = false;

    public HandlerCountDownTimer(long millisInFuture, long countDownInterval) {
        tickHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                synchronized (HandlerCountDownTimer.this) {
                    if (cancelled) {
                        return;
                    }

                    final long millisLeft = finishTimeMillis - SystemClock.elapsedRealtime();

                    if (millisLeft <= 0) {
                        onFinish();
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(millisLeft);
                        long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                        long delay;
                        // With less than one interval left, the next message aims at the deadline
                        // minus the time onTick took: 300 ms left and a 20 ms tick give a 280 ms
                        // delay.
                        if (millisLeft < countDownInterval) {
                            delay = millisLeft - lastTickDuration;
                            if (delay < 0) delay = 0;
                        } else {
                            // A tick longer than an interval skips the missed ticks: interval 1000
                            // and a 2300 ms tick give -1300, then -300, then a 700 ms delay.
                            delay = countDownInterval - lastTickDuration;
                            while (delay < 0) delay += countDownInterval;
                        }
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        };
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        tickHandler.removeCallbacksAndMessages(null);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized HandlerCountDownTimer start() {
        cancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            finishTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
            tickHandler.sendMessage(tickHandler.obtainMessage(1));
        }
        return this;
    }
}
