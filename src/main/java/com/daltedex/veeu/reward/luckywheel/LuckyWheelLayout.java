package com.daltedex.veeu.reward.luckywheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Holds the LuckyWheel and its pointer; the wheel reports the start and end of a spin to the
 * listener set here.
 */
public class LuckyWheelLayout extends RelativeLayout {

    public interface AnimationListener {
        void onSpinStart();

        void onSpinEnd(int position);
    }

    private AnimationListener animationListener;

    public LuckyWheelLayout(Context context) {
        super(context);
    }

    public LuckyWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckyWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimationListener getAnimationListener() {
        return animationListener;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * Returns the first LuckyWheel child, or null if there is none; startSpin, stopAt and cancel
     * call through it without a check, so one must be present.
     */
    public LuckyWheel getWheel() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof LuckyWheel) {
                return (LuckyWheel) getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Starts the open-ended spin; it keeps turning lap after lap until stopAt is called.
     */
    public void startSpin() {
        // The wheel is marked not ready before the spin starts; only stopAt marks it ready again.
        getWheel().setReady(false);
        getWheel().startSpin(0, 0, 0, 0);
    }

    /**
     * Lets the running spin land on the given sector, then onSpinEnd follows.
     */
    public void stopAt(int position) {
        // The target sector is set before the ready flag, so ready is never raised while the old
        // position is still set.
        getWheel().setRotatePosition(position);
        getWheel().setReady(true);
    }

    public void cancel() {
        getWheel().cancelAnimations();
    }
}
