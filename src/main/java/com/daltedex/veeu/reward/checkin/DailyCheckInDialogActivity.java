/*
 * Shows the daily check-in dialog from a CheckInInfo held by the CheckInDialogManager singleton,
 * in two rounds: the regular check-in and an optional backfill ("fill") check-in. setupViews fills
 * the texts and calls bindReward once for the today slot and once for the tomorrow slot, choosing
 * rewards by the trigger string "init" or "fillcheck". The main button runs handleRewardResult:
 * for coins it spins the wheel and shows the reward dialog, and for a prize opportunity it opens
 * redemption. Closing that dialog, or a matching activity result, shows the backfill prompt.
 * Confirming the prompt calls the fill API, stores the returned CheckInInfo, resets the views and
 * runs setupViews again with "fillcheck".
 */
package com.daltedex.veeu.reward.checkin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.CheckInInfo;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.util.AnimationUtil;

import java.text.MessageFormat;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.VeeuIntentMaker;
import unnamed.CheckInTracker;
import unnamed.CheckInDialogManager;
import unnamed.PreferenceStore;
import unnamed.ActivityUtils;
import unnamed.DateUtil;
import unnamed.MonitorAssist;
import unnamed.ToastUtils;
import unnamed.SpanTextBuilder;

/**
 * Single-screen dialog activity. All views are injected by ButterKnife, and every method works on
 * the shared checkInInfo field, which is replaced after a successful fill check-in.
 */
public class DailyCheckInDialogActivity extends VeeuDialogActivity {

    @BindView(R.id.rl_dial_bottom_root)
    RelativeLayout rlDialBottomRoot;
    @BindView(R.id.tv_bottom_tips)
    TextView tvBottomTips;
    @BindView(R.id.tv_check_in_today_reward_left_top_name)
    TextView tvCheckInTodayRewardLefttopName;
    @BindView(R.id.rl_today_left_top_name_root)
    RelativeLayout rlTodayLefttopNameRoot;
    @BindView(R.id.tv_check_in_today_reward_mid_name)
    TextView tvCheckInTodayRewardMidName;
    @BindView(R.id.rl_today_root)
    RelativeLayout rlTodayRoot;
    @BindView(R.id.tv_today_reward)
    TextView tvTodayReward;
    @BindView(R.id.tv_check_in_tomorrow_reward_left_top_name)
    TextView tvCheckInTomorrowRewardLefttopName;
    @BindView(R.id.rl_tomorrow_left_top_name_root)
    RelativeLayout rlTomorrowLefttopNameRoot;
    @BindView(R.id.tv_check_in_tomorrow_reward_mid_name)
    TextView tvCheckInTomorrowRewardMidName;
    @BindView(R.id.rl_tomorrow_root)
    RelativeLayout rlTomorrowRoot;
    @BindView(R.id.tv_tomorrow_reward)
    TextView tvTomorrowReward;
    @BindView(R.id.check_in_line_1)
    ImageView checkInLine1;
    @BindView(R.id.check_in_yout_have_days)
    TextView checkInYouHaveDays;
    @BindView(R.id.check_in_rl_mid_root_1)
    RelativeLayout checkInRlMidRoot1;
    @BindView(R.id.img_check_in_spin)
    ImageView imgCheckInSpin;
    @BindView(R.id.check_special_center)
    ImageView checkInSpinCenter;
    @BindView(R.id.check_in_rl_mid_root_2)
    ConstraintLayout checkInRlMidRoot2;
    @BindView(R.id.check_challenge)
    TextView checkInChallenge;
    @BindView(R.id.img_check_in_today_reward)
    ImageView imgCheckInTodayReward;
    @BindView(R.id.img_check_in_tomorrow_reward)
    ImageView imgCheckInTomorrowReward;
    @BindView(R.id.check_complete_win)
    TextView checkInCompleteWin;
    @BindView(R.id.check_effective_date)
    TextView checkInEffectiveDate;
    @BindView(R.id.check_in_rule)
    TextView checkInRule;
    @BindView(R.id.check_in_btn_selected)
    TextView checkInBtnSelected;
    @BindView(R.id.check_in_btn_unselected)
    TextView checkInBtnUnselected;
    @BindView(R.id.img_load_view)
    ImageView imgLoagingView;
    @BindView(R.id.ll_loading_root)
    LinearLayout llLoadingRoot;
    @BindView(R.id.ll_fill_check_tips_root)
    LinearLayout llFillCheckTipsRoot;
    @BindView(R.id.tv_fill_check_confirm)
    TextView tvFillCheckConfirm;
    @BindView(R.id.img_close)
    ImageView ivClose;

