/*
 * Process-wide executor for background Runnables, created lazily on the first execute call.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    private final ThreadPoolExecutor executor;

    public static void execute(Runnable runnable) {
        Holder.instance.executor.execute(runnable);
    }

    private ThreadPool() {
        int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
        TimeUnit KEEP_ALIVE_TIME_UNIT;
        KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        // The core size equals the processor count, and idle threads above it are dropped after 10
        // seconds. Because the work queue is unbounded, new tasks wait in the queue once the core
        // threads are busy.
        this.executor = new ThreadPoolExecutor(NUMBER_OF_CORES, NUMBER_OF_CORES * 3, 10L, KEEP_ALIVE_TIME_UNIT, workQueue);
    }

    /**
     * The JVM initializes the holder class in a thread-safe way, and only when execute first
     * touches it.
     */
    static  class Holder {
        private static ThreadPool instance = new ThreadPool();
    }
}
