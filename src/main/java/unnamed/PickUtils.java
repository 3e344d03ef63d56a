/*
 * Static helpers for the pick flow: opening the pick window and the share activity, view
 * animations for pick results, a step-by-step coin counter, a shared popup tip shown before or
 * after a pick, a daily first-pick task commit with a reward toast, and clearing pick preferences
 * through an around advice. The tip methods share static state: one lazily created PopupWindow,
 * the tipShown flag and a running position sum, plus a stored timestamp that recordPickTimestamp
 * writes and showTipsBeforePick reads to hold tips back for 48 hours. resetTips returns the static
 * tip state to its start.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.veeu.aop.SPApplyPointCut;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.BaseTaskBean;
import com.daltedex.veeu.network.bean.TaskFeedbackBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.reward.TaskManagerService;
import com.daltedex.veeu.reward.pick.SharePickActivity;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import veeu.watch.funny.video.vlog.moment.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PickUtils {

    /**
     * Created on first use by createTipsPopup and shared by both tip methods; resetTips sets it
     * back to null so the next tip builds a fresh one from the new context.
     */
    private static PopupWindow tipsPopup;

    /**
     * Set true after showTipsBeforePick schedules a tip and false after showTipsAfterPick does, so
     * an after-pick tip needs a before-pick tip scheduled first.
     */
    private static boolean tipShown;

    /**
     * Running total of the positions that passed the before-pick spacing check; resetTips sets it
     * back to zero.
     */
    private static int pickPositionSum = 0;

    /**
     * Static parts for Editor.apply call sites, filled once by initJoinPoints; clearPickPrefs
     * pairs joinPointApply4 with a join point made per call.
     */
    private static JoinPoint.StaticPart joinPointApply1 = null;

    private static JoinPoint.StaticPart joinPointApply2 = null;

    private static JoinPoint.StaticPart joinPointApply3 = null;

    private static JoinPoint.StaticPart joinPointApply4 = null;

    /**
     * Candidate pauses in milliseconds between coin counter steps; animateCoinsUp picks one at
     * random for each step.
     */
    private static final int[] coinIntervals = new int[]{800, 900, 1000, 1100, 1200};

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PickUtils.java", PickUtils.class);
        joinPointApply1 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 435);
        joinPointApply2 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 442);
        joinPointApply3 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 461);
        joinPointApply4 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 655);
    }

    /**
     * Non-ad entry point; delegates with isAD false.
     */
    public static void showPickPostDialog(Activity activity, VeeuVideoItem videoItem, EventLog.DocPickInfo docPickInfo, PickCallback.PickDialogCallback callback) {
        showPickPostDialogInternal(activity, videoItem, docPickInfo, callback, false);
    }

    public static void showPickPostDialogInternal(Activity activity, VeeuVideoItem videoItem, EventLog.DocPickInfo docPickInfo, PickCallback.PickDialogCallback callback, boolean isAD) {
        Logger.debug(PickUtils.class, "showPickPostDialog(%s, \n %s, \n%s)", new Object[] {activity, videoItem, docPickInfo});

        // The open-window event is recorded before the pick window is built, with the activity's
        // class name and the current wall-clock time.
        VeeuApplicationTracker.getIns().clickOpenPickWindow(DocDataProvider.getDocData(videoItem), docPickInfo, activity.getClass().getName(), System.currentTimeMillis());

        final VeeuPostBean post = videoItem.getPostBean();
        // 弹出转发窗口
        new PickCallback(activity, videoItem, post, callback, isAD);
    }

    /**
     * Packs the pick list and the post's share URL, document id, video type and content type as
     * extras for SharePickActivity.
     */
    public static void startSharePickActivity(Context context, VeeuPostBean postBean, ArrayList<String> pickInfo) {
        Intent intent = new Intent(context, SharePickActivity.class);
        intent.putStringArrayListExtra("SHARE_PICK_LIST", pickInfo);
        intent.putExtra("SHARE_URL", postBean.getShare_url());
        intent.putExtra("SHARE_DOC_ID", postBean.getDoc_id());
        intent.putExtra("SHARE_VIDEO_TYPE", postBean.getVideo_type());
        intent.putExtra("SHARE_CONTENT_TYPE", postBean.getContent_type());
        // setFlags replaces any flags already on the intent; FLAG_ACTIVITY_NO_ANIMATION suppresses
        // the transition when the activity opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Durations in milliseconds: 300 for the scale and fade animations, 600 for animateAlpha and
     * 500 for slideOutAndIn.
     */
    private static int anim_duration = 300;
    private static int fade_duration = 600;
    private static int translate_duration = 500;

    public static void playScaleFadeOut(View icon, float progressX, float progressY, float x, float y, PickUtils.PickAnimCallback callback) {
        // Shrinks to nothing toward the pivot (x - progressX, y - progressY) in the icon's own
        // pixel coordinates; e.g. x 200 and progressX 150 put the pivot 50 px from the icon's left
        // edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, x - progressX, y - progressY);
        scaleAnimation.setDuration(anim_duration);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (callback != null) {
                    callback.onAnimStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The icon's animation is cleared before the callback learns the animation ended.
                icon.clearAnimation();
                if (callback != null) {
                    callback.onAnimEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(anim_duration);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        // false lets each child keep its own linear interpolator; scale and fade run together over
        // the same 300 ms.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        icon.startAnimation(animationSet);
    }

    //延迟回弹时间
    private static long startDelay = 800;
    // 结果动画
    public static void crossFadeViews(View icon1, View icon2, final PickUtils.PickAnimCallback callback) {
        // icon1 fades out over 100 ms and icon2 scales from 0.3 to full size while fading in over
        // 300 ms; both start 800 ms from now, so icon1 is gone by about 900 ms and icon2 is
        // complete by about 1100 ms.
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeOutAnimation.setDuration(100L);
        fadeOutAnimation.setInterpolator(new LinearInterpolator());
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                icon1.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // setAnimation with a future start time, rather than startAnimation, holds the fade until
        // startDelay has passed.
        fadeOutAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + startDelay);
        icon1.setAnimation(fadeOutAnimation);
        // icon2 is made visible at once, although its own animation starts only after startDelay.
        icon2.setVisibility(View.VISIBLE);
        // icon2 scales around the center of icon1's size; e.g. a 120 by 80 px icon1 gives the
        // pivot (60, 40).
        float centerX = (float)icon1.getWidth() / 2.0F;
        float centerY = (float)icon1.getHeight() / 2.0F;

        AnimationSet animationSet;
        ScaleAnimation fadeInScaleAnimation = new ScaleAnimation(0.3F, 1.0F, 0.3F, 1.0F, centerX, centerY);
        fadeInScaleAnimation.setDuration((long)anim_duration);
        fadeInScaleAnimation.setInterpolator(new LinearInterpolator());
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
        fadeInAnimation.setDuration((long)anim_duration);
        fadeInAnimation.setInterpolator(new LinearInterpolator());
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeInScaleAnimation);
        animationSet.addAnimation(fadeInAnimation);
        long startTime = AnimationUtils.currentAnimationTimeMillis() + startDelay;
        animationSet.setStartTime(startTime);
        icon2.setAnimation(animationSet);
    }

    /**
     * Animates the view's alpha from start to end over fade_duration (600 ms) with a ValueAnimator
     * that sets the alpha on each frame.
     */
    public static void animateAlpha(final View view,
                                    float start, float end) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(fade_duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.clearAnimation();
            }
        });
        animator.start();
    }

    /**
     * Moves slideOutView up by its own measured height while slideInView rises from that same
     * distance below into place, both over 500 ms; the callback follows the slide-out only.
     */
    public static void slideOutAndIn(View slideOutView, View slideInView, final PickAnimCallback callback) {
        // Both distances come from slideOutView's measured height, so that view must already be
        // measured; at height 0 neither view visibly moves.
        TranslateAnimation slideOutAnimation = new TranslateAnimation(0, 0, 0, -slideOutView.getMeasuredHeight());
        slideOutAnimation.setDuration(translate_duration);
        slideOutAnimation.setInterpolator(new LinearInterpolator());

        TranslateAnimation slideInAnimation = new TranslateAnimation(0, 0, slideOutView.getMeasuredHeight(), 0);
        slideInAnimation.setDuration(translate_duration);
        slideInAnimation.setInterpolator(new LinearInterpolator());

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (callback != null) {
                    callback.onAnimStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onAnimEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        slideOutView.startAnimation(slideOutAnimation);
        slideInView.startAnimation(slideInAnimation);
    }

    /**
     * 展示金币动画
     *
     */
    public static void showPickCoins(TextView currentCoins, TextView nextCoins, List<Integer> coins) {
        // Converts each amount to text and runs the counter with no completion callback; the new
        // list belongs to the animation, which removes entries from it.
        List<String> totalCoins = new ArrayList<>();
        for (Integer coin : coins) {
            totalCoins.add(String.valueOf(coin));
        }
        animateCoinsUp(currentCoins, nextCoins, totalCoins, null);
    }

    /**
     * 金币累加动画
     */
    public static void animateCoinsUp(final TextView currentCoins, final TextView nextCoins, final List<String> incrementCoins, final PickAnimCallback callback) {
        // Runs one counter step: entry 0 moves up 15 dp and fades out while entry 1 rises 15 dp
        // into place and fades in. If more entries remain, it waits a random 800 to 1200 ms, drops
        // entry 0 and calls itself on the rest; e.g. [10, 20, 30] shows 10 to 20, then 20 to 30,
        // and calls back 2000 ms after the last step. The caller's list is changed in place.
        Logger.debug(AnimationUtil.class, "execPickCoinsUpAnimation();incrementCoins = [%s]", incrementCoins);
        currentCoins.setVisibility(View.VISIBLE);
        nextCoins.setVisibility(View.VISIBLE);
        // Fewer than two entries returns here after both views were made visible, with no
        // animation and no callback.
        if (incrementCoins.size() > 1) {
            currentCoins.setText(String.valueOf(incrementCoins.get(0)));
            nextCoins.setText(String.valueOf(incrementCoins.get(1)));
        } else {
            return;
        }

        // Index 0 to 4, so the pause between steps is 800, 900, 1000, 1100 or 1200 ms.
        int index = new Random().nextInt(coinIntervals.length);

        final int interval = coinIntervals[index];

        Logger.debug(AnimationUtil.class, "interval duration = [%s]", interval);

        // true makes each set's children use the set's interpolator instead of the linear ones
        // given to the translations.
        AnimationSet currentAnims = new AnimationSet(true);
        AnimationSet nextAnims = new AnimationSet(true);

        // A negative y moves the current value 15 dp upward over 500 ms.
        TranslateAnimation translateDown = new TranslateAnimation(0, 0, 0, -DisplayUtil.dpToPx(15f));
        translateDown.setDuration(500);
        translateDown.setInterpolator(new LinearInterpolator());

        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(500);
        currentAnims.addAnimation(translateDown);
        currentAnims.addAnimation(fadeOut);

        TranslateAnimation translateUp = new TranslateAnimation(0, 0, DisplayUtil.dpToPx(15f), 0);
        translateUp.setDuration(500);
        translateUp.setInterpolator(new LinearInterpolator());

        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(500);
        nextAnims.addAnimation(translateUp);
        nextAnims.addAnimation(fadeIn);

        // Only the outgoing translation drives the sequence; its end hides currentCoins and
        // schedules either the next step or the final callback on currentCoins' message queue.
        translateDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.debug(AnimationUtil.class, "currentAnimation start");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.debug(AnimationUtil.class, "currentAnimation end");
                currentCoins.setVisibility(View.GONE);
                nextCoins.setVisibility(View.VISIBLE);
                // Another step is needed while at least three entries remain, since each step
                // consumes the first entry and needs two to show.
                if (incrementCoins.size() > 2) {
                    currentCoins.postDelayed(() -> {
                        incrementCoins.remove(0);
                        animateCoinsUp(currentCoins, nextCoins, incrementCoins, callback);
                    }, interval);
                } else {
                    // Last step: the callback fires 2000 ms after the final value has risen into
                    // place.
                    currentCoins.postDelayed(() -> {
                        if (callback != null) {
                            callback.onAnimEnd();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Logger.debug(AnimationUtil.class, "currentAnimation repeat");
            }
        });

        translateUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.debug(AnimationUtil.class, "nextAnimation start");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.debug(AnimationUtil.class, "nextAnimation end");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Logger.debug(AnimationUtil.class, "nextAnimation repeat");
            }
        });

        // currentCoins shows entry 0 and nextCoins entry 1 as the two sets start together.
        currentCoins.startAnimation(currentAnims);
        nextCoins.startAnimation(nextAnims);
    }




    /**
     * Start and end hooks for playScaleFadeOut and slideOutAndIn; animateCoinsUp calls only
     * onAnimEnd.
     */
    public interface PickAnimCallback {
        void onAnimStart();

        void onAnimEnd();
    }

    /**
     * Storing the current time suppresses showTipsBeforePick until 48 hours have passed.
     */
    public static void recordPickTimestamp() {
        PreferenceStore.getInstance().putLong(showPickTipsTimestampKey, System.currentTimeMillis());
    }

    /**
     * 48 × 60 × 60 × 1000 = 172,800,000 ms, the wait after a recorded pick.
     */
    private static long tipsIntervalMillis = 48 * 60 * 60 * 1000;

    public static String needUpdatePickInfoPrefix = "NEED_UPDATE_PICK_INFO_";

    public static String showPickTipsTimestampKey = "SHOW_PICK_TIPS_TIMESTAMP";

    public static String needUpdateFollowStatusPrefix = "NEED_UPDATE_FOLLOW_STATUS_";

    /**
     * Transparent background, outside touches enabled and not focusable, so the tip does not take
     * focus from the window beneath.
     */
    private static void createTipsPopup(Context context) {
        tipsPopup = new PopupWindow(context);
        tipsPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.biu_popupwindow_pip, null);
        tipsPopup.setContentView(contentView);
        tipsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tipsPopup.setOutsideTouchable(true);
        tipsPopup.setFocusable(false);
    }

    public interface TipsShownListener {
        void onTipsShown();
    }

    /**
     * Shows the after-pick tip only when rewards are enabled, the anchor is visible, no follow key
     * is given and a before-pick tip was scheduled; the tip appears below the anchor if screenY
     * lies below its bottom edge, and closes after 4 seconds.
     */
    public static void showTipsAfterPick(final int screenY, final String followKey, final View anchor, final TipsShownListener listener) {
        Logger.debug(PickUtils.class, "showTipsAfterPick(%s)", screenY);
        if (FeatureSwitch.isRewardDisabled() || anchor == null || anchor.getVisibility() != View.VISIBLE || followKey != null) {
            return;
        }
        if (!tipShown) {
            return;
        }
        final Context context = anchor == null ? null : anchor.getContext();
        if (tipsPopup == null) {
            createTipsPopup(context);
        }

        // Closes any tip still showing before the shared popup's text is replaced.
        dismissTips(context);
        ((TextView) tipsPopup.getContentView().findViewById(com.daltedex.veeu.sdk.R.id.content)).setText(context.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_tips_after_pick));
        // Without a handler the anchor is not attached, so nothing is posted and tipShown keeps
        // its value.
        if (anchor.getHandler() != null) {
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the post runs, since resetTips or an ended context may
                    // come between scheduling and running.
                    if (tipsPopup == null || anchor == null || !ActivityUtils.isContextValid(context)) {
                        return;
                    }
                    int[] location = new int[2];
                    anchor.getLocationOnScreen(location);
                    Logger.debug(PickUtils.class, "anchor location = [%s], height = [%s]", location[1], anchor.getMeasuredHeight());
                    // E.g. an anchor with top 600 px and height 100 px shows the tip only when
                    // screenY exceeds 700.
                    if (screenY > location[1] + anchor.getMeasuredHeight()) {
                        // Drops below the anchor, shifted 130 dp left and 24 dp up; the listener
                        // hears only when the tip really shows.
                        tipsPopup.showAsDropDown(anchor, -DisplayUtil.dpToPx(130f), -DisplayUtil.dpToPx(24f));
                        if (listener != null) {
                            listener.onTipsShown();
                        }
                    }
                }
            });
            anchor.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissTips(context);
                }
            }, 4000);
            // Cleared even when the posted check later declines to show the tip.
            tipShown = false;
        }
    }

    /**
     * Same placement as the after-pick tip, with other gates: part of the anchor must be on
     * screen, the stay must be at least 10 s, and any recorded timestamp must be at least 48 hours
     * old, after which it is reset to 0.
     */
    public static void showTipsBeforePick(final int screenY, long stayDuration, final int position, final View anchor, final TipsShownListener listener) {
        Logger.debug(PickUtils.class, "showTipsBeforePick(%s)", screenY);
        // getGlobalVisibleRect returns false when no part of the anchor is visible on screen.
        if (FeatureSwitch.isRewardDisabled() || anchor == null || !anchor.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // stayDuration is compared in milliseconds: 9,999 returns, 10,000 goes on.
        if (stayDuration < 10 * 1000) {
            return;
        }
        long lastShownTimestamp = PreferenceStore.getInstance().getLong(showPickTipsTimestampKey, 0L);
        long currentTimeMillis = System.currentTimeMillis();
        if (lastShownTimestamp == 0) {
            // the position check only applies once a tip has been shown before
            if (tipShown) {
                Logger.debug("PickUtils", "showPickTips -> position = " + position);
                // Each accepted position raises the bar: with a sum of 0, position 8 returns,
                // position 12 passes and makes the sum 12, so the next must exceed 22.
                if (position > PickUtils.pickPositionSum + 10) {
                    PickUtils.pickPositionSum += position;
                } else {
                    return;
                }
            }
        } else if (currentTimeMillis - lastShownTimestamp < tipsIntervalMillis) {
            return;
        } else {
            // The 48-hour wait has passed; clearing the key routes later calls to the position
            // check.
            PreferenceStore.getInstance().putLong(showPickTipsTimestampKey, 0L);
        }
        final Context context = anchor == null ? null : anchor.getContext();
        if (tipsPopup == null) {
            createTipsPopup(context);
        }
        dismissTips(context);
        ((TextView) tipsPopup.getContentView().findViewById(com.daltedex.veeu.sdk.R.id.content)).setText(context.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_tips_before_pick));
        // tipShown becomes true only here, once the tip is scheduled; the post may still not show
        // it.
        if (anchor.getHandler() != null) {
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    // Also requires the anchor to be shown at run time, a check the after-pick tip
                    // does not make.
                    if (anchor == null || tipsPopup == null || !ActivityUtils.isContextValid(context) || !anchor.isShown()) {
                        return;
                    }
                    int[] location = new int[2];
                    anchor.getLocationOnScreen(location);
                    Logger.debug(PickUtils.class, "anchor location = [%s], anchor height = [%s]", location[1], anchor.getMeasuredHeight());
                    if (screenY > location[1] + anchor.getMeasuredHeight()) {
                        tipsPopup.showAsDropDown(anchor, -DisplayUtil.dpToPx(120f), -DisplayUtil.dpToPx(28f));
                        if (listener != null) {
                            listener.onTipsShown();
                        }
                    }
                }
            });
            anchor.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissTips(context);
                }
            }, 4000);
            tipShown = true;
        }
    }


    /**
     * Dismisses only if a popup exists and the context is still valid; an IllegalArgumentException
     * from dismiss is logged rather than thrown.
     */
    public static void dismissTips(Context context) {
        try {
            if (tipsPopup != null && ActivityUtils.isContextValid(context)) {
                tipsPopup.dismiss();
            }
        } catch (IllegalArgumentException e) {
            Logger.exception(e);
        }
    }

    /**
     * Closes the tip and returns all static tip state to its start; the stored timestamp is left
     * as it is.
     */
    public static void resetTips(Context context) {
        dismissTips(context);
        tipsPopup = null;
        tipShown = false;
        pickPositionSum = 0;
    }

    /**
     * Does nothing while editor is null; otherwise clears it and sends apply through the
     * SPApplyPointCut around advice, whose closure ends in applyEditor. Any throwable, checked or
     * not, is rethrown unwrapped.
     */
    public static void clearPickPrefs() {
        try {
            if (editor == null) {
                return;
            }
            editor.clear();
            SPApplyPointCut.aspectOf().noWaitAnr(new PickEditorApplyClosure(new Object[] { editor, Factory.makeJP(joinPointApply4, null, editor) }).linkClosureAndJoinPoint(16));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    private static SharedPreferences.Editor editor;

    /**
     * Performs the actual apply when the advice proceeds; the join point is not read.
     */
    static final void applyEditor(SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    /**
     * Shows a centered custom toast with the task title and the formatted reward; an invalid
     * context or a null title skips it silently.
     */
    private static void showFirstPickTaskToast(Context context, String title, int pointReward) {
        if (!ActivityUtils.isContextValid(context)) {
            return;
        }
        if (title == null) {
            return;
        }
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_first_pick_task_completed, null);
        ((TextView) v.findViewById(R.id.reward_desc)).setText(title);
        ((TextView) v.findViewById(R.id.reward_count)).setText(context.getString(com.daltedex.veeu.sdk.R.string.complete_first_pick_task_reward, pointReward));
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Commits with no completion listener.
     */
    public static void commitPickTask(final Activity activity, final VeeuVideoItem item) {
        commitPickTaskWithCallback(activity, item, null);
    }

    public static void commitPickTaskWithCallback(final Activity activity, final VeeuVideoItem item, final TaskCompleteListener listener) {
        Logger.info("PickUtils", "commitPickTask  videoItem =[%s]", item);
        if (activity == null) return;

        final BaseTaskBean baseTaskBean = TaskManagerService.getInstance().findTaskByName("daily_first_pick_01");
        Logger.info("PickUtils", "commitPickTask; baseTaskBean = [%s]", baseTaskBean);
        // Commits only when the daily first-pick task exists and is under its limit; e.g.
        // completed 1 of a limit of 1 skips the request.
        if (baseTaskBean != null && baseTaskBean.getCompleted_count() < baseTaskBean.getUpper_limit_count()) {
            TaskManagerService.getInstance().commitTaskWithCallback(activity, "daily_first_pick_01", new TaskManagerService.CommitCallback() {
                @Override
                public void onSuccess(TaskFeedbackBean taskFeedbackBean) {
                    // A missing feedback or task, or an activity that is no longer valid, ends the
                    // callback before the listener, toast or tracking.
                    if (taskFeedbackBean == null || taskFeedbackBean.getTask() == null) {
                        return;
                    }

                    if (!ActivityUtils.isContextValid(activity)) {
                        return;
                    }

                    // The listener is told first, then the toast shows the task's reward points.
                    if (listener != null) {
                        listener.onTaskCompleted(taskFeedbackBean);
                    }

                    showFirstPickTaskToast(activity, activity.getString(com.daltedex.veeu.sdk.R.string.completed_first_pick_task), taskFeedbackBean.getTask().getReward_point());

                    // Tracking needs the item's document data, so it is skipped without an item or
                    // post bean.
                    if (item != null && item.getPostBean() != null) {
                        VeeuApplicationTracker.getIns().showPickTaskFinishWindow(DocDataProvider.getDocData(item), activity.getClass().getName(), System.currentTimeMillis());
                    }
                }

                @Override
                public void onFailure(int failCode, String failReason) {
                    Logger.warn("PickUtils", "onFail code = [%s], reason = [%s]", failCode, failReason);
                }
            }, true);
        }
    }

    /**
     * Casting to the inferred type parameter lets a checked Throwable be thrown without wrapping
     * or declaring it; the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface TaskCompleteListener {
        void onTaskCompleted(TaskFeedbackBean taskFeedbackBean);
    }
}
