/*
 * Connects an activity's fields to the views of its inflated layout and routes four button taps to
 * the activity's handler methods. The constructor looks up each view in the source view by
 * resource id, casts it to the field's declared type where one is given, and stores it on the
 * target. For the back, watch-video, lucky-spin and play-again views it also keeps a private
 * reference and installs a click listener that calls the matching target method. The constructor
 * must run first; unbind then clears every field and listener, and a second unbind call throws.
 */
package com.daltedex.veeu.reward.power12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.veeu.login.R;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound activity plus the four clickable views, so unbind can detach their listeners
 * after the activity's own fields have been nulled.
 */
public class ColorBallBetAnnounceResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private ColorBallBetAnnounceResultActivity target;

  /**
   * Kept separately from target.mActivityBack because unbind nulls the target's fields before it
   * removes listeners, and it needs this reference to reach the view.
   */
  private View viewActivityBack;

  private View viewWatchVideo;

  private View viewLuckySpin;

  private View viewPlayAgain;

  /**
   * Runs on the UI thread and binds in source order; if any required id is missing, or a view has
   * the wrong class, the ButterKnife helper throws partway through and the fields after that point
   * stay unset.
   */
  @UiThread
  public ColorBallBetAnnounceResultActivity_ViewBinding(final ColorBallBetAnnounceResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used to build the error message if the id is not found; it
    // names both the field and the handler so the failure points at this binding.
    view = Utils.findRequiredView(source, R.id.img_activity_back, "field 'mActivityBack' and method 'onClickBack'");
    // castView checks the found view against ImageView and reports the field name on mismatch; the
    // same view object then serves as both the field value and the click source.
    target.mActivityBack = Utils.castView(view, R.id.img_activity_back, "field 'mActivityBack'", ImageView.class);
    viewActivityBack = view;
    // The anonymous listener captures the final target parameter, so the activity stays reachable
    // through this view until unbind removes the listener.
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View view) {
        // Only forwards the tap; whatever the listener's doClick is invoked for decides when the
        // back handler runs.
        target.onClickBack();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for fields that have
    // no click handler attached.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // Layout containers typed as plain View are fetched without a cast, so any view class is
    // accepted under this id.
    target.mWaitingLotteryLayout = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.ll_waiting_lottery, "field 'mWaitingLotteryLayout'");
    target.mLotteryCountDown = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_waiting_count_down, "field 'mLotteryCountDown'", TextView.class);
    target.mHaveWonLayout = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.ll_have_won, "field 'mHaveWonLayout'");
    target.mWonCoins = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_won_coins, "field 'mWonCoins'", TextView.class);
    target.mNotWonLayout = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.ll_not_won, "field 'mNotWonLayout'");
    target.mTryAgain = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_try_again, "field 'mTryAgain'", TextView.class);
    target.mBetOnLayout = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.ll_bet_on, "field 'mBetOnLayout'");
    target.mSelectedNumber = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_selected_ball_number, "field 'mSelectedNumber'", TextView.class);
    target.mSelectedAnimationNumber = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_selected_ball_animation_number, "field 'mSelectedAnimationNumber'", TextView.class);
    target.mNumberDrawnLayout = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.rl_number_drawn, "field 'mNumberDrawnLayout'");
    target.mBettingOnNumberLine0 = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.ll_ball_betting_on_line0, "field 'mBettingOnNumberLine0'", LinearLayout.class);
    target.mBettingOnNumberLine1 = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.ll_ball_betting_on_line1, "field 'mBettingOnNumberLine1'", LinearLayout.class);
    target.mParityEven = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_parity_even, "field 'mParityEven'", TextView.class);
    target.mParityOdd = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_parity_odd, "field 'mParityOdd'", TextView.class);
    target.mTotalCost = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_bet_total_cost, "field 'mTotalCost'", TextView.class);
    target.mEstimatedWinnings = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_bet_estimated_winnings, "field 'mEstimatedWinnings'", TextView.class);
    target.mWaitingLotteryNextLayout = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.ll_waiting_lottery_next, "field 'mWaitingLotteryNextLayout'");
    // Same pattern as the back button: look up, cast to TextView, remember the view for unbind,
    // then attach a listener that calls onClickWatchVideo.
    view = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.tv_watching_video, "field 'mWatchVideo' and method 'onClickWatchVideo'");
    target.mWatchVideo = Utils.castView(view, veeu.watch.funny.video.vlog.moment.R.id.tv_watching_video, "field 'mWatchVideo'", TextView.class);
    viewWatchVideo = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickWatchVideo();
      }
    });
    // The lucky-spin view is bound the same way, with its taps forwarded to onClickLuckySpin.
    view = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.tv_lucky_spin, "field 'mLuckySpin' and method 'onClickLuckySpin'");
    target.mLuckySpin = Utils.castView(view, veeu.watch.funny.video.vlog.moment.R.id.tv_lucky_spin, "field 'mLuckySpin'", TextView.class);
    viewLuckySpin = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickLuckySpin();
      }
    });
    // The play-again view is bound the same way, with its taps forwarded to onClickPlayAgain.
    view = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.tv_color_ball_play_again, "field 'mPlayAgainColorBall' and method 'onClickPlayAgain'");
    target.mPlayAgainColorBall = Utils.castView(view, veeu.watch.funny.video.vlog.moment.R.id.tv_color_ball_play_again, "field 'mPlayAgainColorBall'", TextView.class);
    viewPlayAgain = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickPlayAgain();
      }
    });
    // The winning animation must be a LottieAnimationView; any other view class under this id
    // fails the type check.
    target.mWinningAnimationView = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.color_ball_winning_animation_view, "field 'mWinningAnimationView'", LottieAnimationView.class);
    target.mBetResultLayout = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.rl_bet_result, "field 'mBetResultLayout'", RelativeLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.rl_bet_result_root, "field 'mRoot'", RelativeLayout.class);
    target.mReceiptLayout = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.rl_receipt_layout, "field 'mReceiptLayout'", RelativeLayout.class);
    target.mWinningAnimationLayout = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.rl_winning_animation_layout, "field 'mWinningAnimationLayout'", RelativeLayout.class);
    target.mWinningAnimationLayoutBg = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.view_winning_animation_layout_bg, "field 'mWinningAnimationLayoutBg'");
    target.mDrawnBallBgLight = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.img_drawn_ball_bg_light, "field 'mDrawnBallBgLight'", ImageView.class);
    target.mDrawnBallBgCoins = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.img_drawn_ball_gold_coins, "field 'mDrawnBallBgCoins'", ImageView.class);
    target.mDrawnBallNumber = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_drawn_ball, "field 'mDrawnBallNumber'", TextView.class);
    target.mDrawnBallBigWin = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.img_drawn_ball_big_win, "field 'mDrawnBallBigWin'", ImageView.class);
    target.mViewResult = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_view_result, "field 'mViewResult'", TextView.class);
  }

  /**
   * Can run once per binding instance; the target reference doubles as the guard against a
   * repeated call.
   */
  @Override
  @CallSuper
  public void unbind() {
    ColorBallBetAnnounceResultActivity target = this.target;
    // Checked before any clearing, so a second call fails without touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step here throws, any further unbind call still reports
    // the bindings as already cleared.
    this.target = null;

    // Nulling each bound field drops the activity's references to views; each of the 33 fields
    // assigned in the constructor is reset here.
    target.mActivityBack = null;
    target.rlTitleBar = null;
    target.mWaitingLotteryLayout = null;
    target.mLotteryCountDown = null;
    target.mHaveWonLayout = null;
    target.mWonCoins = null;
    target.mNotWonLayout = null;
    target.mTryAgain = null;
    target.mBetOnLayout = null;
    target.mSelectedNumber = null;
    target.mSelectedAnimationNumber = null;
    target.mNumberDrawnLayout = null;
    target.mBettingOnNumberLine0 = null;
    target.mBettingOnNumberLine1 = null;
    target.mParityEven = null;
    target.mParityOdd = null;
    target.mTotalCost = null;
    target.mEstimatedWinnings = null;
    target.mWaitingLotteryNextLayout = null;
    target.mWatchVideo = null;
    target.mLuckySpin = null;
    target.mPlayAgainColorBall = null;
    target.mWinningAnimationView = null;
    target.mBetResultLayout = null;
    target.mRoot = null;
    target.mReceiptLayout = null;
    target.mWinningAnimationLayout = null;
    target.mWinningAnimationLayoutBg = null;
    target.mDrawnBallBgLight = null;
    target.mDrawnBallBgCoins = null;
    target.mDrawnBallNumber = null;
    target.mDrawnBallBigWin = null;
    target.mViewResult = null;

    // Listeners are removed last, through the private references, because each anonymous listener
    // still holds the activity; after this the four views no longer point back to it.
    viewActivityBack.setOnClickListener(null);
    viewActivityBack = null;
    viewWatchVideo.setOnClickListener(null);
    viewWatchVideo = null;
    viewLuckySpin.setOnClickListener(null);
    viewLuckySpin = null;
    viewPlayAgain.setOnClickListener(null);
    viewPlayAgain = null;
  }
}
