/*
 * Connects the lifecycle dispatcher to a PageTimingTracker. The constructor registers this object
 * with the dispatcher, and resume and pause are passed straight through while create, start and
 * stop are ignored. Page shown and hidden events arrive as weak references: shown is forwarded at
 * once, and hidden is posted to the main thread half a second later. An event is dropped if its
 * activity has already been collected.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class ActivityPageTracker implements ActivityLifecycleDispatcher.ActivityListener,
        WeakActivityListener {

    private ActivityLifecycleDispatcher tracker;
    private ActivityPageListener listener;
    private Handler handler;
    /**
     * The tracker must not be null, because addListener is called on it straight away.
     */
    public ActivityPageTracker(ActivityLifecycleDispatcher tracker) {
        this.tracker = tracker;
        this.tracker.addListener(this);
        listener = new PageTimingTracker();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreated(Activity activity) {
    }

    @Override
    public void onPaused(Activity activity) {
        if (listener != null) {
            listener.onPaused(activity);
        }
    }

    @Override
    public void onResumed(Activity activity) {
        if (listener != null) {
            listener.onResumed(activity);
        }
    }

    @Override
    public void onStarted(Activity activity) {

    }


    @Override
    public void onStopped(Activity activity) {

    }

    @Override
    public void onPageShown(WeakReference<Activity> activity) {
        Activity act = activity.get();
        if (listener != null && act != null) {
            listener.onPageShown(act);
        }
    }

    @Override
    public void onPageHidden(WeakReference<Activity> activityWeakReference) {
        Activity activity = activityWeakReference.get();
        if (listener != null && activity != null) {
            // The lambda holds a strong reference to the activity for the 500 ms delay, and the
            // posted hide still runs if a show arrives during that time.
            handler.postDelayed(() -> listener.onPageHidden(activity), 500);
        }
    }

}
