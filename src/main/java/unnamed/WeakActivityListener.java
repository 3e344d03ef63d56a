/*
 * Page shown and hidden callbacks that take the activity by weak reference, which may already be
 * cleared.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public interface WeakActivityListener {

    void onPageShown(WeakReference<Activity> activity);

    void onPageHidden(WeakReference<Activity> activityWeakReference);

}
