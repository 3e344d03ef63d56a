/*
 * Maps a progress value onto an accelerating curve, a decelerating curve and a scale derived from
 * both, with two shared instances picked by integer id. fromId hands out those same instances on
 * every call. AccelerateDecelerateCurve wraps Android's accelerate and decelerate interpolators.
 * LinearCurve returns progress unchanged from both curves and keeps the default scale of 1.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class EasingCurve {

    public static final EasingCurve ACCELERATE = new AccelerateDecelerateCurve();
    public static final EasingCurve LINEAR = new LinearCurve();

    /**
     * Only ids 0 and 1 are accepted; any other id, negatives included, throws
     * IllegalArgumentException.
     */
    public static EasingCurve fromId(int curveId) {
        switch (curveId) {
            case 0:
                return EasingCurve.ACCELERATE;

            case 1:
                return EasingCurve.LINEAR;

            default:
                throw new IllegalArgumentException("Unknown id: " + curveId);
        }
    }

    public abstract float accelerate(float progress);

    public abstract float decelerate(float progress);

    public float getScale(float progress) {
        return 1.0f;
    }

    public static class AccelerateDecelerateCurve extends EasingCurve {

        private final Interpolator accelerateInterpolator;
        private final Interpolator decelerateInterpolator;

        public AccelerateDecelerateCurve() {
            this(3f);
        }

        public AccelerateDecelerateCurve(float factor) {
            this.accelerateInterpolator = new AccelerateInterpolator(factor);
            this.decelerateInterpolator = new DecelerateInterpolator(factor);
        }

        @Override
        public float accelerate(float progress) {
            return accelerateInterpolator.getInterpolation(progress);
        }

        @Override
        public float decelerate(float progress) {
            return decelerateInterpolator.getInterpolation(progress);
        }

        @Override
        public float getScale(float progress) {
            // With the default factor 3 the denominator is 2 minus t^6 minus (1-t)^6, so the scale
            // lies between about 0.508 and 1: at t=0.5 it is
            // 1/(1-0.015625+0.984375)=1/1.96875≈0.508, and at 0 or 1 it is exactly 1.
            return 1.0f / (1.0f - accelerate(progress) + decelerate(progress));
        }
    }

    public static class LinearCurve extends EasingCurve {

        @Override
        public float accelerate(float progress) {
            return progress;
        }

        @Override
        public float decelerate(float progress) {
            return progress;
        }
    }
}
