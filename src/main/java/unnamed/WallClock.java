/*
 * Returns System.currentTimeMillis, the milliseconds since the Unix epoch.
 */
package unnamed;

public class WallClock implements Clock {

    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }
}
