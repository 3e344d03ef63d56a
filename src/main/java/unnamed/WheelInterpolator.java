package unnamed;

import android.animation.TimeInterpolator;

/**
 * Interpolator of one lap of the lucky wheel; it remembers the slope at the last frame so the next
 * lap can start at the speed this one ended with.
 */
public class WheelInterpolator implements TimeInterpolator {
    private final TimeInterpolator base;
    private float lastInput;
    private float lastValue;
    private float speed;

    public WheelInterpolator(TimeInterpolator base) {
        this.base = base;
    }

    @Override
    public float getInterpolation(float input) {
        float value = base.getInterpolation(input);
        // Only forward steps update the slope; repeated or earlier inputs keep the last one and
        // avoid a division by zero. From 0.5→0.25 to 0.6→0.36 the slope is 1.1.
        if (input > lastInput) {
            speed = (value - lastValue) / (input - lastInput);
        }
        lastInput = input;
        lastValue = value;
        return value;
    }

    public float getSpeed() {
        return speed;
    }
}
