/*
 * Wires the digest activity's views to its fields and click handlers, and undoes that wiring
 * later. The constructor looks up each id in the source view and casts it to the field's type. For
 * five views it also installs a listener whose doClick calls a method on the activity, and keeps
 * those views so unbind can detach them. Clicks reach the activity's handlers only between
 * construction and unbind. unbind nulls every field it set and may run only once.
 */
package com.daltedex.veeu.main.digetst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuDigestActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to reject a second call.
   */
  private VeeuDigestActivity target;

  private View newNoticeAlertView;
  private View coinsRedeemView;
  private View lotteryView;
  private View checkInRootView;
  private View settingButtonView;

  @UiThread
  public VeeuDigestActivity_ViewBinding(final VeeuDigestActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.digest_banner_recyclerView, "field 'mBanner'", CenterViewPager.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.flpNewNoticeAlert = Utils.findRequiredViewAsType(source, R.id.flp_new_notice_alert, "field 'flpNewNoticeAlert'", FrameLayout.class);
    // Views that are both a field and a click target are first fetched as a plain View so the
    // listener can be attached, then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.new_notice_alert, "field 'newNoticeAlert' and method 'clickNoticeAlert'");
    target.newNoticeAlert = Utils.castView(view, R.id.new_notice_alert, "field 'newNoticeAlert'", TextView.class);
    newNoticeAlertView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNoticeAlert();
      }
    });
    // The same fetch, cast and listen sequence repeats for the coins, lottery and check-in views,
    // each forwarding to its own handler.
    view = Utils.findRequiredView(source, R.id.rl_lock_digest_coins_redeem, "field 'rlLockDigestCoinsRedeem' and method 'clickTotalCoins'");
    target.rlLockDigestCoinsRedeem = Utils.castView(view, R.id.rl_lock_digest_coins_redeem, "field 'rlLockDigestCoinsRedeem'", RelativeLayout.class);
    coinsRedeemView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTotalCoins();
      }
    });
    // Plain lookups like this only fill a field; no listener or extra reference is kept.
    target.tvLockDigestRedeem = Utils.findRequiredViewAsType(source, R.id.tv_lock_digest_redeem, "field 'tvLockDigestRedeem'", TextView.class);
    target.tvLockDigestRedeemBhat = Utils.findRequiredViewAsType(source, R.id.tv_lock_digest_redeem_bhat, "field 'tvLockDigestRedeemBhat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lock_digest_lottery, "field 'rlLockDigestLottery' and method 'clickLotto'");
    target.rlLockDigestLottery = Utils.castView(view, R.id.rl_lock_digest_lottery, "field 'rlLockDigestLottery'", RelativeLayout.class);
    lotteryView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLotto();
      }
    });
    target.llLottoResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_lotto_result_container, "field 'llLottoResultContainer'", LinearLayout.class);
    target.tvLottoResultTips = Utils.findRequiredViewAsType(source, R.id.tv_lotto_result_tips, "field 'tvLottoResultTips'", TextView.class);
    target.tvLottoMaxCoins = Utils.findRequiredViewAsType(source, R.id.tv_lotto_max_coins, "field 'tvLottoMaxCoins'", TextView.class);
    target.tvLockDigestVideRewardTips = Utils.findRequiredViewAsType(source, R.id.tv_lock_digest_vide_reward_tips, "field 'tvLockDigestVideRewardTips'", TextView.class);
    target.tvLockDigestVideRewardGotTips = Utils.findRequiredViewAsType(source, R.id.tv_lock_digest_vide_reward_got_tips, "field 'tvLockDigestVideRewardGotTips'", TextView.class);
    target.tvRewardGotNextTime = Utils.findRequiredViewAsType(source, R.id.tv_lock_digest_vide_reward_next_time, "field 'tvRewardGotNextTime'", TextView.class);
    target.tvDailyCheckInHint = Utils.findRequiredViewAsType(source, R.id.tv_daily_checkin_hint, "field 'tvDailyCheckInHint'", TextView.class);
    target.tvDailyCheckMidName = Utils.findRequiredViewAsType(source, R.id.tv_check_in_mid_name, "field 'tvDailyCheckMidName'", TextView.class);
    target.imgCheckinIcon = Utils.findRequiredViewAsType(source, R.id.img_check_in_icon, "field 'imgCheckinIcon'", ImageView.class);
    target.tvRedeemCoins = Utils.findRequiredViewAsType(source, R.id.tv_lock_digest_redeem_coins, "field 'tvRedeemCoins'", TextView.class);
    target.tvCoinsAddNotice = Utils.findRequiredViewAsType(source, R.id.tv_lock_digest_coins_notice, "field 'tvCoinsAddNotice'", TextView.class);
    target.mCoinsAnimPlayground = Utils.findRequiredViewAsType(source, R.id.reward_anim_playground, "field 'mCoinsAnimPlayground'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.rl_check_in_root, "field 'rlCheckinRoot' and method 'clickCheckInHint'");
    target.rlCheckinRoot = Utils.castView(view, R.id.rl_check_in_root, "field 'rlCheckinRoot'", RelativeLayout.class);
    checkInRootView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCheckInHint();
      }
    });
    // The setting button has a click method but no field on the activity, so this binding holds
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_digest_setting, "method 'clickSettingBtn'");
    settingButtonView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSettingBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VeeuDigestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call stops at the check above.
    this.target = null;

    // Only fields assigned in the constructor are nulled; the setting button never had one.
    target.mBanner = null;
    target.tvDate = null;
    target.tvTime = null;
    target.flpNewNoticeAlert = null;
    target.newNoticeAlert = null;
    target.rlLockDigestCoinsRedeem = null;
    target.tvLockDigestRedeem = null;
    target.tvLockDigestRedeemBhat = null;
    target.rlLockDigestLottery = null;
    target.llLottoResultContainer = null;
    target.tvLottoResultTips = null;
    target.tvLottoMaxCoins = null;
    target.tvLockDigestVideRewardTips = null;
    target.tvLockDigestVideRewardGotTips = null;
    target.tvRewardGotNextTime = null;
    target.tvDailyCheckInHint = null;
    target.tvDailyCheckMidName = null;
    target.imgCheckinIcon = null;
    target.tvRedeemCoins = null;
    target.tvCoinsAddNotice = null;
    target.mCoinsAnimPlayground = null;
    target.rlCheckinRoot = null;

    // Removing each listener drops the reference it captured to the activity, so the released
    // views can no longer call into it.
    newNoticeAlertView.setOnClickListener(null);
    newNoticeAlertView = null;
    coinsRedeemView.setOnClickListener(null);
    coinsRedeemView = null;
    lotteryView.setOnClickListener(null);
    lotteryView = null;
    checkInRootView.setOnClickListener(null);
    checkInRootView = null;
    settingButtonView.setOnClickListener(null);
    settingButtonView = null;
  }
}
