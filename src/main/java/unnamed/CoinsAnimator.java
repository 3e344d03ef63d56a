/*
 * Animates a row of drawable icons that fly from one point to another inside a parent ViewGroup.
 * create adds one invisible ImageView per item to the parent and wraps each in a FlyItem. Each
 * FlyItem's AnimatorSet moves its icon along x linearly and along y with deceleration, shrinks it
 * and fades it in. start links the items so each one launches the next when it passes an x
 * threshold, then starts the first; the end of the last item's x animation calls the caller's
 * FlyEndListener. create must be followed by start, and cancel stops any item still running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CoinsAnimator {
    public final static String TAG = CoinsAnimator.class.getSimpleName();

    /**
     * Items in flight order; set once by create through setItems and read by start,
     * chainAnimations and cancel.
     */
    List<FlyItem> items;
    private FlyEndListener listener;
    /**
     * Horizontal start and already-offset end of the path, used only to place the hand-off
     * threshold.
     */
    private float startX;
    private float endX;

    private CoinsAnimator(float startX, float endX, FlyEndListener listener) {
        this.listener = listener;
        this.startX = startX;
        this.endX = endX;
    }

    public static CoinsAnimator create(Context context,
                                       @DrawableRes int drawable,
                                       ViewGroup parent,
                                       int numItems,
                                       float xFrom,
                                       float yFrom,
                                       float xTo,
                                       float yTo,
                                       long duration,
                                       FlyEndListener listener) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Half of 15dp in pixels, subtracted from both target coordinates; at density 2.0 it is
        // 15px, so a target of (300, 500) becomes (285, 485).
        final float cropSize = 15 * metrics.density / 2f;
        final float to = yTo - cropSize;
        final float toX = xTo - cropSize;

        CoinsAnimator flyManager = new CoinsAnimator(xFrom, toX, listener);
        List<FlyItem> flyItems = new ArrayList<>();
        for (int i = 0; i < numItems; i++) {
            final ImageView view = new ImageView(context);
            // Each icon is 35dp square, 70px at density 2.0, and every icon starts stacked at the
            // start point.
            view.setLayoutParams(new RelativeLayout.LayoutParams((int) (35f * metrics.density), (int) (35f * metrics.density)));
            view.setImageResource(drawable);
            view.setX(xFrom);
            view.setY(yFrom);
            // Alpha 0 keeps icons that have not been started yet invisible, since their alpha
            // animator only runs once their FlyItem starts.
            view.setAlpha(0);
            parent.addView(view);
            // The reversed flag is true when the target lies left of the start, which flips the
            // threshold comparison inside FlyItem.
            flyItems.add(new FlyItem(duration, view, xFrom, yFrom, toX, to, toX < xFrom));
        }
        flyManager.setItems(flyItems);
        return flyManager;
    }

    private void setItems(List<FlyItem> items) {
        this.items = items;
    }

    /**
     * numItems must be at least 1: with no items, items.get(len - 1) in chainAnimations throws
     * IndexOutOfBoundsException. Thresholds are wired before the first item starts so no crossing
     * is missed.
     */
    public void start() {
        chainAnimations();
        items.get(0).start();
    }

    /**
     * set threshold callback so each item starts the next one while it is still flying
     */
    private void chainAnimations() {
        final int len = items.size();
        // xThreshold is not advanced in the loop, so every item hands off at the same x, one
        // len-th of the way along the path: startX 100, endX 400 and three items give space 100
        // and threshold 200; flying left from 400 to 100 gives space -100 and threshold 300.
        final float space = (endX - startX) / len;
        float xThreshold = startX + space;
        // The last item has no successor, so it gets the end listener instead of a threshold.
        for (int i = 0; i < len - 1; i++) {
            final FlyItem curItem = items.get(i);
            final FlyItem nextItem = items.get(i + 1);
            curItem.setThresholdCallback(xThreshold, new FlyItem.ThresholdListener() {

                @Override
                public void onThreshold() {
                    nextItem.start();
                }

            });
        }
        // The caller's listener fires from the last item's x animation end; earlier items have no
        // end listener and report to no one.
        items.get(len - 1).addListener(new FlyEndListener() {

            @Override
            public void onFinish() {
                if (listener != null)
                    listener.onFinish();
            }
        });
    }

    public void cancel() {
        // Only items whose x animator is running are cancelled; items not yet started keep their
        // invisible views in the parent.
        for (int i = 0; i < items.size(); i++) {
            FlyItem flyItem = items.get(i);
            if (flyItem.isRunning())
                flyItem.cancel();
        }
    }

    public interface FlyEndListener {
        void onFinish();
    }

    /**
     * One icon's flight: four animators played together in one AnimatorSet, with a one-shot
     * threshold check on the x value.
     */
    static class FlyItem {
        private ValueAnimator xAnimator;
        private AnimatorSet animatorSet = new AnimatorSet();
        private FlyEndListener listener;
        private boolean reversed;
        private ThresholdListener callback;
        private float threshold;
        /**
         * Set the first time x passes the threshold and never reset, so each item hands off at
         * most once.
         */
        private boolean thresholdCrossed;

        public FlyItem(long duration, final ImageView view, float xFrom, float yFrom, float xTo, float yTo, boolean reversed) {
            // The duration set on the AnimatorSet applies to all four child animators, so they
            // begin and end together.
            animatorSet.setDuration(duration);
            this.reversed = reversed;
            xAnimator = ValueAnimator.ofFloat(xFrom, xTo);
            xAnimator.setInterpolator(new LinearInterpolator());
            xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float current = (float) valueAnimator.getAnimatedValue();
                    view.setX(current);
                    // Reversed items move toward smaller x and fire when x drops below the
                    // threshold; forward items fire when x rises above it.
                    if (reversed && !thresholdCrossed && current < threshold) {
                        thresholdCrossed = true;
                        if (callback != null){
                            callback.onThreshold();
                        }
                    }
                    else if (!reversed && !thresholdCrossed && current > threshold) {
                        thresholdCrossed = true;
                        if (callback != null)
                            callback.onThreshold();
                    }

                }
            });
            xAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The view is hidden with GONE but stays in the parent.
                    view.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            });

            final ValueAnimator yAnimator = ValueAnimator.ofFloat(yFrom, yTo);
            yAnimator.setInterpolator(new DecelerateInterpolator());
            yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float current = (float) valueAnimator.getAnimatedValue();
                    view.setY(current);
                }
            });

            // Shrinks the icon to 46 percent of its size, so a 70px icon ends near 32px.
            final ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1f, 0.46f);
            scaleAnimator.setInterpolator(new DecelerateInterpolator());
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    view.setScaleX((Float) valueAnimator.getAnimatedValue());
                    view.setScaleY((Float) valueAnimator.getAnimatedValue());
                }
            });

            final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
            alphaAnimator.setInterpolator(new LinearInterpolator());
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    view.setAlpha((Float) valueAnimator.getAnimatedValue());
                }
            });

            animatorSet.playTogether(xAnimator, yAnimator, scaleAnimator, alphaAnimator);
        }

        public void start() {
            animatorSet.start();
        }

        public void cancel() {
            animatorSet.cancel();
        }

        /**
         * A single listener slot: a later call replaces the earlier listener.
         */
        public void addListener(FlyEndListener listener) {
            this.listener = listener;
        }

        public void setThresholdCallback(float threshold, ThresholdListener callback) {
            this.callback = callback;
            this.threshold = threshold;
        }

        /**
         * Only the x animator is checked; it shares the set's duration with the other animators.
         */
        public boolean isRunning() {
            return xAnimator.isRunning();
        }

        interface ThresholdListener {
            void onThreshold();
        }

    }
}
