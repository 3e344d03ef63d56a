/*
 * Shows a full-screen overlay for one of two results, a lucky-wheel spin or an opened treasure
 * box, and runs the closing coin animation before handing control back. A show method fills the
 * matching dialog and sets the shared state (rewardType, totalCoins, betCoins). A button click
 * then hides the dialog content, flies coins from the dialog logo to the coin counter and fades in
 * a "+N" label while the logo fades out. When the coin animation reports it has finished, the
 * counter shows the new total, the label fades out, and the fade-out's end callback notifies the
 * listener that fits the mode. Animators are built lazily and reused, and are discarded on detach
 * or when the view becomes GONE.
 */
package com.daltedex.veeu.others.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.business.func.hades.BBaseTemplate;
import com.daltedex.business.func.hades.ITemplate;
import com.daltedex.veeu.ad.AdCustomBaseView;
import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.others.R;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.eldedor.android.mediation.compat.MaterialViewCompat;

import java.text.MessageFormat;

import unnamed.CoinFormatter;
import unnamed.CoinsAnimator;
import unnamed.DateUtil;
import unnamed.Logger;
import unnamed.MonitorAssist;

/**
 * One inflated layout holds both dialogs; rewardType picks whose logo, container and close button
 * the shared coin animation uses and which listener hears the end.
 */
public class SpinCoverLayout extends RelativeLayout {

    private static String TAG = "SpinCoverLayout";

    /**
     * Called when the fade-out ends in spin mode: onSpinAgain if the spin-again button started it,
     * otherwise onSpinClosed.
     */
    public interface SpinResultListener {
        void onSpinClosed();
        void onSpinAgain();
    }

    /**
     * Supplied anew by each showTreasure call. If it is null in treasure mode, the end callback
     * falls through to spinListener instead.
     */
    public interface TreasureFinishListener {
        void onTreasureClosed();
    }

    private Context context;
    private SpinResultListener spinListener;
    private TreasureFinishListener treasureListener;

    // rewardDialogRoot
    RelativeLayout rewardDialog;//奖励弹窗
    ImageView closeButton;// 关闭按钮
    TextView congratulationsText;
    TextView descriptionText;
    RelativeLayout rewardMainContainer;// 包裹主要内容,用于隐藏
    ImageView rewardLogo;// logo，弹窗主角
    RelativeLayout rewardAnimPlayground;// 飞金币动画播放场景
    LinearLayout treasureProgressLayout;
    TextView treasureProgressText;

    // treasureDialog
    RelativeLayout treasureDialog;

    RelativeLayout treasureMainContainer;
    TextView treasureCongratulationsText;
    TextView treasureDescriptionText;
    ImageView treasureLogo;
    ImageView treasureCloseButton;

    RelativeLayout adTreasureContainer;// 用于放置开宝箱广告

    RelativeLayout adSpinContainer;
    MaterialViewCompat adSpinView;

    // coins count
    LinearLayout coinsCountContainer;
    ImageView coinsCountIcon;

    TextView coinsCountText;
    TextView addCoinsLabel;// 数量增加显示
    /**
     * Balance after the reward, barCoins plus earnedCoins (e.g. 500 + 120 = 620), written to the
     * counter only when the coins arrive.
     */
    int totalCoins;
    /**
     * Set only by showSpinResult, yet reported by both click-tracking paths, so a treasure claim
     * reports the last spin's bet (0 if none was shown).
     */
    int betCoins;

    /**
     * Length in milliseconds of the coin flight; addCoinsAnimDuration is the length of the label
     * fade-in and logo fade-out that run alongside it.
     */
    final int spinAnimDuration = 600;
    final int addCoinsAnimDuration = 1200;

    /**
     * Read by the fade-out end callback to choose onSpinAgain or onSpinClosed; only the two
     * spin-dialog actions set it.
     */
    private boolean spinAgain = false;

    final int spinMode = 1;
    final int treasureMode = 2;
    /**
     * Stays 0 until a show method runs; startRewardAnimation then treats 0 as spin mode, but the
     * logo fade changes neither logo for 0.
     */
    private int rewardType;// 1为普通转盘模式，2为开宝箱模式

