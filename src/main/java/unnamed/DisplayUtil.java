/*
 * Converts dp and sp to pixels using the system display metrics, and keeps one cached
 * DisplayMetrics for the default display.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DisplayUtil {
    private static DisplayMetrics metrics;

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, which becomes 28.
        return (int) (dp * density + 0.5F);
    }

    public static int spToPx(float sp) {
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5F);
    }

    /**
     * Filled from the window service on the first call and then returned unchanged. Later display
     * changes are therefore not reflected, and all callers share the same object.
     */
    public static DisplayMetrics getCachedDisplayMetrics() {
        if (metrics != null) {
            return metrics;
        } else {
            metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) AccountSession.getContext().getSystemService("window");
            if (metrics != null && windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
            }

            return metrics;
        }
    }

}
