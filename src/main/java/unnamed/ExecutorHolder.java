package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds the shared executors:
 * a background thread pool (the platform-specific one on the Android runtime, a cached pool elsewhere),
 * a single-thread scheduled executor,
 * and an executor that runs tasks on the calling thread.
 */
final class ExecutorHolder {

    /**
     * Created eagerly at class load, so all three executors exist before the first getter call.
     */
    private static final ExecutorHolder INSTANCE = new ExecutorHolder();
    private final ExecutorService threadPool;
    private final ScheduledExecutorService scheduledExecutor;
    private final Executor serialExecutor;

    private static boolean isAndroidRuntime() {
        String javaRuntimeName = System.getProperty("java.runtime.name");
        // The property can be absent, and that case counts as not Android.
        if (javaRuntimeName == null) {
            return false;
        }
        // Locale.US keeps the lowercase match independent of the device locale.
        return javaRuntimeName.toLowerCase(Locale.US).contains("android");
    }

    private ExecutorHolder() {
        threadPool = isAndroidRuntime()
                ? ThreadPools.newBackgroundExecutor()
                : Executors.newCachedThreadPool();
        // One thread only, so scheduled tasks never run concurrently with each other.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        serialExecutor = new SerialExecutor();
    }

    /**
     * Obtains thread pool instance for execute background tasks.
     *
     * @return a thread pool instance
     */
    public static ExecutorService getThreadPool() {
        return INSTANCE.threadPool;
    }


    /**
     * Obtains the executor that runs tasks on the calling thread.
     *
     * @return an executor instance
     */
    static Executor getSerialExecutor() {
        return INSTANCE.serialExecutor;
    }

    /**
     * Runs actions directly on the calling thread.
     * Once the nesting depth on that thread is greater than 15, actions go to the background thread pool instead.
     */
    static class SerialExecutor implements Executor {

        /**
         * Depth is counted per thread, so nested calls on one thread never affect another thread.
         */
        private ThreadLocal<Integer> callDepth = new ThreadLocal<>();

        private SerialExecutor() {

        }

        private int incrementDepth() {
            Integer oldValue = callDepth.get();
            int newValue = ((oldValue != null) ? oldValue : 0) + 1;
            callDepth.set(newValue);
            return newValue;
        }

        private int decrementDepth() {
            Integer oldValue = callDepth.get();
            int newValue = ((oldValue != null) ? oldValue : 0) - 1;
            if (newValue == 0) {
                // Removing the entry at zero keeps an idle thread from holding a stale value.
                callDepth.remove();
            } else {
                callDepth.set(newValue);
            }
            return newValue;
        }

        @Override
        public void execute(final Runnable command) {
            // Counting before the run means a command that calls execute again sees the deeper
            // level.
            int depth = incrementDepth();
            try {
                // Depths 1 to 15 run inline; the 16th nested call goes to the pool and unwinds the
                // stack.
                if (depth <= 15) {
                    command.run();
                } else {
                    getThreadPool().execute(command);
                }
            } finally {
                // Runs in finally so an exception thrown by the command still restores the depth.
                decrementDepth();
            }
        }
    }


}