    private AnimatorSet coinsAnimatorSet;// 加金币文字淡入和logo淡出的动画，不包括飞金币
    private CoinsAnimator rewardAnimHelper;// 飞金币动画
    private Animation scaleAnimation;// 放大缩小的动画
    private ValueAnimator fadeOutAnimator;// 淡出动画

    private String pageId;

    /**
     * Builds all child views at once; the treasure listener arrives later through showTreasure.
     */
    public SpinCoverLayout(Context context, SpinResultListener listener) {
        super(context);
        this.context = context;
        spinListener = listener;
        initViews();
    }

    private void initViews() {
        // Inflating with a null parent drops the root element's layout_ attributes, so addView
        // gives it default layout params.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_spin_cover, null);
        addView(root);
        closeButton = root.findViewById(R.id.veeu_lucky_wheel_dialog_close);
        rewardDialog = root.findViewById(R.id.reward_dialog);
        congratulationsText = root.findViewById(R.id.spin_dialog_congratulations);
        descriptionText = root.findViewById(R.id.cong_description);
        rewardMainContainer = root.findViewById(R.id.reward_main_container);
        rewardLogo = root.findViewById(R.id.reward_dialog_logo);
        rewardAnimPlayground = root.findViewById(R.id.reward_anim_playground);

        coinsCountContainer = root.findViewById(R.id.coins_count_container);
        coinsCountIcon = root.findViewById(R.id.coins_count_iv);

        coinsCountText = root.findViewById(R.id.coins_count_tv);
        addCoinsLabel = root.findViewById(R.id.add_coins_label);
        treasureProgressLayout = root.findViewById(R.id.treasure_progress_ll);
        treasureProgressText = root.findViewById(R.id.treasure_progress_tv);

        treasureDialog = root.findViewById(R.id.treasure_dialog);

        treasureMainContainer = root.findViewById(R.id.treasure_main_container);
        treasureCongratulationsText = root.findViewById(R.id.treasure_dialog_congratulations);
        treasureDescriptionText = root.findViewById(R.id.treasure_description);
        treasureLogo = root.findViewById(R.id.treasure_dialog_logo);
        treasureCloseButton = root.findViewById(R.id.veeu_lucky_treasure_dialog_close);

        adSpinContainer = root.findViewById(R.id.ad_spin_container);
        adTreasureContainer = root.findViewById(R.id.ad_treasure_container);

        adSpinView = root.findViewById(R.id.ad_spin_view);

        // Both close icons and both action buttons end in startRewardAnimation; they differ only
        // in the spinAgain flag and in what they report.
        root.findViewById(R.id.veeu_lucky_wheel_dialog_close)
                .setOnClickListener(this::onSpinCloseClick);
        root.findViewById(R.id.btn_spin_again)
                .setOnClickListener(this::onSpinAgainClick);
        root.findViewById(R.id.btn_treasure_confirm)
                .setOnClickListener(this::onTreasureConfirmClick);
        root.findViewById(R.id.veeu_lucky_treasure_dialog_close)
                .setOnClickListener(this::onTreasureCloseClick);

        // pageId stays null for any other context and is passed as is to both ad requests.
        if (context instanceof VeeuActivity) {
            pageId = ((VeeuActivity)context).getPageId();
        }

    }

    /**
     * 点击转盘弹窗的关闭按钮
     */
    public final void onSpinCloseClick(View view) {
        closeSpinDialog();
    }

    /**
     * 点击再转一次按钮
     */
    public final void onSpinAgainClick(View view) {
        spinAgain();
    }

    /**
     * 点击领取按钮
     */
    public final void onTreasureConfirmClick(View view) {
        claimTreasureReward();
    }

    /**
     * 点击宝箱弹窗的关闭按钮
     */
    public final void onTreasureCloseClick(View view) {
        // The treasure close icon claims the reward exactly like the confirm button, tracking
        // event included.
        claimTreasureReward();
    }

    /**
     * 消费所有触摸事件，不向下层传递
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps touches that reach this overlay from being handled by views
        // underneath it.
        return true;
    }

    /**
     * Clears spinAgain so that the end callback reports onSpinClosed even if an earlier run had
     * set it.
     */
    public void closeSpinDialog() {
        spinAgain = false;
        startRewardAnimation();
    }

