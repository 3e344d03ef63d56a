package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

/**
 * Runs runnables, calling them directly when already on the main thread.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class MainThreadExecutor {
    /**
     * Runs the runnable right away if {@link #isMainThread()} is true, otherwise hands it to
     * {@link #runDirect(Runnable)}.
     *
     * @param runnable The runnable to run.
     */
    public void runOnUiThread(@NonNull final Runnable runnable) {
        // On the main thread the runnable runs at once, in the same call.
        if (isMainThread()) {
            runnable.run();
        } else {
            runDirect(runnable);
        }
    }

    /**
     * Unlike runOnUiThread, this is abstract here with no path that runs the runnable directly.
     */
    public abstract void post(@NonNull final Runnable runnable);

    /**
     * Receives the runnables that {@link #runOnUiThread(Runnable)} gets off the main thread.
     *
     * @param runnable The runnable to run.
     */
    public abstract void runDirect(@NonNull final Runnable runnable);

    /**
     * @return true if current thread is the main thread.
     */
    public abstract boolean isMainThread();
}
