package com.daltedex.veeu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Binds the splash background and the slide menu entries of the main screen.
 */
public class VeeuScreenActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private VeeuScreenActivity target;

  private View[] clickViews;

  @UiThread
  public VeeuScreenActivity_ViewBinding(final VeeuScreenActivity target, View source) {
    this.target = target;

    target.mViewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'mViewBackground'");
    target.userCenterEnterCode = Utils.findRequiredView(source, R.id.user_center_enter_code, "field 'userCenterEnterCode' and method 'gotoEnterCode'");
    // Every click view shares one listener body, which tells them apart by id.
    clickViews = new View[]{
        target.userCenterEnterCode,
        Utils.findRequiredView(source, R.id.user_center_enter_game_center, "method 'gotoGameCenter'"),
        Utils.findRequiredView(source, R.id.user_center_enter_qr_code, "method 'gotoQRCode'"),
        Utils.findRequiredView(source, R.id.user_center_enter_redeem, "method 'gotoRedeem'"),
        Utils.findRequiredView(source, R.id.account_setting, "method 'gotoFeedback'"),
        Utils.findRequiredView(source, R.id.user_settings, "method 'gotoSettings'")};
    for (View view : clickViews) {
      // DebouncingOnClickListener ignores further clicks until the main thread has run once after
      // a click.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          int id = p0.getId();
          if (id == R.id.user_center_enter_code) {
            target.gotoEnterCode();
          } else if (id == R.id.user_center_enter_game_center) {
            target.gotoGameCenter();
          } else if (id == R.id.user_center_enter_qr_code) {
            target.gotoQRCode();
          } else if (id == R.id.user_center_enter_redeem) {
            target.gotoRedeem();
          } else if (id == R.id.account_setting) {
            target.gotoFeedback();
          } else {
            target.gotoSettings();
          }
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    VeeuScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.mViewBackground = null;
    target.userCenterEnterCode = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
