package unnamed;

import android.content.Context;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;

/**
 * Records that a video reached the share of playback at which its viewers are asked to score it.
 */
public class VideoPlayLogger {

    public static void triggerScoring(Context context, View anchor, VeeuVideoItem item, String source) {
        // Nothing is logged without a post bean; the source is part of the event name, so each
        // source is counted apart.
        if (item != null && item.getPostBean() != null) {
            Logger.i("VideoPlayLogger", "scoring %s %s", item.getPostBean().getDoc_id(), source);
            MonitorAssist.logReservedEvent("video_scoring_" + source, System.currentTimeMillis());
        }
    }
}
