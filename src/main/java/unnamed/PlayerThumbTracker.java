/*
 * Measures the time from entering a video item to its first load-end, play-start or leave event,
 * and reports it when the item is left. onEnter starts a measurement. Whichever of onLoadEnd,
 * onPlayStart or onLeave comes first records the elapsed time and its stage name, and later events
 * leave it alone. onLeave then sends this record, with a load time measured from onStart, to
 * VeeuApplicationTracker and marks it reported until the next onEnter.
 */
package unnamed;

import android.content.Context;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

public class PlayerThumbTracker implements PlayerStateListener {
    private long startTime;
    private long enterTime = 0L;
    /**
     * -1 means onLoadEnd has not fired yet.
     */
    private long loadEndTime = -1L;
    private long leaveTime = 9223372036854775807L;
    /**
     * 0 means no stage has been measured since the last onEnter, and the first event to find it at
     * 0 fills it in.
     */
    private long duration = 0L;
    private long playStartTime;
    /**
     * Set on the first load and never cleared by onEnter, so it stays true for later visits on the
     * same tracker.
     */
    private boolean loaded;
    private Context context;
    private VeeuVideoItem item;
    private String stage;
    private boolean reported;

    public PlayerThumbTracker(Context context, VeeuVideoItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void onStart() {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onLoadEnd() {
        this.loadEndTime = System.currentTimeMillis();
        this.loaded = true;
        // Example: entered at 1000 ms and loaded at 1300 ms gives a duration of 300 and stage
        // loadEnd. A play start at 1500 ms then finds duration non-zero and changes nothing.
        if (this.duration == 0L && !this.reported) {
            this.duration = this.loadEndTime - this.enterTime;
            this.stage = "loadEnd";
        }
    }

    @Override
    public void onEnter() {
        this.enterTime = System.currentTimeMillis();
        // Resetting both fields lets one tracker measure each new visit, whereas without the reset
        // only the first visit would record a stage.
        this.reported = false;
        this.duration = 0L;
    }

    @Override
    public void onLeave() {
        this.leaveTime = System.currentTimeMillis();
        // If no earlier event was measured, the time spent before leaving becomes the duration,
        // with stage leave.
        if (this.duration == 0L && !this.reported) {
            this.duration = this.leaveTime - this.enterTime;
            this.stage = "leave";
        }

        // The record is sent on every leave; the reported flag only stops later events from
        // overwriting the measured stage.
        this.report(this.stage, "leave");
    }

    @Override
    public void onPlayStart() {
        this.playStartTime = System.currentTimeMillis();
        if (this.duration == 0L && !this.reported) {
            this.duration = this.playStartTime - this.enterTime;
            this.stage = "playStart";
        }

    }

    // Load time is reported as -1 when loading never finished
    private void report(String stage, String action) {
        // The screen name is taken from the class of the context passed to the constructor.
        VeeuApplicationTracker.getIns().playerThumbLoading(DocDataProvider.getDocData(this.item), new EventLog.PlayerThumbLoadingData(this.loadEndTime < 0L ? -1L : this.loadEndTime - this.startTime, this.duration, !this.loaded, stage, action), this.context.getClass().getName(), System.currentTimeMillis());
        // Marking the record as sent stops load or play events that arrive before the next onEnter
        // from changing the duration or stage.
        this.reported = true;
    }
}
