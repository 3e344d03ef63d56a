/*
 * Thread factory for PriorityExecutor; each of its threads lowers itself to Android background
 * priority when it starts running.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class ThreadFactories {
    static class PriorityThread extends Thread {
        public PriorityThread(Runnable r) {
            super(r);
        }

        @Override
        public void run() {
            // Process.setThreadPriority applies to the calling thread, so it has to run here
            // inside run and not in the constructor.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

    static class PriorityThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r);
        }
    }
}
