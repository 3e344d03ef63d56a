package unnamed;

import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs when a fragment page is shown and hidden, as the activities do: the hide carries the
 * stopwatch time and the wall-clock time since the show.
 */
public class PageTracker {
    private static final Map<String, Long> shownAt = new HashMap<>();

    public static void recordPageStart(String tag, String pageName) {
        long now = System.currentTimeMillis();
        // A second start under the same tag overwrites the first start time.
        shownAt.put(tag, now);
        VeeuApplicationTracker.getIns().openPage(pageName, now, 0);
    }

    public static void recordPageEnd(String tag, long duration, String pageName) {
        long now = System.currentTimeMillis();
        // Removed, so each start pairs with one end. An end with no start logs a wall-clock time
        // of 0.
        Long start = shownAt.remove(tag);
        VeeuApplicationTracker.getIns().closePage(duration, start == null ? 0 : now - start, pageName, now);
    }
}
