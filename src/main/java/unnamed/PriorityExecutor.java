/*
 * Fixed pool of three background-priority threads that runs PushTasks in priority order, using a
 * priority queue of wrapped futures.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityExecutor extends ThreadPoolExecutor {

    PriorityExecutor() {
        super(
                3, // corePoolSize
                3, // maximumPoolSize
                0, // keepAliveTime
                TimeUnit.MILLISECONDS, // keepAliveTime unit
                new PriorityBlockingQueue<>(),
                new ThreadFactories.PriorityThreadFactory());
    }

    @Override
    @NonNull
    public Future<?> submit(Runnable task) {
        // Only PushTask instances are accepted; any other Runnable fails this cast with
        // ClassCastException.
        PriorityFuture priorityFuture = new PriorityFuture((PushTask) task);
        // While fewer than three core threads exist, execute hands the task to a new thread
        // directly. Ordering therefore applies only to tasks that wait in the queue.
        execute(priorityFuture);
        return priorityFuture;
    }

    final class PriorityFuture extends FutureTask implements Comparable {
        private final PushTask task;

        @Override
        public int compareTo(@NonNull Object o) {
            PriorityFuture that = (PriorityFuture) o;
            return this.priorityCompare(that);
        }

        PriorityFuture(PushTask task) {
            super(task, null);
            this.task = task;
        }

        public int priorityCompare(@NonNull PriorityFuture another) {
            // Lower values sort first in the queue. Priorities 1 and 5 give 1 - 5 = -4, so the
            // task with priority 1 runs earlier.
            return task.priority - another.task.priority;
        }
    }
}
