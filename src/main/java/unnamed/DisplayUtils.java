package unnamed;

import android.content.Context;

/**
 * Screen space left for a page's content.
 */
public class DisplayUtils {

    /**
     * Screen height less the status bar and the given reserved height, in pixels.
     */
    public static int getAvailableHeight(Context context, int reservedPx) {
        // Not clamped: this goes negative when the status bar and the reserved height exceed the
        // screen height.
        return context.getResources().getDisplayMetrics().heightPixels
                - StatusBarHelper.getStatusBarHeight(context) - reservedPx;
    }
}
