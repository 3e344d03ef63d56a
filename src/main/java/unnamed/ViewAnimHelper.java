/*
 * Vibrates the device for the given number of milliseconds through the activity's Vibrator system
 * service.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class ViewAnimHelper {
    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