    /**
     * The flag must be set before the animation starts, because the fade-out end callback reads it
     * much later.
     */
    void spinAgain() {
        spinAgain = true;
        startRewardAnimation();
        EventLog.LuckySpinData mReportData = new EventLog.LuckySpinData();
        mReportData.bet_coins = betCoins;
        mReportData.multiply_factor = -1;
        VeeuApplicationTracker.getIns().clickSpinAgain(mReportData, SpinCoverLayout.class.getName(), System.currentTimeMillis());
    }

    /**
     * Leaves spinAgain unchanged; it only matters here if treasureListener is null and the spin
     * listener gets the callback.
     */
    void claimTreasureReward() {
        startRewardAnimation();
        EventLog.LuckySpinData mReportData = new EventLog.LuckySpinData();
        mReportData.bet_coins = betCoins;
        mReportData.multiply_factor = -1;
        VeeuApplicationTracker.getIns().clickToClaimSpinNTimesReward(mReportData, SpinCoverLayout.class.getName(), System.currentTimeMillis());
    }

    /**
     * Clears the container first, so repeated showTreasure calls do not stack ad views. A new view
     * is added only when showAdInTest allows the position. Both callbacks are empty, so the added
     * view stays visible whatever the load result.
     */
    private void loadEmbeddedAd(int adPosition, RelativeLayout adContainer) {
        adContainer.removeAllViews();

        if (AdFetchManager.showAdInTest(adPosition)) {
            BBaseMaterialViewCompat adView = new BBaseMaterialViewCompat(context);
            ViewGroup.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            adView.setLayoutParams(params);
            adContainer.addView(adView);

            AdFetchManager.showEmbeddedAd(adPosition, "task_commit",
                    "lucky_spin", pageId, adView,
                    new AdCustomBaseView(R.layout.ad_task_commit_template),
                    new AdFetchManager.IAdCallback() {
                        @Override
                        public void onSuccess() {}

                        @Override
                        public void onFailed() {}
                    });
        }
    }

