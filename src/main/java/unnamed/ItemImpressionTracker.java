package unnamed;

import android.app.Activity;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

/**
 * Impression of one video card, logged with the screen size of the device.
 */
public class ItemImpressionTracker extends ImpressionTracker {
    private final Activity activity;
    private final VeeuVideoItem videoItem;

    public ItemImpressionTracker(Activity activity, VeeuVideoItem videoItem) {
        this.activity = activity;
        this.videoItem = videoItem;
    }

    @Override
    protected void onImpression() {
        // Nothing is logged for a missing item or for an item without post data.
        if (videoItem == null || videoItem.getPostBean() == null) {
            return;
        }
        EventLog.ImpressionInfo info = new EventLog.ImpressionInfo();
        info.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
        info.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
        info.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
        // A null activity still logs the event, with an empty page name.
        String page = activity != null ? activity.getClass().getName() : "";
        // The timestamp is wall-clock milliseconds taken when the impression fires.
        VeeuApplicationTracker.getIns().scrollingImpression(DocDataProvider.getDocData(videoItem), info, page,
                System.currentTimeMillis());
    }
}
