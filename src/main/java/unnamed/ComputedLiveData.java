/*
 * Produces a LiveData value by running compute() on an executor and recomputing only after an
 * invalidation. The LiveData's onActive schedules computeRunnable. invalidate() hops to the main
 * thread, where invalidationRunnable marks the value stale and schedules a recompute only while
 * observers are active. The shared atomic flags split the work: computeNeeded marks a stale value,
 * and computing lets just one runner call compute() at a time.
 */
package unnamed;

import android.arch.lifecycle.LiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ComputedLiveData<T> {
    private final LiveData<T> liveData;
    /**
     * Starts true so the first activation computes a value; invalidationRunnable sets it and
     * computeRunnable clears it.
     */
    private AtomicBoolean computeNeeded = new AtomicBoolean(true);
    private AtomicBoolean computing = new AtomicBoolean(false);
    private final Executor executor;

    public ComputedLiveData(@NonNull Executor executor) {
        this.executor = executor;
        this.liveData = new LiveData<T>() {
            @Override
            protected void onActive() {
                // Runs on every activation, but when computeNeeded is already false the runner
                // computes and posts nothing.
                executor.execute(computeRunnable);
            }
        };
    }

    public ComputedLiveData() {
        this(AppExecutors.getIoExecutor());
    }

    @NonNull
    public LiveData<T> getLiveData() {
        return liveData;
    }

    @VisibleForTesting
    final Runnable computeRunnable = new Runnable() {
        @Override
        @WorkerThread
        public void run() {
            boolean compute;
            do {
                compute = false;
                if (computing.compareAndSet(false, true)) {
                    // as long as it is invalid, keep computing.
                    T value = null;
                    try {
                        // If invalidate lands while compute() runs, this CAS succeeds again and
                        // compute() reruns; only the last value is posted.
                        while (computeNeeded.compareAndSet(true, false)) {
                            compute = true;
                            value = compute();
                        }
                        if (compute) {
                            liveData.postValue(value);
                        }
                    } finally {
                        computing.set(false);
                    }
                }
            } while (compute && computeNeeded.get());
        }
    };

    @VisibleForTesting
    final Runnable invalidationRunnable = new Runnable() {
        @Override
        @MainThread
        public void run() {
            boolean isActive = liveData.hasActiveObservers();
            if (computeNeeded.compareAndSet(false, true) && isActive) {
                executor.execute(computeRunnable);
            }
        }
    };

    @WorkerThread
    protected abstract T compute();

    public void invalidate() {
        AppExecutors.getInstance().executeOnMainThread(invalidationRunnable);
    }
}
