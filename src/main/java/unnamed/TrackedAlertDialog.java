/*
 * An alert dialog that reports its opening and closing to the application tracker under a page
 * name. show() displays the dialog, records the start time, restarts the stop watch and opens the
 * page. dismiss() stops the watch and closes the page with two durations. Both methods return
 * early on an invalid context, and then send no tracking event.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.daltedex.veeu.tracker.StopWatch;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

public class TrackedAlertDialog extends AlertDialog {

    private String pageName;
    private StopWatch stopWatch;
    private long startTime = 0;

    /**
     * With this constructor pageName stays null unless a subclass calls setPageName.
     */
    public TrackedAlertDialog(Context context) {
        super(context);
        this.stopWatch = new StopWatch();
    }

    public TrackedAlertDialog(Context context, String pageName) {
        super(context);
        this.pageName = pageName;
        this.stopWatch = new StopWatch();
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void show() {
        Context context = getContext();
        if (!ActivityUtils.isContextValid(context))
            return;

        super.show();
        startTime = System.currentTimeMillis();
        if (stopWatch != null) {
            stopWatch.reset();
            stopWatch.start();
        }
        VeeuApplicationTracker.getIns().openPage(pageName, System.currentTimeMillis(), 0L);
    }

    @Override
    public void dismiss() {
        Context context = getContext();
        if (!ActivityUtils.isContextValid(context))
            return;

        super.dismiss();
        long duration = 0;
        if (stopWatch != null && stopWatch.isStarted()) {
            stopWatch.stop();
            duration = stopWatch.getTime();
        }
        // Sends the stop-watch time plus a wall-clock difference from startTime. If show never
        // ran, the watch was not started, so the first value is 0. startTime is also still 0, so
        // the second value is the current time in milliseconds.
        VeeuApplicationTracker.getIns().closePage(duration, System.currentTimeMillis() - startTime, pageName, System.currentTimeMillis());
    }
}
