package unnamed;

/**
 * Process-wide holder for one int index. The instance is created lazily by double-checked locking,
 * and the volatile field ensures other threads see it fully built.
 */
public class WheelIndexHolder {
    private static volatile WheelIndexHolder instance;
    /**
     * Holds -1 until setIndex is first called.
     */
    private int index = -1;

    private WheelIndexHolder() {
    }

    public static WheelIndexHolder getInstance() {
        if (instance == null) {
            synchronized(WheelIndexHolder.class) {
                if (instance == null) {
                    instance = new WheelIndexHolder();
                }
            }
        }

        return instance;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
