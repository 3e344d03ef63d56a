/*
 * Serializes task scheduling onto one background HandlerThread. enqueueTask, deferTask and
 * flushTasks only post messages, and DispatchHandler carries them out in order on that thread.
 * Enqueued tasks go to a PriorityExecutor. Deferred tasks wait in pendingTasks until flushTasks
 * enqueues them again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class TaskQueue {
    private static final int TASK_ENQUEUE = 1;
    private static final int TASK_STORE = 2;
    private static final int TASK_RESUBMIT = 3;

    private final ExecutorService executor;
    /**
     * Keyed by PushTask.hashCode, so deferring a task with an equal hash replaces the earlier one.
     */
    private final Map<Integer, PushTask> pendingTasks;
    private final Handler handler;

    @SuppressLint("UseSparseArrays")
    private TaskQueue() {
        UsageThread thread = new UsageThread();
        // The thread must be started first, because getLooper only yields a Looper for a running
        // HandlerThread.
        thread.start();
        handler = new DispatchHandler(thread.getLooper(), this);

        executor = new PriorityExecutor();
        pendingTasks = new ConcurrentHashMap<>();
    }

    public static TaskQueue getInstance() {
        return InstanceHolder.instance;
    }

    public void enqueueTask(PushTask task) {
        Message message = handler.obtainMessage(TASK_ENQUEUE, task);
        handler.sendMessage(message);
    }

    public void deferTask(PushTask task) {
        Message message = handler.obtainMessage(TASK_STORE, task);
        handler.sendMessage(message);
    }

    public void flushTasks() {
        Message message = handler.obtainMessage(TASK_RESUBMIT);
        handler.sendMessage(message);
    }

    private void runTask(PushTask task) {
        task.future = executor.submit(task);
    }

    private void storeTask(PushTask task) {
        pendingTasks.put(task.hashCode(), task);
    }

    private void resubmitPending() {
        // The map is copied and then cleared, so tasks deferred later wait for the next flush.
        // Each copied task is posted again, so it runs after messages already in the queue.
        Map<Integer, PushTask> tasks = new HashMap<>(pendingTasks);
        pendingTasks.clear();
        for (Map.Entry<Integer, PushTask> entry : tasks.entrySet()) {
            enqueueTask(entry.getValue());
        }
    }

    static class InstanceHolder {
        private static TaskQueue instance = new TaskQueue();
    }

    static class DispatchHandler extends Handler {
        private final TaskQueue owner;

        DispatchHandler(Looper looper, TaskQueue owner) {
            super(looper);
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TASK_ENQUEUE:
                    owner.runTask((PushTask) msg.obj);
                    break;
                case TASK_STORE:
                    owner.storeTask((PushTask) msg.obj);
                    break;
                case TASK_RESUBMIT:
                    owner.resubmitPending();
                    break;
                default:
                    break;
            }
        }
    }

    static class UsageThread extends HandlerThread {
        UsageThread() {
            super("lamech_usage_thread", Process.THREAD_PRIORITY_BACKGROUND);
        }
    }
}
