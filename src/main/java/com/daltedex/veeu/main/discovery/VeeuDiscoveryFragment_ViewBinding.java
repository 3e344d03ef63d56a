/*
 * Links the discovery fragment's fields to the views in its inflated layout and wires the retry
 * button to its retry method. Each lookup uses a required find, which fails with a message naming
 * the field or method when the view is missing. unbind clears the fields and the click listener
 * and may run only once per binding.
 */
package com.daltedex.veeu.main.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;

import com.daltedex.veeu.widget.PlaceholderView;
import com.daltedex.veeu.widget.tab.SmartTabLayout;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuDiscoveryFragment_ViewBinding implements Unbinder {
  private VeeuDiscoveryFragment target;

  /**
   * Kept so unbind can remove the click listener set on the retry button.
   */
  private View retryView;

  @UiThread
  public VeeuDiscoveryFragment_ViewBinding(final VeeuDiscoveryFragment target, View source) {
    this.target = target;

    View view;
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.placeholderView = Utils.findRequiredViewAsType(source, com.daltedex.veeu.login.R.id.placeholderView, "field 'placeholderView'", PlaceholderView.class);
    view = Utils.findRequiredView(source, com.daltedex.veeu.sdk.R.id.btn_retry, "method 'retry'");
    retryView = view;
    // Each click is routed through the listener's doClick to the fragment's retry.
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VeeuDiscoveryFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.viewPager = null;
    target.viewPagerTab = null;
    target.placeholderView = null;

    // Removing the listener drops the button's reference to the fragment after unbind.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
