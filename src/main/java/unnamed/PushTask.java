/*
 * Prioritized Runnable that PriorityExecutor orders and TaskQueue tracks; its hashCode keys
 * deferred tasks.
 */
package unnamed;

import java.util.concurrent.Future;

public abstract class PushTask implements Runnable {
    public int priority;
    public Future<?> future;

    @Override
    public abstract int hashCode();

    @Override
    public void run() {
        execute();
    }

    public abstract void execute();
}
