/*
 * Shows a seven-day check-in dialog built from the CheckInInfo held by CheckInDialogManager.
 * onCreate binds views and finishes at once if there is no info; otherwise showCheckIn records the
 * show, fills the headline texts and calls renderRewards. renderRewards builds one card per
 * reward, greys out the cards that already carry a reward, then resets the last of those as
 * today's card so its claim can be revealed later, and it shows the wheel panel when the manager
 * reports one. clkBtnSelected leads to applyRewardResult, which either spins the wheel and reveals
 * the reward after a delay, reveals today's card at once, or opens the redeem flow. onDestroy
 * cancels pending work, stops animations and resets the manager.
 */
package com.daltedex.veeu.reward.checkin;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daltedex.veeu.main.dialog.activity.VeeuDialogActivity;
import com.daltedex.veeu.network.bean.CheckInInfo;
import com.daltedex.veeu.util.AnimationUtil;

import java.util.List;

import unnamed.VeeuIntentMaker;
import unnamed.CheckInTracker;
import unnamed.CheckInDialogManager;
import unnamed.ActivityUtils;
import unnamed.DisplayUtil;
import unnamed.MonitorAssist;
import unnamed.ToastUtils;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * @desc 7日签到弹窗
 */
public class SevenDailyCheckInDialogActivity extends VeeuDialogActivity {

    /**
     * Holds this activity. It is used for resources and for the liveness checks in delayed and
     * asynchronous callbacks.
     */
    private Context context;
    /**
     * Taken from the manager in onCreate. Every later method runs only after it was found
     * non-null, because otherwise the activity finishes first.
     */
    private CheckInInfo checkInInfo;
    /**
     * Set to "init" by onCreate. clkBtnSelected uses it to choose between the normal and the
     * make-up reward click events.
     */
    private String source;
    /**
     * One slot per reward list entry, filled as the cards are inflated. renderRewards reads back
     * today's card from it.
     */
    private View[] itemViews;
    /**
     * These three widgets belong to today's card. renderRewards captures and hides them, and
     * applyRewardResult shows them again. They stay null when the reward list is empty.
     */
    private TextView todayCompletedText;
    private View todayCheckView;
    private TextView todayDayIndex;
    /**
     * Created when the wheel panel fades in. onDestroy ends it if it is still running.
     */
    private AnimatorSet spinAnimator;
    private AnimatorSet fillCheckAnimator;
    /**
     * Kept so that cancelSpinCallback can remove the delayed reveal from imgCheckInSpin's message
     * queue.
     */
    private Runnable spinRunnable;

    @BindView(R.id.check_in_rl_mid_root1)
    RelativeLayout checkInRlMidRoot1;
    @BindView(R.id.check_in_rl_mid_root2)
    ConstraintLayout checkInRlMidRoot2;
    @BindView(R.id.check_in_challenge)
    TextView checkInChallenge;
    @BindView(R.id.check_in_rule)
    TextView checkInRule;
    @BindView(R.id.check_in_you_have_days)
    TextView checkInYouHaveDays;
    @BindView(R.id.img_check_in_spin)
    ImageView imgCheckInSpin;
    @BindView(R.id.check_in_spin_center)
    ImageView checkInSpinCenter;
    @BindView(R.id.check_in_btn_selected)
    TextView checkInBtnSelected;
    @BindView(R.id.check_in_btn_unselected)
    TextView checkInBtnUnselected;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Rows of reward cards: line1 takes the first four and line2 the next three.
     */
    @BindView(R.id.ll_check_in_line1)
    LinearLayout line1;
    @BindView(R.id.ll_check_in_line2)
    LinearLayout line2;

    @BindView(R.id.dialog_view_bottom_root)
    RelativeLayout rlDialBottomRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, so the annotated ids can resolve
        // against it.
        setContentView(R.layout.veeu_dialog_daily_check_in_seven_days);
        ButterKnife.bind(this);

        context = this;

