package unnamed;

/**
 * Wall-clock time, so device clock changes shift the hourly throttle.
 */
public class SystemClock2 implements Clock {

    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }
}