    /**
     * Hides the view before the request and shows it only on onSuccess, so it stays GONE on
     * failure or when showAdInTest refuses the position.
     */
    private void loadTemplateAd(int adPosition, MaterialViewCompat adView, ITemplate template) {
        adView.setVisibility(GONE);
        if (AdFetchManager.showAdInTest(adPosition)) {
            AdFetchManager.showEmbeddedAdUseTemplate(adPosition, "task_commit", "lucky_spin",
                    pageId, adView, template, new AdFetchManager.IAdCallback() {
                        @Override
                        public void onSuccess() {
                            adView.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onFailed() {
                            adView.setVisibility(GONE);
                        }
                    });
        }
    }

    /**
     * 更新spin模式下的文案
     * @param earnedCoins 赚取的金币数
     * @param betCoins 下注金币数
     * @param treasureProgress 当前多少次开了宝箱
     * @param treasureCount 多少次可以开一个宝箱
     */
    private void updateRewardTexts(int earnedCoins, int betCoins, int treasureProgress, int treasureCount) {
        // Three outcomes: more than the bet gives congratulations with the amount (bet 100, earned
        // 250), equal gives the tie text with no description, and less gives try-again with the
        // lost-coins text formatted from earnedCoins.
        if (earnedCoins > betCoins) {
            congratulationsText.setText(R.string.veeu_congratulations);
            congratulationsText.setVisibility(VISIBLE);
            String congrats = String.format(
                    getResources().getQuantityString(R.plurals.reward_coins_new_description, earnedCoins)
                    , CoinFormatter.formatNumber(earnedCoins));
            if (DateUtil.isEnglish()) {
                SpannableString coinsString = new SpannableString(congrats);
                // The highlight starts two characters after the first 'n' in the English text and
                // spans the formatted number. It depends on the string wording: with no 'n' it
                // starts at 1, and an end past the text length makes setSpan throw.
                int start = congrats.indexOf('n') + 2;
                int end = start + CoinFormatter.formatNumber(earnedCoins).length();
                coinsString.setSpan(new TextAppearanceSpan(context, R.style.luckywheel_reward_highlight_style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionText.setText(coinsString);
            } else {
                descriptionText.setText(congrats);
            }
            descriptionText.setVisibility(VISIBLE);
        } else if (earnedCoins == betCoins) {
            congratulationsText.setText(R.string.veeu_bet_tie);
            congratulationsText.setVisibility(VISIBLE);
            descriptionText.setVisibility(GONE);
        } else {
            congratulationsText.setText(R.string.veeu_spin_try_again);
            congratulationsText.setVisibility(VISIBLE);
            String lostCoins = String.format(
                    getResources().getQuantityString(R.plurals.reward_coins_lost_description
                            , earnedCoins), CoinFormatter.formatNumber(earnedCoins));
            if (DateUtil.isEnglish()) {
                SpannableString coinsString = new SpannableString(lostCoins);
                // Same positioning as the win branch, anchored two characters after the first 't'
                // of the lost-coins text.
                int start = lostCoins.indexOf('t') + 2;
                int end = start + CoinFormatter.formatNumber(earnedCoins).length();
                coinsString.setSpan(new TextAppearanceSpan(context, R.style.luckywheel_reward_highlight_style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionText.setText(coinsString);
            } else {
                descriptionText.setText(lostCoins);
            }
            descriptionText.setVisibility(VISIBLE);
        }
        // 没有宝箱进度时隐藏进度提示
        if (treasureProgress > 0 && treasureCount > 0) {
            treasureProgressLayout.setVisibility(VISIBLE);
            String number = String.valueOf(treasureProgress % treasureCount) + '/' + String.valueOf(treasureCount);
            String desc = String.format(getResources().getString(R.string.veeu_fortunewheel_progress_hint), number);

            SpannableString progressHintSpan = new SpannableString(desc);
            // The highlight covers the first number.length() characters, so it assumes the
            // formatted hint begins with the "x/y" text.
            int start = 0;
            int end = start + number.length();
            progressHintSpan.setSpan(new TextAppearanceSpan(context, R.style.luckywheel_progress_highlight_style)
                    , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            treasureProgressText.setText(progressHintSpan);
        } else {
            treasureProgressLayout.setVisibility(GONE);
        }
    }

    /**
     * showTreasure passes its earnedCoins as betCoins. That amount fills the description
     * (highlighted in English as in the spin text), and totalBetCoins fills the title line.
     */
    private void updateTreasureTexts(int betCoins, int totalBetCoins) {
        String description = String.format(
                getResources().getQuantityString(R.plurals.reward_coins_new_description, betCoins)
                , CoinFormatter.formatNumber(betCoins));
        if (DateUtil.isEnglish()) {
            SpannableString coinsString = new SpannableString(description);
            int start = description.indexOf('n') + 2;
            int end = start + CoinFormatter.formatNumber(betCoins).length();
            coinsString.setSpan(new TextAppearanceSpan(context, R.style.luckywheel_reward_highlight_style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            treasureDescriptionText.setText(coinsString);
        } else {
            treasureDescriptionText.setText(description);
        }

        String congratulation = String.format(
                getResources().getString(R.string.veeu_fortunewheel_treasure_hint)
                , CoinFormatter.formatNumber(totalBetCoins));

        treasureCongratulationsText.setText(congratulation);
    }

    /**
     * Created once per instance. On finish it writes the final total and starts the fade-out, so
     * the listener callbacks depend on this finish call.
     */
    private CoinsAnimator.FlyEndListener rewardAnimListener = new CoinsAnimator.FlyEndListener() {
        @Override
        public void onFinish() {
            Logger.debug(TAG, "RewardAnimHelper.OnAnimFinished");
            // 避免跳数的时候文字闪烁
            if (coinsCountText != null) {
                // Until now the counter showed barCoins; setting the total only after the coins
                // land keeps the number from jumping early.
                coinsCountText.setText(MessageFormat.format("{0}", totalCoins));
            }
            fadeOutAndNotify();
        }
    };

    // 播放金币动画和文字变化
    private void startRewardAnimation() {
        if (rewardAnimHelper != null) {
            rewardAnimHelper = null;
        }
        // Each start point is the dialog's offset plus the logo's offset plus a third of the logo
        // size, using integer division (logo x 100, width 100, dialog x 40: 40 + 100 + 33 = 173).
        // Each end point is the coin icon's offset inside the coin container plus the container's
        // offset.
        float startX, startY, endX, endY;
        switch (rewardType) {
            case treasureMode:
                startX = treasureDialog.getX() + treasureLogo.getX() + treasureLogo.getWidth() / 3;
                startY = treasureDialog.getY() + treasureLogo.getY() + treasureLogo.getHeight() / 3;

                endX = coinsCountContainer.getX() + coinsCountIcon.getX();
                endY = coinsCountContainer.getY() + coinsCountIcon.getY();

                // INVISIBLE rather than GONE keeps the hidden views' space in the layout while the
                // coins fly.
                treasureMainContainer.setVisibility(INVISIBLE);
                treasureCloseButton.setVisibility(INVISIBLE);
                break;

            case spinMode:
            // Also covers rewardType 0, the case where no show method has run yet.
            default:
                startX = rewardDialog.getX() + rewardLogo.getX() + rewardLogo.getWidth() / 3;
                startY = rewardDialog.getY() + rewardLogo.getY() + rewardLogo.getHeight() / 3;

                endX = coinsCountContainer.getX() + coinsCountIcon.getX();
                endY = coinsCountContainer.getY() + coinsCountIcon.getY();

                rewardMainContainer.setVisibility(INVISIBLE);
                closeButton.setVisibility(INVISIBLE);
                break;
        }

        int resId = R.drawable.veeu_watch_income_switch;
        // The coins are drawn inside rewardAnimPlayground with the given drawable; the counter and
        // the "+N" label start at the same moment, not after the flight.
        rewardAnimHelper = CoinsAnimator.create(context, resId, rewardAnimPlayground, 7, startX, startY, endX, endY, spinAnimDuration, rewardAnimListener);
        rewardAnimHelper.start();
        coinsCountContainer.setVisibility(VISIBLE);
        playCoinsLabelAnimation();
    }


    private void playCoinsLabelAnimation() {
        // The label is made visible at alpha 0 so it does not flash at full opacity before the
        // fade-in's first frame.
        addCoinsLabel.setVisibility(VISIBLE);
        addCoinsLabel.setAlpha(0f);

        // 只有在coinsAnimatorSet为空的时候才会初始化各种动画
        // 其他处if(coinsAnimatorSet==null)的触发方式一致
        if (coinsAnimatorSet == null) {
            coinsAnimatorSet = new AnimatorSet();
            // The set's duration applies to both child animators, so the label fade-in and the
            // logo fade-out each last 1200 ms.
            coinsAnimatorSet.setDuration(addCoinsAnimDuration);

            ValueAnimator countAppearAnimator = ValueAnimator.ofFloat(0f, 1f);
            countAppearAnimator.setInterpolator(new AccelerateInterpolator());
            countAppearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    addCoinsLabel.setAlpha((float)animation.getAnimatedValue());
                }
            });

            ValueAnimator logoDisappearAnimator = ValueAnimator.ofFloat(1f, 0f);
            logoDisappearAnimator.setInterpolator(new AccelerateInterpolator());
            logoDisappearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The logo is chosen by rewardType on every frame, so one cached set serves
                    // both modes.
                    if (rewardType == spinMode) {
                        rewardLogo.setAlpha((float)animation.getAnimatedValue());
                    } else if (rewardType == treasureMode) {
                        treasureLogo.setAlpha((float)animation.getAnimatedValue());
                    }
                }
            });

            coinsAnimatorSet.playTogether(countAppearAnimator, logoDisappearAnimator);
        }
        // Starting the cached set again replays both fades from their start values.
        coinsAnimatorSet.start();
    }

    // 播放完收益动画后，fade out并回调外部接口
    private void fadeOutAndNotify() {
        // Built once: a 500 ms linear fade of the "+N" label only. The dialog frame and the
        // counter keep their state for the listener to handle.
        if (fadeOutAnimator == null) {
            fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
            fadeOutAnimator.setInterpolator(new LinearInterpolator());
            fadeOutAnimator.setDuration(500);
            fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    addCoinsLabel.setAlpha((float) animation.getAnimatedValue());
                }
            });

            fadeOutAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (rewardType == treasureMode && treasureListener != null) {
                        treasureListener.onTreasureClosed();
                    } else if (spinListener != null) {
                        if (spinAgain) {
                            spinListener.onSpinAgain();
                        } else {
                            spinListener.onSpinClosed();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
        }
        fadeOutAnimator.start();
    }

    /**
     * Undoes the previous run's changes: content and close button visible again, logo alpha back
     * to 1, counter hidden and label GONE until the animation. The counter starts at barCoins and
     * totalCoins becomes barCoins + earnedCoins (1000 + 50 gives 1050 at the end).
     */
    public void showSpinResult(int earnedCoins, int betCoins, int barCoins,
                               int treasureProgress, int treasureCount) {
        rewardType = spinMode;
        treasureDialog.setVisibility(GONE);
        rewardDialog.setVisibility(VISIBLE);
        rewardMainContainer.setVisibility(VISIBLE);
        closeButton.setVisibility(VISIBLE);
        coinsCountContainer.setVisibility(INVISIBLE);
        rewardLogo.setAlpha(1);

        addCoinsLabel.setText("+" + MessageFormat.format("{0}", earnedCoins));
        addCoinsLabel.setVisibility(GONE);

        coinsCountText.setText(MessageFormat.format("{0}", barCoins));
        totalCoins = barCoins + earnedCoins;
        this.betCoins = betCoins;
        // Loaded once and shared by both dialogs; cancelAnimations nulls it, so the next show
        // loads it again.
        if (scaleAnimation == null) {
            scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_spin_dialog);
        }
        rewardDialog.startAnimation(scaleAnimation);

        updateRewardTexts(earnedCoins, betCoins, treasureProgress, treasureCount);
        // 转盘结果弹窗的广告位
        loadTemplateAd(3092, adSpinView, BBaseTemplate.full_v5);
    }

