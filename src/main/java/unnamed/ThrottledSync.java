/*
 * Flushes TaskQueue at most once every 20 seconds, however often runIfDue is called.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class ThrottledSync {
    private static final long THROTTLE_MILLIS = TimeUnit.SECONDS.toMillis(20);
    private static long lastRunMillis = 0;

    public static void runIfDue() {
        long currMillis = System.currentTimeMillis();
        // lastRunMillis starts at 0, so the first call always flushes. The absolute value also
        // lets a clock set back by more than 20 seconds trigger a flush instead of waiting for the
        // clock to catch up.
        if (Math.abs(currMillis - lastRunMillis) > THROTTLE_MILLIS) {
            lastRunMillis = currMillis;

            TaskQueue.getInstance().flushTasks();
        }
    }
}
