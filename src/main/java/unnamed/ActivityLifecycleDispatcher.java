/*
 * Receives Android activity lifecycle callbacks as a single shared instance and passes the create,
 * start, resume, pause and stop events to registered ActivityListener objects in the order they
 * were added. init must run before getInstance returns anything but null, and the constructor
 * registers the instance with the Application. Resume and pause set a paused flag. The current
 * activity is tracked by a key made of its class name and hash code, and that key is cleared when
 * the same activity is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

public class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    private static ActivityLifecycleDispatcher instance;

    public static ActivityLifecycleDispatcher getInstance() {
        return instance;
    }

    private final Handler handler;
    private final LinkedList<ActivityListener> listeners;
    private boolean hasResumed = false;
    /**
     * Starts as true, so the state reads as paused until the first activity resumes.
     */
    private boolean paused = true;

    /* Key of the current activity: its class name followed by its hash code. */
    private String currentKey;

    private Runnable pendingRemoval;

    /**
     * With a null app the instance is still built but is never registered, so the framework never
     * calls it.
     */
    private ActivityLifecycleDispatcher(Application app) {
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(this);
            app.registerActivityLifecycleCallbacks(this);
        }
        listeners = new LinkedList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the first call creates the instance; later calls, even with a different Application,
     * change nothing.
     */
    public static void init(Application app) {
        if (instance == null) {
            instance = new ActivityLifecycleDispatcher(app);
        }
    }

    /**
     * Listeners keep their add order and duplicates are allowed, so a listener added twice
     * receives each event twice.
     */
    public void addListener(ActivityListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        if (!hasResumed) {

        }
        hasResumed = true;

        if (pendingRemoval != null) {
            handler.removeCallbacks(pendingRemoval);
        }

        // The class name is directly followed by the decimal hash, e.g. "com.x.MainActivity" with
        // hash 12345 gives "com.x.MainActivity12345".
        String key = getActivityKey(activity);

        // The stored key is replaced only when a different activity instance resumes.
        if (!key.equals(currentKey)) {

            currentKey = key;
        }

        for (ActivityListener listener : listeners) {
            listener.onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        for (ActivityListener listener : listeners) {
            listener.onPaused(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ActivityListener listener : listeners) {
            listener.onCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityListener listener : listeners) {
            listener.onStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityListener listener : listeners) {
            listener.onStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the activity that resumed last clears the key, so destroying a background activity
        // leaves the key in place.
        if (getActivityKey(activity).equals(currentKey)) {
            currentKey = null;
        }
    }

    private String getActivityKey(Activity activity) {
        return activity.getClass().getName() + activity.hashCode();
    }

    /**
     * Each method is called in registration order on the thread that delivers the lifecycle event.
     */
    public interface ActivityListener {
        void onCreated(Activity activity);
        void onPaused(Activity activity);
        void onResumed(Activity activity);
        void onStarted(Activity activity);
        void onStopped(Activity activity);
    }
}