        // These inherited dialog containers are looked up by ids from the sdk module's R class.
        dialogRoot = findViewById(com.daltedex.veeu.sdk.R.id.dialog_root);
        dialogViewRoot = findViewById(com.daltedex.veeu.sdk.R.id.dialog_view_root);
        // With no info from the manager, the activity finishes before any view is filled.
        checkInInfo = CheckInDialogManager.getInstance().getCheckInInfo();
        if (checkInInfo != null) {
            showCheckIn("init");
        } else {
            finish();
        }
    }

    private void showCheckIn(String source) {
        this.source = source;

        CheckInTracker.trackShow(checkInInfo, source, getClass().getName());

        // The total day count is passed as a string into the challenge template.
        String challenge = String.format(context.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_new_check_in_days_challenge2),
                String.valueOf(checkInInfo.getTotal_days()));
        checkInChallenge.setText(challenge);

        // With no rules URL, the link becomes INVISIBLE, so it keeps its layout space, and it is
        // disabled. clkRule checks the URL again as well.
        if (TextUtils.isEmpty(checkInInfo.getRules_url())) {
            checkInRule.setVisibility(View.INVISIBLE);
            checkInRule.setEnabled(false);
        }

        int checkedDays = checkInInfo.getChecked_days();

        String idYouHaveDays = context.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_new_check_in_you_have_days2);
        checkInYouHaveDays.setText(String.format(idYouHaveDays, String.valueOf(checkedDays)));

        // A remaining count of zero means the whole run is complete. This is only logged as an
        // event and changes no views.
        if (checkInInfo.getRemaining_days() == 0) {
            MonitorAssist.logFacebookEvent("check_in_full_completed");
        }

        renderRewards();
    }

    private void renderRewards() {
        List<CheckInInfo.RewardListBean> rewardList = checkInInfo.getReward_list();
        // A null or empty list skips building cards, so today's widgets stay null, and
        // applyRewardResult null-checks them for that reason.
        if (rewardList != null && !rewardList.isEmpty()) {
            itemViews = new View[rewardList.size()];
            int i = 0;
            int todayItemIndex = 0;
            for (CheckInInfo.RewardListBean bean : rewardList) {
                if (bean != null) {
                    View itemView = View.inflate(this, R.layout.veeu_dialog_daily_check_in_seven_days_item,
                            null);
                    itemViews[i] = itemView;
                    ImageView itemIcon = itemView.findViewById(R.id.item_icon);
                    TextView itemCompletedName = itemView.findViewById(R.id.item_coin_name);
                    TextView itemCompletedMoney = itemView.findViewById(R.id.item_money_name);
                    TextView itemCompletedText = itemView.findViewById(R.id.item_completed);
                    ImageView itemCheckCompleted = itemView.findViewById(R.id.item_check_completed);
                    TextView dayIndex = itemView.findViewById(R.id.day_index);

                    itemView.setOnClickListener(new SevenDailyCheckInDialogActivity$1(this));

                    // The type string is compared with CheckInRewardType names. Only coins and
                    // prize_opportunity show a name label; other types set an icon only, and an
                    // unknown type keeps the icon the layout was inflated with.
                    String rewardType = bean.getType();
                    if (CheckInRewardType.coins.toString().equals(rewardType)) {
                        itemIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.check_in_coin));
                        itemCompletedName.setText(bean.getName());
                        itemCompletedName.setVisibility(View.VISIBLE);
                    } else if (CheckInRewardType.prize_opportunity.toString().equals(rewardType)) {
                        itemIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.check_in_redeem));
                        itemCompletedMoney.setText(bean.getName());
                        itemCompletedMoney.setVisibility(View.VISIBLE);
                    } else if (CheckInRewardType.treasure_box.toString().equals(rewardType)) {
                        itemIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.check_in_box));
                    } else if (CheckInRewardType.ipad.toString().equals(rewardType)) {
                        itemIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.check_in_ipad));
                    } else if (CheckInRewardType.iphone.toString().equals(rewardType)) {
                        itemIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.check_in_iphone));
                    }

                    // A non-empty reward marks the day as already claimed: grey day label, visible
                    // check and visible reward text. todayItemIndex follows the last such card, so
                    // rewards on days 1 to 3 give index 2. With no claimed day it stays 0.
                    if (!TextUtils.isEmpty(bean.getReward())) {
                        if (CheckInRewardType.prize_opportunity.toString().equals(rewardType)) {
                            itemCompletedText.setText(bean.getName());
                        } else {
                            // Prize cards show their name, while all other types insert the reward
                            // value into the check_in_reward template.
                            itemCompletedText.setText(String.format(getString(com.daltedex.veeu.sdk.R.string.check_in_reward),
                                    bean.getReward()));
                        }
                        itemCompletedText.setVisibility(View.VISIBLE);
                        itemCheckCompleted.setVisibility(View.VISIBLE);
                        dayIndex.setTextColor(Color.parseColor("#999999"));
                        todayItemIndex = i;
                    } else {
                        itemCompletedText.setVisibility(View.INVISIBLE);
                        itemCheckCompleted.setVisibility(View.INVISIBLE);
                        dayIndex.setTextColor(Color.parseColor("#222222"));
                    }
                    // Day labels are one-based: card i shows day i + 1.
                    dayIndex.setText(String.format(getString(com.daltedex.veeu.sdk.R.string.check_in_day), i + 1));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 4 dp side margins are converted to pixels for the current screen
                    // density.
                    params.leftMargin = DisplayUtil.dpToPx(4.0f);
                    params.rightMargin = DisplayUtil.dpToPx(4.0f);
                    // Cards 0 to 3 fill the first row and cards 4 to 6 the second, giving a
                    // four-over-three grid for seven days.
                    if (i < 4) {
                        line1.addView(itemView, params);
                    } else if (i < 7) {
                        line2.addView(itemView, params);
                    }
                    i += 1;
                }
            }
            // The chosen card goes back to the unclaimed look: text and check hidden, dark label.
            // The claim can then be revealed when the reward is applied.
            View todayItem = itemViews[todayItemIndex];
            todayCompletedText = todayItem.findViewById(R.id.item_completed);
            todayCheckView = todayItem.findViewById(R.id.item_check_completed);
            todayDayIndex = todayItem.findViewById(R.id.day_index);
            todayCompletedText.setVisibility(View.INVISIBLE);
            todayCheckView.setVisibility(View.INVISIBLE);
            todayDayIndex.setTextColor(Color.parseColor("#222222"));
        }

        // With a wheel, the plain middle panel is hidden and the wheel panel is shown. A cached
        // bitmap fades in right away; otherwise the fade-in starts only when the loaded bitmap
        // arrives non-null and the activity is still alive.
        if (CheckInDialogManager.getInstance().hasWheel(checkInInfo)) {
            checkInRlMidRoot1.setVisibility(View.GONE);
            checkInRlMidRoot2.setVisibility(View.VISIBLE);
            Bitmap bitmap = CheckInDialogManager.getInstance().getWheelBitmap();
            if (bitmap != null) {
                imgCheckInSpin.setImageBitmap(bitmap);
                spinAnimator = AnimationUtil.scaleInFadeIn(checkInRlMidRoot2, 400L, null);
            } else {
                CheckInDialogManager.getInstance().loadBitmap(context, checkInInfo.getWheel().getPicture_url(),
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (resource != null && ActivityUtils.isActivityAlive(context)) {
                                    imgCheckInSpin.setImageBitmap(resource);
                                    spinAnimator = AnimationUtil.scaleInFadeIn(checkInRlMidRoot2, 400L, null);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Returns null when there is no reward result. Null matches neither branch of
     * applyRewardResult, so the click then changes nothing.
     */
    private String getRewardResultType() {
        return checkInInfo.getReward_result() != null ? checkInInfo.getReward_result().getType() : null;
    }

    private void applyRewardResult() {
        String rewardType = getRewardResultType();
        if (CheckInRewardType.coins.toString().equals(rewardType)) {
            if (CheckInDialogManager.getInstance().hasWheel(checkInInfo)) {
                // The reveal is posted 1200 ms ahead, past the 1000 ms rotation, so the toast and
                // button swap appear only after the wheel has stopped.
                rotateView(imgCheckInSpin, checkInInfo.getWheel().getStop_angle());
                spinRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.isActivityAlive(context)) {
                            showRewardToast();
                            updateButtons(false);
                        }
                    }
                };
                imgCheckInSpin.postDelayed(spinRunnable, 1200);
            } else {
                // Without a wheel, the reward shows at once and today's card is filled with the
                // result's points in the check_in_reward template.
                showRewardToast();
                updateButtons(false);
                if (todayCompletedText != null) {
                    todayCompletedText.setText(String.format(getString(com.daltedex.veeu.sdk.R.string.check_in_reward),
                            String.valueOf(checkInInfo.getReward_result().getPoints())));
                    todayCompletedText.setVisibility(View.VISIBLE);
                }
                if (todayCheckView != null) {
                    todayCheckView.setVisibility(View.VISIBLE);
                }
                if (todayDayIndex != null) {
                    todayDayIndex.setTextColor(Color.parseColor("#999999"));
                }
            }
        } else if (CheckInRewardType.prize_opportunity.toString().equals(rewardType)) {
            // A prize result opens the redeem flow and labels today's card with the result name.
            // The buttons are left unchanged in this branch.
            CheckInDialogManager.getInstance().goToRedeem(this);
            if (todayCompletedText != null) {
                todayCompletedText.setText(checkInInfo.getReward_result().getName());
                todayCompletedText.setVisibility(View.VISIBLE);
            }
            if (todayCheckView != null) {
                todayCheckView.setVisibility(View.VISIBLE);
            }
            if (todayDayIndex != null) {
                todayDayIndex.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * true shows the selected button and enables the spin center. false shows the unselected
     * button, enabled, and disables the spin center, so after a claim the wheel ignores taps.
     */
    private void updateButtons(boolean rewardable) {
        checkInBtnSelected.setVisibility(rewardable ? View.VISIBLE : View.INVISIBLE);
        checkInBtnUnselected.setVisibility(rewardable ? View.INVISIBLE : View.VISIBLE);
        checkInBtnUnselected.setEnabled(!rewardable);
        checkInSpinCenter.setEnabled(rewardable);
    }

    private void showRewardToast() {
        // Does nothing when there is no info or no reward result. Otherwise it hands the result's
        // toast text to the manager's reward dialog.
        if (checkInInfo != null && checkInInfo.getReward_result() != null) {
            CheckInDialogManager.getInstance().showRewardDialog(this, checkInInfo.getReward_result().getToast(),
                    new ToastUtils.DismissCallback() {
                        @Override
                        public void onRemoved() {

                        }
                    });
        }
    }

    private void rotateView(View v, float angle) {
        // Rotates about the view's center from 0 to three full turns plus the stop angle: a stop
        // angle of 45 gives 1125 degrees, over 1000 ms, slowing down toward the end. fillAfter
        // keeps the final angle so the wheel stays on the reward.
        Animation animation = new RotateAnimation(0, 1080 + angle, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(1000);
        animation.setInterpolator(new DecelerateInterpolator());
        v.startAnimation(animation);
    }

    private void clearViewAnimation(View v) {
        v.clearAnimation();
    }

    private void cancelSpinCallback() {
        // The null check covers an activity that is destroyed before its views were bound.
        if (imgCheckInSpin != null) {
            imgCheckInSpin.removeCallbacks(spinRunnable);
        }
    }

    @OnClick
    void clkRule() {
        // Opens the rule page only when a rules URL is present, whatever view triggered the click.
        if (!TextUtils.isEmpty(checkInInfo.getRules_url())) {
            openRules(this);
        }
    }

    private void openRules(Activity activity) {
        VeeuIntentMaker.openCheckinRule();
    }

    @OnClick
    void clkImgClose() {
        // The close is recorded before finish, so the event is logged even though the activity is
        // ending.
        CheckInTracker.trackClose(getClass().getName());

        finish();
    }

    @OnClick
    void clkBtnSelected() {
        // Only the "init" and "fillcheck" sources record a click event, while the reward is
        // applied whatever the source is.
        if ("init".equals(source)) {
            CheckInTracker.trackRewardClick(getClass().getName());
        } else if ("fillcheck".equals(source)) {
            CheckInTracker.trackMakeUpRewardClick(getClass().getName());
        }

        applyRewardResult();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // After the default handling, the result goes to the manager, which decides what to do
        // with the location permission answer.
        CheckInDialogManager.getInstance().onLocationPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The pending reveal is removed first, so it does not fire on a destroyed activity. The
        // runnable also checks liveness itself.
        cancelSpinCallback();

        // clearAnimation drops the rotation that fillAfter keeps and any view animation on the
        // wheel panel. end() then moves the animators to their final values.
        clearViewAnimation(imgCheckInSpin);
        clearViewAnimation(checkInRlMidRoot2);

        if (fillCheckAnimator != null) {
            fillCheckAnimator.end();
        }
        if (spinAnimator != null) {
            spinAnimator.end();
        }

        // The manager's state is reset last, after all views and animations tied to it have been
        // stopped.
        CheckInDialogManager.getInstance().reset();
    }
}
