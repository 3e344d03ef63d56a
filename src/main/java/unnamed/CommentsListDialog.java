/*
 * Bottom-anchored dialog that hosts a CommentsView for one post. It slides in, then lets the user
 * drag it down when the list is scrolled to the top. Two touch listeners, one on the content
 * wrapper and one on the recycler view, share the gesture fields and feed handleTouch. On release,
 * handleTouch either steps the content off-screen and dismisses, or steps it back to rest. Both
 * step loops are driven by Handler posts. dismiss() plays an exit animation before the real
 * dismissal.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuDialog;
import com.daltedex.veeu.main.comments.CommentsView;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.sdk.R;

public class CommentsListDialog extends VeeuDialog {

    private CommentsView commentsView;

    private VeeuActivity activity;

    private View wrapperContentView;

    private View closeButton;

    /**
     * Raw screen coordinates recorded on ACTION_DOWN. handleTouch treats a positive touchDownY as
     * meaning a down was recorded.
     */
    private float touchDownY;

    private float touchDownX;

    /**
     * The last view and action seen by handleTouch. Both listeners read them so that one view's
     * gesture is not interleaved with another's.
     */
    private View touchedView;

    private int touchAction;

    /**
     * Starts as the display height and is replaced by the decor view's measured height when
     * available. animateDismissStep uses it as the limit for its travel.
     */
    private int screenHeight;

    private int minBottomOffset;

    /**
     * Null leaves the window dim unchanged and is also the only case in which a host-user click
     * dismisses the dialog.
     */
    private Float dimAmount;

    private VeeuPostBean post;

    private HostUserClickCallback hostUserClickCallback = () -> {
        if (dimAmount == null && this != null && isShowing()) {
            dismiss();
        }
    };



    /**
     * Clicks go through the aspect-wrapped listener, which ends in onCloseClicked.
     */
    private View.OnClickListener closeClickListener = new CommentsListDialogCloseListener(this);

    /**
     * Set on the content wrapper only after the slide-in ends. It consumes every event it accepts,
     * whatever handleTouch returns.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean result = false;
            if (commentsView != null && commentsView.isAtTop() && wrapperContentView != null) {
                // 只处理同一个view的touch事件，或上一个touch事件已结束
                if (touchedView == null || v == touchedView || touchAction == MotionEvent.ACTION_UP || touchAction == MotionEvent.ACTION_CANCEL || touchAction == MotionEvent.ACTION_OUTSIDE) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // 当整个dialog有位移变化时，不在允许触摸事件
                        if (wrapperContentView.getTranslationY() != 0) {
                            Logger.warn("CommentsListDialog", "wrapperContentView 处于中间状态, v = [%s]", v);
                            return false;
                        }
                    }

                    handleTouch(v, event);
                    return true;
                } else {
                    Logger.warn("CommentsListDialog", "正在处理其他view 未结束的touch事件, v = [%s]", v);
                }
            }
            return false;
        }
    };


    /**
     * Set on the comments recycler view. Unlike the wrapper listener, it returns handleTouch's
     * result, so the caller learns which events the drag used.
     */
    private CommentsTouchListener commentsTouchListener = new CommentsTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (commentsView != null && commentsView.isAtTop() && wrapperContentView != null) {

                // 只处理同一个view的touch事件，或上一个touch事件已结束
                if (touchedView == null || v == touchedView || touchAction == MotionEvent.ACTION_UP || touchAction == MotionEvent.ACTION_CANCEL || touchAction == MotionEvent.ACTION_OUTSIDE) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // 当整个dialog有位移变化时，不在允许触摸事件
                        if (wrapperContentView.getTranslationY() != 0) {
                            Logger.warn("CommentsListDialog", "wrapperContentView 处于中间状态, v = [%s]", v);
                            return false;
                        }
                    }

                    return handleTouch(v, event);

                } else {
                    Logger.warn("CommentsListDialog", "正在处理其他view 未结束的touch事件, v = [%s]", v);
                }
            }
            return false;
        }
    };

    private Handler handler;

    /**
     * With a null activity or post this returns early, leaving the window unset and the fields
     * null.
     */
    public CommentsListDialog(VeeuActivity activity, VeeuPostBean post, Float dimAmount) {
        super(activity, R.style.comment_dialog);

        if (activity == null || post == null) {
            return;
        }

        this.activity = activity;
        this.dimAmount = dimAmount;
        this.post = post;
        // Main-thread handler that runs the animation step loops. Its pending callbacks are
        // cleared when the exit animation ends.
        handler = new Handler(Looper.getMainLooper());
        setName(DialogKeys.commentListDialog);
        setupWindow();

        screenHeight = DisplayUtil.getCachedDisplayMetrics().heightPixels;
        minBottomOffset = DisplayUtil.dpToPx(180f);

        // Before the decor view is measured, its height is 0. In that case animateDismissStep
        // dismisses on its first call.
        if (this.activity != null && this.activity.getWindow() != null && this.activity.getWindow().getDecorView() != null) {
            screenHeight = this.activity.getWindow().getDecorView().getMeasuredHeight();
        }

    }


    /**
     * Order matters: configure the window, inflate and attach content, show, then size the window
     * and start the slide-in.
     */
    private void setupWindow() {
        Logger.info("CommentsListDialog", "init");

        if (getWindow() != null) {
            if (dimAmount != null) {
                getWindow().setDimAmount(dimAmount);
            }

            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            getWindow().setBackgroundDrawableResource(com.daltedex.veeu.login.R.color.biu_transparent);

            wrapperContentView = LayoutInflater.from(activity).inflate(veeu.watch.funny.video.vlog.moment.R.layout.layout_comments_list, null);
            if (wrapperContentView != null) {

                LinearLayout ll = wrapperContentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.comments_container);
                RelativeLayout rl = wrapperContentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.rl_cooment_top_root);

                // Assumes the top bar's background is a GradientDrawable. It is recoloured from
                // the theme's comments background attribute.
                GradientDrawable rl_background = (GradientDrawable) rl.getBackground();
                if (rl_background!= null) {
                    rl_background.setColor(ActivityUtils.getColorFromAttr(activity, veeu.watch.funny.video.vlog.moment.R.attr.veeu_comments_bg));
                    rl.setBackground(rl_background);
                }

                closeButton = wrapperContentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.close_comments);

                closeButton.setOnClickListener(closeClickListener);

                commentsView = new CommentsView(activity, post);

                ll.addView(commentsView);

                setContentView(wrapperContentView);

                // Returning here skips show() and also the list touch and host-user hooks set at
                // the end of this method.
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                show();

                WindowManager.LayoutParams params = getWindow().getAttributes();

                // Window height is the display height minus 180dp. For example, where 180dp is
                // 540px on a 1920px display, the window is 1380px tall.
                params.height = DisplayUtil.getCachedDisplayMetrics().heightPixels - DisplayUtil.dpToPx(180f);

                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(params);

                final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.activity_bottom_in);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation a) {
                        if (wrapperContentView != null) {
                            // The drag listener is attached only after the entrance animation, so
                            // a drag cannot fight the slide-in.
                            wrapperContentView.setOnTouchListener(touchListener);
                        }
                        if (animation != null) {
                            animation.cancel();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                wrapperContentView.startAnimation(animation);
            }

            commentsView.setCommentsRecyclerViewOnTouchListener(commentsTouchListener);
            commentsView.setOnClickHostUser(hostUserClickCallback);
        }
    }

    final void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * Plays the slide-out animation and dismisses when it ends. If the activity is not alive, the
     * wrapper is missing or the animation fails to load, nothing is dismissed.
     */
    @Override
    public void dismiss() {
        if (ActivityUtils.isActivityAlive(activity) && wrapperContentView != null) {
            final Animation animation = AnimationUtils.loadAnimation(activity, com.daltedex.veeu.others.R.anim.activity_bottom_out);
            if (animation != null) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation a) {
                        if (animation != null) {
                            animation.cancel();
                        }
                        if (handler != null) {
                            // Drops any pending step runnables so they do not touch the view after
                            // dismissal.
                            handler.removeCallbacksAndMessages(null);
                        }
                        // Calls the base dismiss directly so this override and its animation are
                        // not re-entered.
                        CommentsListDialog.super.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                wrapperContentView.startAnimation(animation);
            }
        }
    }

    /*
    处理下滑返回
     */
    private boolean handleTouch(View v, MotionEvent event) {

        // Recorded first so both listeners can gate later events of this gesture.
        touchedView = v;
        touchAction = event.getAction();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownY = event.getRawY();
                touchDownX = event.getRawX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getRawX();
                float y = event.getRawY();
                if (touchDownY > 0) {
                    // Drags only when the move is more downward than sideways. For example, down
                    // at (100,500) and move to (120,700) gives 20 < 200, so the content is
                    // translated 200px. Upward drags are clamped to 0.
                    if (x - touchDownX < y - touchDownY && wrapperContentView.getTranslationY() >= 0) {
                        float assumeTransY = y - touchDownY;
                        wrapperContentView.setTranslationY(assumeTransY >= 0 ? assumeTransY : 0);
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float y = event.getRawY();
                // Dismisses only if the finger lifts below mid-screen after a drag of more than a
                // quarter of the screen height. On a 1920px display that means y > 960 and a drag
                // over 480px. Anything else springs back.
                if (touchDownY > 0 && y > DisplayUtil.getCachedDisplayMetrics().heightPixels / 2
                        && (y - touchDownY) > DisplayUtil.getCachedDisplayMetrics().heightPixels / 4) {
                    return animateDismissStep();
                } else {
                    return animateBackStep();
                }
            }
        }

        return false;
    }


    /**
     * Moves the content down 65px per step, reposting itself after 1ms until translation plus
     * minBottomOffset reaches screenHeight. It then dismisses without the exit animation. With
     * screenHeight 1920 and an offset of 540, it moves 22 times before dismissing.
     */
    private boolean animateDismissStep() {
        boolean r = false;
        if (wrapperContentView != null) {
            if (screenHeight > wrapperContentView.getTranslationY() + minBottomOffset) {
                wrapperContentView.setTranslationY(wrapperContentView.getTranslationY() + 65);
                handler.postDelayed(() -> animateDismissStep(), 1);
                r = true;
            } else {
                super.dismiss();
            }
        }
        return r;
    }

    /**
     * Moves the content up 65px per step, clamping to 0. For example, 100 goes to 35 and then to
     * 0. Returns false once the content is already at rest.
     */
    private boolean animateBackStep() {
        boolean r = false;
        if (wrapperContentView != null) {
            if (wrapperContentView.getTranslationY() > 0) {
                wrapperContentView.setTranslationY(wrapperContentView.getTranslationY() >= 65 ? wrapperContentView.getTranslationY() - 65 : 0);
                handler.postDelayed(() -> animateBackStep(), 1);
                r = true;
            }
        }
        return r;
    }

    /**
     * Has no effect when the CommentsView was never created, for example after an early return in
     * the constructor.
     */
    public void setPostCommentResultCallback(PostCommentResultCallback commentResultCallback) {
        if (commentsView != null) {
            commentsView.setPostCommentResultCallback(commentResultCallback);
        }
    }
}
