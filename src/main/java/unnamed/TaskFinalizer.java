/*
 * Reports a task's error to the global unobserved-exception handler when this object is
 * garbage-collected while it still holds the task. clear() detaches the task so nothing is
 * reported.
 */
package unnamed;

import bolts.UnobservedTaskException;

/* package */ class TaskFinalizer {
    private Task<?> task;

    public TaskFinalizer(Task<?> task) {
        this.task = task;
    }

    /**
     * super.finalize() is in the finally block so it still runs if the handler throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            Task<?> task = this.task;
            if (task != null) {
                Task.UnobservedExceptionHandler ueh = Task.getUnobservedExceptionHandler();
                if (ueh != null) {
                    ueh.onUnobservedException(task, new UnobservedTaskException(task.getError()));
                }
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * Once this is called, finalize reports nothing.
     */
    public void clear() {
        this.task = null;
    }

}
