package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes of the discovery channel modules, in pixels.
 */
public class SizeUtils {

    /**
     * Screen width less the given margin (dp) on each side.
     */
    public static int getWidth(Context context, int marginDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen with 16 dp margins at density 3 gives 1080 - 2 * 48 =
        // 984.
        return metrics.widthPixels - 2 * getSize(context, marginDp);
    }

    /**
     * The given dp value in pixels.
     */
    public static int getSize(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
        // which gives 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
