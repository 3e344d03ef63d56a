/*
 * Connects LockScreenActivity's annotated fields to views found under a source view, and sends
 * clicks on the content text view to the activity's onViewClicked. The constructor fills all five
 * fields and unbind reverses this. unbind may run only once per instance.
 */
package com.daltedex.veeu.main.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class LockScreenActivity_ViewBinding implements Unbinder {
  private LockScreenActivity target;

  private View viewLockContent;

  @UiThread
  public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
    this.target = target;

    View view;
    target.ivLockLogo = Utils.findRequiredViewAsType(source, R.id.iv_lock_logo, "field 'ivLockLogo'", ImageView.class);
    target.tvLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_lock_title, "field 'tvLockTitle'", TextView.class);
    target.tvLockSummary = Utils.findRequiredViewAsType(source, R.id.tv_lock_summary, "field 'tvLockSummary'", TextView.class);
    // The content view is looked up once and cast to TextView for the field. It is also kept in
    // viewLockContent so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_lock_content, "field 'tvLockContent' and method 'onViewClicked'");
    target.tvLockContent = Utils.castView(view, R.id.tv_lock_content, "field 'tvLockContent'", TextView.class);
    viewLockContent = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has already
    // handled, so rapid taps do not run onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockScreenActivity target = this.target;
    // target is cleared before the fields, so a second call throws IllegalStateException instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLockLogo = null;
    target.tvLockTitle = null;
    target.tvLockSummary = null;
    target.tvLockContent = null;
    target.rlLock = null;

    viewLockContent.setOnClickListener(null);
    viewLockContent = null;
  }
}
