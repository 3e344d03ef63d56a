package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Rotate type 0 speeds the wheel up from rest; the following laps (type 1) turn at a steady speed.
 */
public class WheelInterpolatorFactory {

    public WheelInterpolator create(int rotateType) {
        // Any type other than 0, not just 1, gets the linear interpolator.
        if (rotateType == 0) {
            return new WheelInterpolator(new AccelerateInterpolator());
        }
        return new WheelInterpolator(new LinearInterpolator());
    }
}
