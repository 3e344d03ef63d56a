package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.mopub.common.Preconditions;
import com.mopub.common.SdkInitializationListener;

/*
 * Counts calls to onInitializationFinished() and forwards them to the wrapped
 * listener on the main thread once the specified number of calls is reached.
 */
public class CountingSdkInitializationListener implements SdkInitializationListener {

    @NonNull
    private final SdkInitializationListener listener;
    /**
     * A starting value of zero or less makes the first call forward immediately.
     */
    private int pendingCount;

    public CountingSdkInitializationListener(@NonNull SdkInitializationListener listener, int pendingCount) {
        Preconditions.checkNotNull(listener);

        this.listener = listener;
        this.pendingCount = pendingCount;
    }

    @Override
    public void onInitializationFinished() {
        // After the count reaches zero, every later call forwards again, so the wrapped listener
        // can be called more than once.
        pendingCount--;
        if (pendingCount <= 0) {
            // Deliver the callback on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Runs after onInitializationFinished has returned, never inside it.
                    listener.onInitializationFinished();
                }
            });
        }
    }
}
