/*
 * Returns milliseconds since boot, including deep sleep, via SystemClock.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedClock {
    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