    /**
     * Delayed action posted on the wheel view after the spin. It is kept so onDestroy can remove
     * it before it fires on a dead activity.
     */
    private Runnable spinRunnable;
    /**
     * Scale animation that runs before the backfill prompt appears. It is kept so onDestroy can
     * end it.
     */
    private AnimatorSet fadeAnimator;
    /**
     * Scale-in and fade-in of the wheel container. It is kept so onDestroy can end it.
     */
    private AnimatorSet spinAnimator;
    /**
     * Current check-in state. It comes from the manager in onCreate and is replaced by the server
     * response in clkBtnFillCheckConfirm.
     */
    private CheckInInfo checkInInfo;
    /**
     * Trigger of the last setupViews call ("init" or "fillcheck"). clkBtnSelected reads it to
     * choose which click event to track.
     */
    private String checkInTrigger;
    /**
     * The activity itself. Asynchronous callbacks pass it to ActivityUtils.isActivityAlive before
     * touching views.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in
        // this content view.
        setContentView(veeu.watch.funny.video.vlog.moment.R.layout.veeu_dialog_daily_check_in);
        ButterKnife.bind(this);
        context = this;
        // These fields belong to the base dialog activity, so they can only be assigned once the
        // content view exists.
        dialogRoot = findViewById(R.id.dialog_root);
        dialogViewRoot = findViewById(R.id.dialog_view_root);
        // Without check-in data there is nothing to show, so the dialog closes at once.
        checkInInfo = CheckInDialogManager.getInstance().getCheckInInfo();
        if (checkInInfo == null) {
            finish();
            return;
        }
        setupViews("init");
    }

    /**
     * Fills every text of the dialog from checkInInfo and binds the two reward slots. With "init",
     * the today slot shows today_reward. The tomorrow slot shows fill_reward, else
     * next_day_reward, else it is hidden along with its divider. With "fillcheck", the today slot
     * shows fill_reward and the tomorrow slot shows next_day_reward or is hidden. Each call also
     * records a show event with the trigger.
     */
    private void setupViews(String trigger) {
        this.checkInTrigger = trigger;
        CheckInTracker.trackShow(checkInInfo, trigger, getClass().getName());
        String challengeDays = String.valueOf(checkInInfo.getTotal_days());
        String combineChallengeDays = String.format(context.getResources().getString(R.string
                        .veeu_new_check_in_days_challenge),
                challengeDays);
        checkInChallenge.setText(combineChallengeDays);
        String strWinCoins = context.getResources().getString(R.string
                .veeu_new_check_in_complete_coins);
        String percentS = "%s";
        // String.split takes a regex, but "%s" has no special characters, so it splits on the
        // literal placeholder. A template without "%s", or with "%s" at its very end (trailing
        // empty parts are dropped), gives fewer than two parts, and the view keeps its layout
        // text.
        String[] splitTextArray = strWinCoins.split(percentS);
        if(splitTextArray != null && splitTextArray.length >= 2) {
            String firstText = splitTextArray[0];
            String lastText = splitTextArray[1];
            // The prize amount is a fixed 100000 and is not read from checkInInfo. MessageFormat
            // formats it for the default locale, so in an English locale the styled part becomes
            // "$100,000".
            int totalCoins = 100000;
            String coins = "$" + MessageFormat.format("{0}", totalCoins);
            CharSequence stylizedText = new SpanTextBuilder.SpannableListBuilder(context)
                    .appendText(firstText)
                    .appendStyled(coins, veeu.watch.funny.video.vlog.moment.R.style.new_check_in_complete_coins_text_style)
                    .appendText(lastText)
                    .build();
            checkInCompleteWin.setText(stylizedText);
        }
        // Both dates are shown as month/day/year, e.g. "03/01/2024", and fill the two placeholders
        // of the effective-date string in order.
        String effectiveDateStart = String.valueOf(DateUtil.formatWithPattern(checkInInfo.getStart_date(), "MM/dd/yyyy"));
        String effectiveDateEnd = String.valueOf(DateUtil.formatWithPattern(checkInInfo.getEnd_date(), "MM/dd/yyyy"));
        String combineEffectiveDate = String.format(context.getResources().getString(R.string
                        .veeu_new_check_in_effective_date),
                effectiveDateStart, effectiveDateEnd);
        checkInEffectiveDate.setText(combineEffectiveDate);
        // With no rules URL, the link is made invisible but keeps its space in the layout, and it
        // is disabled. clkRule checks the URL again.
        if (TextUtils.isEmpty(checkInInfo.getRules_url())) {
            checkInRule.setVisibility(View.INVISIBLE);
            checkInRule.setEnabled(false);
        }
        // The checked-day count goes into the "%s" slot of the template with its own text style,
        // using the same split approach as the prize text.
        int youHaveDays = checkInInfo.getChecked_days();
        String youHaveDaysStr = context.getResources().getString(R.string
                .veeu_new_check_in_you_have_days);
        String[] youHaveDaysArray = youHaveDaysStr.split(percentS);
        if(youHaveDaysArray != null && youHaveDaysArray.length >= 2) {
            String youHaveDaysFront = youHaveDaysArray[0];
            String youHaveDaysLast = youHaveDaysArray[1];
            CharSequence youHaveDaysText = new SpanTextBuilder.SpannableListBuilder(context)
                    .appendText(youHaveDaysFront)
                    .appendStyled(String.valueOf(youHaveDays),
                            veeu.watch.funny.video.vlog.moment.R.style.new_check_in_times_text_style)
                    .appendText(youHaveDaysLast)
                    .build();
            checkInYouHaveDays.setText(youHaveDaysText);
        }
        int remain = checkInInfo.getRemaining_days();
        // Zero remaining days means the challenge is finished, so a one-off analytics event is
        // logged.
        if (0 == remain) {
            MonitorAssist.logFacebookEvent("check_in_full_completed");
        }
        if ("init".equals(trigger)) {
            if (checkInInfo.getToday_reward() != null) {
                bindReward(checkInInfo.getToday_reward().getType(), true,
                        checkInInfo.getToday_reward().getName(), trigger);
            }
        } else if ("fillcheck".equals(trigger)) {
            if (checkInInfo.getFill_reward() != null) {
                bindReward(checkInInfo.getFill_reward().getType(), true,
                        checkInInfo.getFill_reward().getName(), trigger);
            }
        }
        // The tomorrow slot is chosen separately from the today slot. In the first round a pending
        // fill reward takes priority over the next-day reward.
        if ("init".equals(trigger)) {
            if (checkInInfo.getFill_reward() != null) {
                bindReward(checkInInfo.getFill_reward().getType(), false,
                        checkInInfo.getFill_reward().getName(), trigger);
            } else if (checkInInfo.getNext_day_reward() != null) {
                bindReward(checkInInfo.getNext_day_reward().getType(), false,
                        checkInInfo.getNext_day_reward().getName(), trigger);
            } else {
                rlTomorrowRoot.setVisibility(View.GONE);
                checkInLine1.setVisibility(View.GONE);
            }
        } else if ("fillcheck".equals(trigger)) {
            if (checkInInfo.getNext_day_reward() != null) {
                bindReward(checkInInfo.getNext_day_reward().getType(), false,
                        checkInInfo.getNext_day_reward().getName(), trigger);
            } else {
                rlTomorrowRoot.setVisibility(View.GONE);
                checkInLine1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the icon and labels of one slot for one reward type. isToday picks the today slot and
     * the enabled icon; otherwise it picks the tomorrow slot and the "_disable" icon variant.
     * Coins show the name in the middle label, and prize opportunities show it in the top-left
     * label. Box, iPad and iPhone show only an icon, and "wheel" sets nothing here. For the
     * tomorrow slot in the first round, when isBackfillAvailable is true, the label and bottom tip
     * describe the backfill reward instead of the next-day one. Any today-slot call finally
     * switches to the wheel layout when the manager reports a wheel.
     */
    private void bindReward(String rewardType, boolean isToday,
            String rewardName, String trigger) {
        int imageResId = 0;
        int tvTipsResId = 0;
        if (CheckInRewardType.coins.toString().equals(rewardType)) {
            imageResId = isToday ? veeu.watch.funny.video.vlog.moment.R.drawable.check_in_coin :
                    veeu.watch.funny.video.vlog.moment.R.drawable.check_in_coin_disable;
            Drawable imageDraweble = context.getResources()
                    .getDrawable(imageResId);
            if (isToday) {
                tvTipsResId = R.string.veeu_new_check_in_today_reward;
                tvCheckInTodayRewardMidName.setText(rewardName);
                tvCheckInTodayRewardMidName.setVisibility(View.VISIBLE);
                imgCheckInTodayReward.setImageDrawable(imageDraweble);
                // Only the trigger decides the today label: the plain "today" text for the first
                // round, or the backfill-coins text after a fill check-in.
                if ("init".equals(trigger)) {
                    tvTipsResId = R.string.veeu_new_check_in_today_reward;
                } else if ("fillcheck".equals(trigger)) {
                    tvTipsResId = R.string.veeu_new_check_in_backfill_reward_coins;
                }
                tvTodayReward.setText(context.getResources().getString(tvTipsResId));
            } else {
                tvTipsResId = R.string.veeu_new_check_in_next_reward;
                int tvTipsBottomResId = 0;
                tvCheckInTomorrowRewardMidName.setText(rewardName);
                tvCheckInTomorrowRewardMidName.setVisibility(View.VISIBLE);
                imgCheckInTomorrowReward.setImageDrawable(imageDraweble);
                if ("init".equals(trigger)) {
                    // In the first round the tomorrow slot may be holding fill_reward (see
                    // setupViews), so its label and tip switch to backfill wording whenever both
                    // today and fill rewards exist.
                    tvTipsResId = isBackfillAvailable() ? R.string.veeu_new_check_in_backfill_reward_coins
                            : R.string.veeu_new_check_in_next_reward;
                    tvTipsBottomResId = isBackfillAvailable() ?
                            R.string.veeu_new_check_in_backfill_bottom_coins_tips :
                            R.string.veeu_new_check_in_tomorrow_bottom_coins_tips;
                } else if ("fillcheck".equals(trigger)) {
                    tvTipsBottomResId = R.string.veeu_new_check_in_tomorrow_bottom_coins_tips;
                }
                tvTomorrowReward.setText(context.getResources().getString(tvTipsResId));
                // tvTipsBottomResId stays 0 only for a trigger other than "init" or "fillcheck".
                // In that case the tip is hidden but keeps its space.
                if(tvTipsBottomResId != 0) {
                    tvBottomTips.setText(context.getResources().getString(tvTipsBottomResId));
                    tvBottomTips.setVisibility(View.VISIBLE);
                } else {
                    tvBottomTips.setVisibility(View.INVISIBLE);
                }
            }
        } else if (CheckInRewardType.prize_opportunity.toString().equals(rewardType)) {
            // Prize opportunities use the redeem icon when enabled and the cash icon when
            // disabled.
            imageResId = isToday ? veeu.watch.funny.video.vlog.moment.R.drawable.check_in_redeem :
                    veeu.watch.funny.video.vlog.moment.R.drawable.check_in_cash_disable;
            Drawable imageDraweble = context.getResources()
                    .getDrawable(imageResId);
            if (isToday) {
                tvTipsResId = R.string.veeu_new_check_in_today_reward;
                tvCheckInTodayRewardLefttopName.setText(rewardName);
                rlTodayLefttopNameRoot.setVisibility(View.VISIBLE);
                imgCheckInTodayReward.setImageDrawable(imageDraweble);
                if ("init".equals(trigger)) {
                    tvTipsResId = R.string.veeu_new_check_in_today_reward;
                } else if ("fillcheck".equals(trigger)) {
                    tvTipsResId = R.string.veeu_new_check_in_backfill_reward_redeem;
                }
                tvTodayReward.setText(context.getResources().getString(tvTipsResId));
            } else {
                tvTipsResId = R.string.veeu_new_check_in_next_reward;
                int tvTipsBottomResId = 0;
                tvCheckInTomorrowRewardLefttopName.setText(rewardName);
                rlTomorrowLefttopNameRoot.setVisibility(View.VISIBLE);
                imgCheckInTomorrowReward.setImageDrawable(imageDraweble);
                if ("init".equals(trigger)) {
                    tvTipsResId = isBackfillAvailable() ?
                            R.string.veeu_new_check_in_backfill_reward_redeem :
                            R.string.veeu_new_check_in_next_reward;
                    tvTipsBottomResId = isBackfillAvailable() ?
                            R.string.veeu_new_check_in_backfill_bottom_redeem_tips :
                            R.string.veeu_new_check_in_tomorrow_bottom_redeem_tips;
                } else if ("fillcheck".equals(trigger)) {
                    tvTipsBottomResId = R.string.veeu_new_check_in_tomorrow_bottom_redeem_tips;
                }
                tvTomorrowReward.setText(context.getResources().getString(tvTipsResId));
                if(tvTipsBottomResId != 0) {
                    tvBottomTips.setText(context.getResources().getString(tvTipsBottomResId));
                    tvBottomTips.setVisibility(View.VISIBLE);
                } else {
                    tvBottomTips.setVisibility(View.INVISIBLE);
                }
            }
        } else if (CheckInRewardType.treasure_box.toString().equals(rewardType)) {
            imageResId = isToday ? veeu.watch.funny.video.vlog.moment.R.drawable.check_in_box :
                    veeu.watch.funny.video.vlog.moment.R.drawable.check_in_box_disable;
            Drawable imageDraweble = context.getResources()
                    .getDrawable(imageResId);
            if (isToday) {
                tvTipsResId = R.string.veeu_new_check_in_today_reward;
                imgCheckInTodayReward.setImageDrawable(imageDraweble);
                if ("init".equals(trigger)) {
                    tvTipsResId = R.string.veeu_new_check_in_today_reward;
                } else if ("fillcheck".equals(trigger)) {
                    tvTipsResId = R.string.veeu_new_check_in_backfill_reward_box;
                }
                tvTodayReward.setText(context.getResources().getString(tvTipsResId));
            } else {
                tvTipsResId = R.string.veeu_new_check_in_next_reward;
                int tvTipsBottomResId = 0;
                imgCheckInTomorrowReward.setImageDrawable(imageDraweble);
                if ("init".equals(trigger)) {
                    tvTipsResId = isBackfillAvailable() ? R.string
                            .veeu_new_check_in_backfill_reward_box
                            : R.string.veeu_new_check_in_next_reward;
                    tvTipsBottomResId = isBackfillAvailable() ?
                            R.string.veeu_new_check_in_backfill_bottom_box_tips :
                            R.string.veeu_new_check_in_tomorrow_bottom_box_tips;
                } else if ("fillcheck".equals(trigger)) {
                    tvTipsBottomResId = R.string.veeu_new_check_in_tomorrow_bottom_box_tips;
                }
                tvTomorrowReward.setText(context.getResources().getString(tvTipsResId));
                if(tvTipsBottomResId != 0) {
                    tvBottomTips.setText(context.getResources().getString(tvTipsBottomResId));
                    tvBottomTips.setVisibility(View.VISIBLE);
                } else {
                    tvBottomTips.setVisibility(View.INVISIBLE);
                }
            }
        } else if (CheckInRewardType.wheel.toString().equals(rewardType)) {

        } else if (CheckInRewardType.ipad.toString().equals(rewardType)) {
            imageResId = isToday ? veeu.watch.funny.video.vlog.moment.R.drawable.check_in_ipad :
                    veeu.watch.funny.video.vlog.moment.R.drawable.check_in_ipad_disable;
            Drawable imageDraweble = context.getResources()
                    .getDrawable(imageResId);
            if (isToday) {
                tvTipsResId = R.string.veeu_new_check_in_today_reward;
                imgCheckInTodayReward.setImageDrawable(imageDraweble);
                if ("init".equals(trigger)) {
                    tvTipsResId = R.string.veeu_new_check_in_today_reward;
                } else if ("fillcheck".equals(trigger)) {
                    tvTipsResId = R.string.veeu_new_check_in_backfill_reward_ipad;
                }
                tvTodayReward.setText(context.getResources().getString(tvTipsResId));
            } else {
                tvTipsResId = R.string.veeu_new_check_in_next_reward;
                int tvTipsBottomResId = 0;
                imgCheckInTomorrowReward.setImageDrawable(imageDraweble);
                if ("init".equals(trigger)) {
                    tvTipsResId = isBackfillAvailable() ?
                            R.string.veeu_new_check_in_backfill_reward_ipad
                            : R.string.veeu_new_check_in_next_reward;
                    tvTipsBottomResId = isBackfillAvailable() ?
                            R.string.veeu_new_check_in_backfill_bottom_ipad_tips :
                            R.string.veeu_new_check_in_tomorrow_bottom_ipad_tips;
                } else if ("fillcheck".equals(trigger)) {
                    tvTipsBottomResId = R.string.veeu_new_check_in_tomorrow_bottom_ipad_tips;
                }
                tvTomorrowReward.setText(context.getResources().getString(tvTipsResId));
                if(tvTipsBottomResId != 0) {
                    tvBottomTips.setText(context.getResources().getString(tvTipsBottomResId));
                    tvBottomTips.setVisibility(View.VISIBLE);
                } else {
                    tvBottomTips.setVisibility(View.INVISIBLE);
                }
            }
        } else if (CheckInRewardType.iphone.toString().equals(rewardType)) {
            imageResId = isToday ? veeu.watch.funny.video.vlog.moment.R.drawable.check_in_iphone :
                    veeu.watch.funny.video.vlog.moment.R.drawable.check_in_iphone_disable;
            Drawable imageDraweble = context.getResources()
                    .getDrawable(imageResId);
            if (isToday) {
                tvTipsResId = R.string.veeu_new_check_in_today_reward;
                imgCheckInTodayReward.setImageDrawable(imageDraweble);
                if ("init".equals(trigger)) {
                    tvTipsResId = R.string.veeu_new_check_in_today_reward;
                } else if ("fillcheck".equals(trigger)) {
                    tvTipsResId = R.string.veeu_new_check_in_backfill_reward_iphone;
                }
                tvTodayReward.setText(context.getResources().getString(tvTipsResId));
            } else {
                tvTipsResId = R.string.veeu_new_check_in_next_reward;
                int tvTipsBottomResId = 0;
                imgCheckInTomorrowReward.setImageDrawable(imageDraweble);
                if ("init".equals(trigger)) {
                    tvTipsResId = isBackfillAvailable() ?
                            R.string.veeu_new_check_in_backfill_reward_iphone
                            : R.string.veeu_new_check_in_next_reward;
                    tvTipsBottomResId = isBackfillAvailable() ?
                            R.string.veeu_new_check_in_backfill_bottom_iphone_tips :
                            R.string.veeu_new_check_in_tomorrow_bottom_iphone_tips;
                } else if ("fillcheck".equals(trigger)) {
                    tvTipsBottomResId = R.string.veeu_new_check_in_tomorrow_bottom_iphone_tips;
                }
                tvTomorrowReward.setText(context.getResources().getString(tvTipsResId));
                if(tvTipsBottomResId != 0) {
                    tvBottomTips.setText(context.getResources().getString(tvTipsBottomResId));
                    tvBottomTips.setVisibility(View.VISIBLE);
                } else {
                    tvBottomTips.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The wheel replaces the middle reward block only for the today slot. The bitmap cached by
        // the manager is used when present: the fill-wheel image after a fill check-in, otherwise
        // the regular wheel.
        if (isToday && CheckInDialogManager.getInstance().hasWheel(checkInInfo)) {
            checkInRlMidRoot1.setVisibility(View.GONE);
            checkInRlMidRoot2.setVisibility(View.VISIBLE);
            Bitmap bitmap = null;
            if ("fillcheck".equals(trigger)) {
                bitmap = CheckInDialogManager.getInstance().getFillWheelBitmap();
            } else {
                bitmap = CheckInDialogManager.getInstance().getWheelBitmap();
            }
            if (bitmap != null) {
                imgCheckInSpin.setImageBitmap(bitmap);
                spinAnimator = AnimationUtil
                        .scaleInFadeIn(checkInRlMidRoot2, 400L, null);
            } else {
                // With no cached bitmap, the wheel image is loaded from its URL. The container is
                // scaled and faded in only after the image arrives.
                CheckInDialogManager.getInstance().loadBitmap(context, checkInInfo
                        .getWheel().getPicture_url(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                            GlideAnimation<? super Bitmap> glideAnimation) {
                        // only update the wheel while the activity is still alive
                        if (resource != null && ActivityUtils.isActivityAlive(context)) {
                            imgCheckInSpin.setImageBitmap(resource);
                            spinAnimator = AnimationUtil
                                    .scaleInFadeIn(checkInRlMidRoot2, 400L, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * bindReward only ever makes name labels and the wheel visible. This puts the slots back to
     * their first-round state before setupViews runs a second time, so labels left by the earlier
     * reward types do not stay on screen.
     */
    private void resetRewardViews() {
        tvCheckInTodayRewardMidName.setVisibility(View.GONE);
        tvCheckInTomorrowRewardMidName.setVisibility(View.GONE);
        rlTodayLefttopNameRoot.setVisibility(View.GONE);
        rlTomorrowLefttopNameRoot.setVisibility(View.GONE);
        checkInRlMidRoot1.setVisibility(View.VISIBLE);
        checkInRlMidRoot2.setVisibility(View.GONE);
        tvBottomTips.setVisibility(View.INVISIBLE);
    }

    /**
     * Backfill is offered only when both a today reward and a fill reward are present. A null
     * checkInInfo counts as unavailable.
     */
    private boolean isBackfillAvailable() {
        return checkInInfo != null && checkInInfo.getToday_reward() != null
                && checkInInfo.getFill_reward() != null;
    }

    /**
     * Returns null when the server sent no reward_result. Every type comparison in
     * handleRewardResult then fails, so a click does nothing.
     */
    private String getRewardType() {
        String rewardType = null;
        if (checkInInfo.getReward_result() != null) {
            rewardType = checkInInfo.getReward_result().getType();
        }
        return rewardType;
    }

    /**
     * Coins with a wheel: the wheel spins for 1000 ms, and the reward dialog opens after 1200 ms,
     * so it appears once the wheel has stopped. The buttons are switched off at the same moment.
     * Coins without a wheel show the dialog at once. A prize opportunity opens redemption through
     * the manager. Other types do nothing.
     */
    private void handleRewardResult() {
        String rewardType = getRewardType();
        if (CheckInRewardType.coins.toString().equals(rewardType)) {
            if (CheckInDialogManager.getInstance().hasWheel(checkInInfo)) {
                startSpinAnimation(imgCheckInSpin, checkInInfo.getWheel().getStop_angle());
                spinRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delayed run can land after the user has closed the dialog, so the
                        // views are touched only while the activity is alive.
                        if (ActivityUtils.isActivityAlive(context)) {
                            showRewardToast();
                            setButtonsEnabled(false);
                        }
                    }
                };
                imgCheckInSpin.postDelayed(spinRunnable, 1200);
            } else {
                showRewardToast();
                setButtonsEnabled(false);
            }
        } else if (CheckInRewardType.prize_opportunity.toString().equals(rewardType)) {
            CheckInDialogManager.getInstance().goToRedeem(this);
        }
    }

    /**
     * Toggles the two button views as a pair. false hides the selected button, shows and enables
     * the unselected one, and disables the wheel centre. true does the reverse, as after a
     * successful fill check-in.
     */
    private void setButtonsEnabled(boolean enabled) {
        checkInBtnSelected.setVisibility(enabled ? View.VISIBLE : View.GONE);
        checkInBtnUnselected.setVisibility(enabled ? View.GONE : View.VISIBLE);
        checkInBtnUnselected.setEnabled(!enabled);
        checkInSpinCenter.setEnabled(enabled);
    }

    /**
     * Closing the reward dialog leads straight to the backfill prompt. showFillCheckTips then
     * decides whether a backfill is actually available.
     */
    private void showRewardToast() {
        if (checkInInfo != null && checkInInfo.getReward_result() != null) {
            CheckInDialogManager.getInstance().showRewardDialog(this,
                    checkInInfo.getReward_result().getToast(), new ToastUtils.DismissCallback() {
                        @Override
                        public void onRemoved() {
                            showFillCheckTips(true);
                        }
                    });
        }
    }

    /**
     * true hides the bottom panel and shows the backfill prompt, but only when
     * isBackfillAvailable. With a wheel, the switch waits for a 400 ms scale of the wheel
     * container from 0 to full size. false restores the bottom panel and hides the prompt. Nothing
     * happens once the activity is no longer alive.
     */
    private void showFillCheckTips(final boolean show) {
        if (ActivityUtils.isActivityAlive(context)) {
            if (show) {
                if (isBackfillAvailable()) {
                    if (CheckInDialogManager.getInstance().hasWheel(checkInInfo)) {
                        fadeAnimator = AnimationUtil
                                .animateScaleWithInterpolator(checkInRlMidRoot2, 0, 1.0F, 0, 1.0F, 400L, Animation.RELATIVE_TO_SELF, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The animation can end after the activity is gone, so the
                                        // liveness check is repeated here.
                                        if (ActivityUtils.isActivityAlive(context)) {
                                            rlDialBottomRoot.setVisibility(View.GONE);
                                            llFillCheckTipsRoot.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                    } else {
                        rlDialBottomRoot.setVisibility(View.GONE);
                        llFillCheckTipsRoot.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                rlDialBottomRoot.setVisibility(View.VISIBLE);
                llFillCheckTipsRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rotates about the view centre from 0 to three full turns plus stopAngle. For example,
     * stopAngle 45 gives 1125 degrees, ending at 45. setFillAfter keeps the wheel at the final
     * angle, and the decelerate interpolator slows it into the stop.
     */
    private void startSpinAnimation(View view, float stopAngle) {
        RotateAnimation animation = new RotateAnimation(0, 1080f + stopAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(1000);
        animation.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(animation);
    }

    private void stopAnimation(View view) {
        view.clearAnimation();
    }

    /**
     * Removes the pending post-spin action so it cannot run after destruction. The null check
     * covers views that were never bound.
     */
    private void stopSpinCallbacks() {
        if (imgCheckInSpin != null) {
            imgCheckInSpin.removeCallbacks(spinRunnable);
        }
    }

    /**
     * Opens the rules page in a web view with the stored access token appended as a query
     * parameter, tagged "check_in". The rules URL is used as given with "?" added directly, so it
     * is expected to carry no query of its own.
     */
    private void openRules(Activity activity) {
        VeeuIntentMaker.openWebView(activity, null, checkInInfo.getRules_url()
                        + "?access_token="
                        + PreferenceStore.getInstance().getAccessToken(),
                "check_in");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to the manager's location-permission handler after the
        // platform handling.
        CheckInDialogManager.getInstance().onLocationPermissionResult(this, requestCode,
                permissions, grantResults);
    }

    /**
     * Stops everything that could call back into this activity: the delayed spin action, the view
     * animations and both animator sets. It then resets the manager's shared check-in state, so a
     * later dialog starts from fresh data.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSpinCallbacks();
        stopAnimation(imgCheckInSpin);
        stopAnimation(checkInRlMidRoot2);
        if (fadeAnimator != null) {
            fadeAnimator.end();
        }
        if (spinAnimator != null) {
            spinAnimator.end();
        }
        CheckInDialogManager.getInstance().reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with request code 10001 and result code 20001 shows the backfill prompt when a
        // backfill is available. It covers the redemption flow opened by handleRewardResult, which
        // has no reward dialog of its own.
        if (requestCode == 10001 && resultCode == 20001 &&
                isBackfillAvailable()) {
            showFillCheckTips(true);
        }
    }

    @OnClick
    void clkRule() {
        // The link is also disabled when the URL is empty, and this check keeps a stray click from
        // opening an empty page.
        if(!TextUtils.isEmpty(checkInInfo.getRules_url())) {
            openRules(this);
        }
    }

    @OnClick
    void clkImgClose() {
        CheckInTracker.trackClose(getClass().getName());
        finish();
    }

    /**
     * The click is tracked as a regular reward click or a make-up reward click, depending on which
     * round setupViews last showed, before the reward result is handled.
     */
    @OnClick
    void clkBtnSelected() {
        if("init".equals(checkInTrigger)) {
            CheckInTracker.trackRewardClick(getClass().getName());
        } else if("fillcheck".equals(checkInTrigger)) {
            CheckInTracker.trackMakeUpRewardClick(getClass().getName());
        }
        handleRewardResult();
    }

    @OnClick
    void clkBtnFillCheckConfirm() {
        // The confirm button is disabled while the request runs, so repeated taps cannot send
        // repeated fill check-ins. It is re-enabled only on an unsuccessful response or a failure.
        showLoading();
        tvFillCheckConfirm.setEnabled(false);
        VeeuApiService.fillCheckIn(new retrofit2.Callback<CheckInInfo>() {
            @Override
            public void onResponse(Call<CheckInInfo> call, Response<CheckInInfo> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    CheckInInfo checkInInfo = response.body();
                    // The new state is applied only when the response carries both a reward result
                    // and a fill reward, and the activity is still alive. Otherwise the loader is
                    // hidden, the old state stays, and the confirm button remains disabled.
                    if (checkInInfo != null && checkInInfo.getReward_result() != null &&
                            checkInInfo.getFill_reward() != null) {
                        if (ActivityUtils.isActivityAlive(context)) {
                            // The local variable shadows the field, so the qualified name is
                            // needed to replace the activity's state.
                            DailyCheckInDialogActivity.this.checkInInfo = checkInInfo;
                            showFillCheckTips(false);
                            // Order matters here: hide the prompt, clear the old slot views,
                            // rebind with "fillcheck", then re-enable the buttons so the user can
                            // claim the fill reward.
                            resetRewardViews();
                            setupViews("fillcheck");
                            setButtonsEnabled(true);
                        }
                    }
                } else {
                    tvFillCheckConfirm.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<CheckInInfo> call, Throwable t) {
                hideLoading();
                tvFillCheckConfirm.setEnabled(true);
            }
        });
    }

    /**
     * Shows the loading overlay and starts its spinning icon. hideLoading clears that animation
     * before hiding the overlay.
     */
    private void showLoading() {
        llLoadingRoot.setVisibility(View.VISIBLE);
        AnimationUtil.startSpin(imgLoagingView);
    }

    private void hideLoading() {
        imgLoagingView.clearAnimation();
        llLoadingRoot.setVisibility(View.GONE);
    }
}