    /**
     * Replaces treasureListener on every call. betCoins and spinAgain keep their values from
     * earlier calls.
     */
    public void showTreasure(int earnedCoins, int barCoins, int totalBetCoins, TreasureFinishListener listener) {
        rewardType = treasureMode;
        treasureListener = listener;
        rewardDialog.setVisibility(GONE);
        treasureDialog.setVisibility(VISIBLE);
        treasureMainContainer.setVisibility(VISIBLE);
        treasureCloseButton.setVisibility(VISIBLE);
        coinsCountContainer.setVisibility(INVISIBLE);
        treasureLogo.setAlpha(1);

        addCoinsLabel.setText("+" + MessageFormat.format("{0}", earnedCoins));
        addCoinsLabel.setVisibility(GONE);

        coinsCountText.setText(MessageFormat.format("{0}", barCoins));
        totalCoins = barCoins + earnedCoins;
        // Texts are filled before the scale animation starts, so the dialog grows in with its
        // final content.
        updateTreasureTexts(earnedCoins, totalBetCoins);
        if (scaleAnimation == null) {
            scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_spin_dialog);
        }
        treasureDialog.startAnimation(scaleAnimation);

        // 开宝箱弹窗的广告位
        loadEmbeddedAd(3066, adTreasureContainer);

        MonitorAssist.trackEvent("open_lucky_wheel_treasure_box");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the animators here also stops a pending fly or fade from touching views after
        // detach.
        cancelAnimations();
    }

    /**
     * 为当看不到时，要取消对应的动画进程，将引用置空，等待重新初始化
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE clears things; INVISIBLE leaves running animations and their callbacks in
        // place.
        if (visibility == View.GONE) {
            if (rewardAnimPlayground != null) {
                // 移除飞金币
                rewardAnimPlayground.removeAllViews();
            }
            cancelAnimations();
        }

    }

    /**
     * Each animator is cancelled and nulled so the next show or click builds it again; the coin
     * helper is recreated on every startRewardAnimation anyway.
     */
    private void cancelAnimations() {
        if (rewardAnimHelper != null) {
            rewardAnimHelper.cancel();
            rewardAnimHelper = null;
        }
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
            scaleAnimation = null;
        }
        if (coinsAnimatorSet != null) {
            coinsAnimatorSet.cancel();
            coinsAnimatorSet = null;
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
            fadeOutAnimator = null;
        }
    }
}
