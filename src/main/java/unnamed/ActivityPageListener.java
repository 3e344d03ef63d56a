/*
 * Receives resume and pause events and page shown or hidden notifications, each with the activity
 * itself.
 */
package unnamed;

import android.app.Activity;

public interface ActivityPageListener {


    void onResumed(Activity activity);

    void onPaused(Activity activity);

    void onPageShown(Activity activity);

    void onPageHidden(Activity activity);

}
