package unnamed;

import java.io.Closeable;

/**
 * Detaches itself from its owner on the first {@link #close()}; later calls do nothing.
 */
public class ReleasableResource implements Closeable{
    private final Object lock = new Object();

    private CancellationToken owner;

    private Runnable onRelease;

    private boolean released;

    ReleasableResource(CancellationToken owner, Runnable onRelease) {
        this.owner = owner;
        this.onRelease = onRelease;
    }

    /**
     * Guarded by the lock so concurrent closes detach from the owner exactly once.
     */
    @Override
    public void close() {
        synchronized (lock) {
            if (!released) {
                released = true;
                owner.removeListener(this);
                owner = null;
                onRelease = null;
            }
        }
    }
}
