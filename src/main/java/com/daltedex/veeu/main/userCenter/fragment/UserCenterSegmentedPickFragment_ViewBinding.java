/*
 * Connects UserCenterSegmentedPickFragment's placeholder, recycler, tips and retry fields to views
 * in the given root, and routes btn_retry clicks through a DebouncingViewClickListener to retry().
 * unbind clears the same fields and the listener and may run only once.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.login.R;
import com.daltedex.veeu.widget.PlaceholderView;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

public class UserCenterSegmentedPickFragment_ViewBinding implements Unbinder {
  private UserCenterSegmentedPickFragment target;

  private View retryView;

  @UiThread
  public UserCenterSegmentedPickFragment_ViewBinding(final UserCenterSegmentedPickFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the view is missing or has the
    // wrong type.
    target.placeholderView = Utils.findRequiredViewAsType(source, R.id.placeholderView, "field 'placeholderView'", PlaceholderView.class);
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.holder_container, "field 'mHistoryRecyclerView'", RecyclerView.class);
    target.tipsContent = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tips_content, "field 'tipsContent'", TextView.class);
    view = Utils.findRequiredView(source, com.daltedex.veeu.sdk.R.id.btn_retry, "field 'btnRetry' and method 'retry'");
    target.btnRetry = Utils.castView(view, com.daltedex.veeu.sdk.R.id.btn_retry, "field 'btnRetry'", TextView.class);
    // Kept so that unbind can detach the click listener.
    retryView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterSegmentedPickFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholderView = null;
    target.mHistoryRecyclerView = null;
    target.tipsContent = null;
    target.btnRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
