/*
 * Static helpers that start short animations on Android views, using legacy view Animations in
 * pulse, rotateOpen and rotateClose and property Animators everywhere else. Most helpers build and
 * start their animations and keep no reference to them. The exceptions are startSpin and stopSpin,
 * which share the spinAnimators map so that a later stopSpin can find and cancel the animator, and
 * playRepeatedBounce, which keeps its pass count in the static bounceCount across callbacks.
 * playIntroSequence chains several sets through listeners: an intro scale, then an endless pulse,
 * and on a click a move-and-shrink followed by a panel reveal.
 */
package com.daltedex.veeu.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import unnamed.ErrorReporter;

public class AnimationUtil {

    /**
     * Animation Interpolator types.
     */
    public enum Interpolator {
        /**
         * The declared order matches the integer codes of animateScaleWithInterpolator, counting
         * from one: ACCELERATE is 1 and ANTICIPATE_OVERSHOOT is 9.
         */
        ACCELERATE, DECELERATE, ANTICIPATE, BOUNCE, CYCLE, LINEAR, OVERSHOOT, ACCELERATE_DECELERATE, ANTICIPATE_OVERSHOOT
    }

    /**
     * Makes the view visible, then starts a scale from full size down to 70% and then a scale from
     * 70% back to full size, each lasting 100 ms.
     */
    public static void pulse(View view) {
        view.setVisibility(View.VISIBLE);

        // The pivot is the view's centre in pixels, read from its current size; before layout,
        // width and height are 0, so the pivot falls on the top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.7f, 1f, 0.7f, view.getWidth() / 2.0f,
                view.getHeight() / 2.0f);
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.7f, 1f, 0.7f, 1f, view.getWidth() / 2.0f,
                view.getHeight() / 2.0f);
        scaleAnimation2.setDuration(100);
        scaleAnimation2.setFillAfter(true);
        view.startAnimation(scaleAnimation);
        view.startAnimation(scaleAnimation2);
    }

    /**
     * Spin animators started by startSpin, keyed by their view so stopSpin can cancel them.
     */
    private static final Map<View, ObjectAnimator> spinAnimators = new WeakHashMap<>();

    /**
     * Null views are ignored; each call builds and starts a new infinite animator and keeps it
     * for stopSpin, cancelling any spin already running on the view.
     */
    public static void startSpin(View view) {
      if (view != null) {
        // Removing the old entry first keeps at most one animator per view in the map, and
        // cancelling it stops two animators from driving rotation at once.
        ObjectAnimator previous = spinAnimators.remove(view);
        if (previous != null) {
          previous.cancel();
        }
        ObjectAnimator objectAnimator = createSpinAnimator(view);
        spinAnimators.put(view, objectAnimator);
        objectAnimator.start();
      }
    }

    /**
     * Cancels the ObjectAnimator from startSpin, resets rotation to 0 and clears any view
     * Animation.
     */
    public static void stopSpin(View view) {
      if (view != null) {
        ObjectAnimator spinAnimator = spinAnimators.remove(view);
        if (spinAnimator != null) {
          spinAnimator.cancel();
        }
        // cancel leaves the view at whatever angle it had reached, so rotation is reset
        // explicitly; clearAnimation also drops any legacy Animation, such as one set by
        // rotateOpen.
        view.setRotation(0);
        view.clearAnimation();
      }
    }

    /**
     * Builds one full turn, 0 to 360 degrees, every 800 ms, repeating without end; RESTART jumps
     * back to 0, which is seamless because 360 and 0 are the same angle. The caller must start and
     * cancel the returned animator.
     */
    public static ObjectAnimator createSpinAnimator(View view) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
      animator.setDuration(800);
      animator.setRepeatMode(ObjectAnimator.RESTART);
      animator.setRepeatCount(ObjectAnimator.INFINITE);
      return animator;
    }

    /**
     * Makes a half turn about the view's centre over 300 ms at constant speed; fillAfter holds the
     * 180 degree end pose, which rotateClose animates back from. Null views are ignored.
     */
    public static void rotateOpen(View vw) {
        if (vw != null) {
            RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(300);
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
            vw.setAnimation(rotateAnimation);
            vw.startAnimation(rotateAnimation);
        }
    }

    /**
     * Mirror of rotateOpen, turning from 180 back to 0, so a view flipped open returns to its
     * resting orientation.
     */
    public static void rotateClose(View view) {
        if (view != null) {
            RotateAnimation rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(300);
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
            view.setAnimation(rotateAnimation);
            view.startAnimation(rotateAnimation);
        }
    }

    /**
     * Grows the view from zero to full size while alpha rises from 0.1 to 1. All three animators
     * share the set's duration and a decelerating curve. Returns the started set so the caller can
     * cancel it, or null when view is null.
     */
    public static AnimatorSet scaleInFadeIn(View view, long duration, Animator.AnimatorListener animatorListener) {
        if (view == null) {
            return null;
        }

        AnimatorSet animatorSetIn = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1f);
        animatorSetIn.setDuration(duration);
        animatorSetIn.setInterpolator(new DecelerateInterpolator());
        animatorSetIn.play(objectAnimatorX).with(objectAnimatorY).with(alphaAnimation);
        animatorSetIn.start();
        if (animatorListener != null) {
            animatorSetIn.addListener(animatorListener);
        }
        return animatorSetIn;
    }

    /**
     * Scales between the given X and Y start and end values, while alpha always falls from 1 to
     * 0.1, so the view ends nearly transparent whatever scales are passed. A null view returns
     * null; otherwise the started set is returned.
     */
    public static AnimatorSet animateScaleWithInterpolator(View view,
                                                           float scaleX1, float scaleX2, float scaleY1, float scaleY2,
                                                           long duration, int interpolatorType, Animator.AnimatorListener animatorListener) {
        if (view == null) {
            return null;
        }

        AnimatorSet animatorSetIn = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", scaleX1, scaleX2);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", scaleY1, scaleY2);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.1f);
        animatorSetIn.setDuration(duration);
        // Codes 1 to 9 choose the curve in Interpolator enum order; any other value sets none, so
        // each animator keeps its own default. For example, 4 gives BounceInterpolator, and 5
        // gives one sine cycle that ends back at the start values.
        switch (interpolatorType) {
            case 1:
                animatorSetIn.setInterpolator(new AccelerateInterpolator());
                break;
            case 2:
                animatorSetIn.setInterpolator(new DecelerateInterpolator());
                break;
            case 3:
                animatorSetIn.setInterpolator(new AnticipateInterpolator());
                break;
            case 4:
                animatorSetIn.setInterpolator(new BounceInterpolator());
                break;
            case 5:
                animatorSetIn.setInterpolator(new CycleInterpolator(1.0f));
                break;
            case 6:
                animatorSetIn.setInterpolator(new LinearInterpolator());
                break;
            case 7:
                animatorSetIn.setInterpolator(new OvershootInterpolator());
                break;
            case 8:
                animatorSetIn.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case 9:
                animatorSetIn.setInterpolator(new AnticipateOvershootInterpolator());
                break;
        }
        animatorSetIn.play(objectAnimatorX).with(objectAnimatorY).with(alphaAnimation);
        animatorSetIn.start();
        if (animatorListener != null) {
            animatorSetIn.addListener(animatorListener);
        }
        return animatorSetIn;
    }

    /**
     * Pulses the scale on both axes from scaleX1 to scaleX2 and back, since the X values drive Y
     * too, while rotation wobbles. With duration 400, the grow runs 200 ms accelerating and the
     * shrink runs 200 ms decelerating. The rotation pass 0, -angle, angle, 0 runs 200 ms and
     * repeats once, so both tracks end together at 400 ms. Integer halving drops the odd
     * millisecond: 401 gives 200 ms halves.
     */
    public static void bounceScale(View view, float scaleX1, float scaleX2, float rotationAngle, long duration) {
        if (view != null) {
            AnimatorSet bounceAnimator = new AnimatorSet();

            ValueAnimator scaleAnimator1 = ValueAnimator.ofFloat(scaleX1, scaleX2);
            scaleAnimator1.setDuration(duration / 2);
            scaleAnimator1.setInterpolator(new AccelerateInterpolator());
            scaleAnimator1.addUpdateListener(valueAnimator -> {
                view.setScaleX((float) valueAnimator.getAnimatedValue());
                view.setScaleY((float) valueAnimator.getAnimatedValue());
            });

            ValueAnimator scaleAnimator2 = ValueAnimator.ofFloat(scaleX2, scaleX1);
            scaleAnimator2.setDuration(duration / 2);
            scaleAnimator2.setInterpolator(new DecelerateInterpolator());
            scaleAnimator2.addUpdateListener(valueAnimator -> {
                view.setScaleX((float) valueAnimator.getAnimatedValue());
                view.setScaleY((float) valueAnimator.getAnimatedValue());
            });

            ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0, -rotationAngle, rotationAngle, 0);
            rotationAnimator.setDuration(duration / 2);
            rotationAnimator.setRepeatCount(1);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.addUpdateListener(valueAnimator -> {
                view.setRotation((float) valueAnimator.getAnimatedValue());
            });


            // The inner set runs the two scale halves back to back, so the outer set can run that
            // whole sequence alongside the rotation.
            AnimatorSet secondScaleAnimator = new AnimatorSet();
            secondScaleAnimator.play(scaleAnimator2).after(scaleAnimator1);

            bounceAnimator.play(secondScaleAnimator).with(rotationAnimator);
            bounceAnimator.start();
        }
    }

    /**
     * Counts finished passes of playRepeatedBounce; it is static, so every call shares this one
     * counter, and each call resets it to 0.
     */
    public static int bounceCount = 0;

    /**
     * Runs a guided intro. The root grows in and swallows touches, then imageA pulses; a click on
     * textB sends textA into movePopView, after which the root hides and panelView appears with a
     * double pulse on clickText. Only rootView, movePopView and clickText are null-checked; the
     * other views are used directly and must be non-null.
     */
    public static void playIntroSequence(View rootView, View initialBgView, View movePopView,
                                         TextView clickText, View panelView, ImageView imageA, ImageView imageB, ImageView imageC,
                                         TextView textA, TextView textB) {

        if (rootView == null || movePopView == null || clickText == null) {
            return;
        }
        // Returning true consumes every touch that reaches the root, so those touches do not fall
        // through to views behind it.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        int[] clickLocation = new int[2];
        // movePopView's screen position is captured once, at call time, and reused at click time,
        // whereas textLocation is filled only when the click happens.
        movePopView.getLocationOnScreen(clickLocation);
        int[] textLocation = new int[2];

        // translation
        AnimatorSet translationAnimator = new AnimatorSet();

        // panel show animation
        AnimatorSet bgTransitionAnimator = new AnimatorSet();

        // imageA pulse, cancelled when the intro view is hidden
        AnimatorSet pulseAnimatorSet = new AnimatorSet();

        // intro animator
        AnimatorSet introAnimationSet = new AnimatorSet();
        ObjectAnimator startScaleX = ObjectAnimator.ofFloat(rootView, "scaleX", 0.1f, 1f).setDuration(600);
        ObjectAnimator startScaleY = ObjectAnimator.ofFloat(rootView, "scaleY", 0.1f, 1f).setDuration(600);
        introAnimationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The pulse starts 200 ms after the intro ends, and only if the root is still
                // visible then.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimatorSet animatorSet = pulseAnimatorSet;
                        // Breathes endlessly between 95% and full size; only
                        // pulseAnimatorSet.cancel() in the translation listeners stops it.
                        ObjectAnimator endScaleX = ObjectAnimator.ofFloat(imageA, "scaleX", 0.95f, 1f, 0.95f).setDuration(600);
                        endScaleX.setRepeatCount(ValueAnimator.INFINITE);
                        ObjectAnimator endScaleY = ObjectAnimator.ofFloat(imageA, "scaleY", 0.95f, 1f, 0.95f).setDuration(600);
                        endScaleY.setRepeatCount(ValueAnimator.INFINITE);
                        animatorSet.play(endScaleX).with(endScaleY);
                        if (rootView.getVisibility() == View.VISIBLE) {
                            animatorSet.start();
                        }
                    }
                }, 200);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        introAnimationSet.play(startScaleX).with(startScaleY);
        introAnimationSet.start();
        rootView.setVisibility(View.VISIBLE);

        // click again animation
        ObjectAnimator iconCScaleX = ObjectAnimator.ofFloat(clickText, "scaleX", 1f, 1.25f, 1f).setDuration(600);
        iconCScaleX.setRepeatCount(1);
        ObjectAnimator iconCScaleY = ObjectAnimator.ofFloat(clickText, "scaleY", 1f, 1.25f, 1f).setDuration(600);
        iconCScaleY.setRepeatCount(1);

        textB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textA.getLocationOnScreen(textLocation);

                // move translation animation

                ObjectAnimator translationX = ObjectAnimator.ofFloat(textA, "translationX", clickLocation[0] + movePopView.getMeasuredWidth() / 2 - (textLocation[0] + textA.getMeasuredWidth() / 2)).setDuration(600);
                // The vertical target is half of movePopView's height above its top, measured from
                // textA's top. Example: movePopView at y 500 and 40 tall, with textA at y 800,
                // gives 500 - 20 - 800 = -320, a rise of 320 px. Scaling to 0 at the same time
                // shrinks textA into that spot.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(textA, "translationY", clickLocation[1] - (movePopView.getMeasuredHeight() / 2) - textLocation[1]).setDuration(600);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(textA, "scaleX", 0f).setDuration(600);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(textA, "scaleY", 0f).setDuration(600);

                // view visibility
                textB.setVisibility(View.GONE);
                initialBgView.setVisibility(View.GONE);

                imageB.setVisibility(View.GONE);
                imageA.setVisibility(View.GONE);
                imageC.setVisibility(View.GONE);

                translationAnimator.play(translationX).with(translationY).with(scaleX).with(scaleY);
                translationAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // On arrival, the pulse is cancelled and the root hidden, panelView takes
                        // its place, and clickText's pulse plays. A failure to start that pulse is
                        // reported instead of escaping the callback.
                        rootView.clearAnimation();
                        pulseAnimatorSet.cancel();
                        imageA.clearAnimation();
                        rootView.setVisibility(View.GONE);

                        panelView.setVisibility(View.VISIBLE);

                        bgTransitionAnimator.play(iconCScaleX).with(iconCScaleY);
                        try {
                            bgTransitionAnimator.start();
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled move still stops the pulse and hides the root, but the panel
                        // is not revealed.
                        pulseAnimatorSet.cancel();
                        rootView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                translationAnimator.start();
            }
        });
    }

    /**
     * Flashes textA with a bouncing scale and an alpha of 0 to 0.8 to 0.4 to 0.8 to 0, over 600 ms
     * after a 100 ms delay, then replays the pass. At the end, textB is hidden.
     */
    public static void playRepeatedBounce(View textA, View textB) {
        AnimatorSet bounceAnimator = new AnimatorSet();
        ObjectAnimator endScaleX = ObjectAnimator.ofFloat(textA, "scaleX", 1.4f, 0.9f, 1.2f, 0.9f, 1.2f);
        endScaleX.setDuration(600);
        ObjectAnimator endScaleY = ObjectAnimator.ofFloat(textA, "scaleY", 1.4f, 0.9f, 1.2f, 0.9f, 1.2f);
        endScaleY.setDuration(600);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(textA, "alpha", 0f, 0.8f, 0.4f, 0.8f, 0.0f);
        alphaAnimation.setDuration(600);
        bounceAnimator.setStartDelay(100);
        bounceAnimator.play(alphaAnimation).with(endScaleX).with(endScaleY);

        if (bounceAnimator.isRunning() || bounceAnimator.isStarted()) {
            return;
        }
        bounceCount = 0;
        bounceAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The counter is compared before it is incremented, so counts 0 to 4 each schedule
                // a replay 600 ms later, and the sixth end stops; the pass runs six times in all.
                if (bounceCount++ < 5) {
                    textA.postDelayed(() -> bounceAnimator.start(), 600);
                } else {
                    textA.clearAnimation();
                    textB.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        bounceAnimator.start();
    }

    /**
     * Fades oldContent out and newContent in at the same time over 300 ms; only alpha changes, so
     * the visibility and layout of both views stay as they were.
     */
    public static void crossFade(View oldContent, View newContent) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(oldContent, "alpha", 1f, 0f);
        fadeOut.setDuration(300);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(newContent, "alpha", 0f, 1f);
        fadeIn.setDuration(300);
        AnimatorSet mAnimationSet = new AnimatorSet();
        mAnimationSet.play(fadeOut).with(fadeIn);
        mAnimationSet.start();
    }

}
