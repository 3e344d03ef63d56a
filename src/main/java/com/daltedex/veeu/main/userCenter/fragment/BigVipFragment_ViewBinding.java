/*
 * Binds views from an inflated layout onto a BigVipFragment's fields and wires its retry button,
 * then undoes that on unbind. The constructor looks up each view by id, casts it, and gives the
 * retry view a debounced click listener that calls the fragment's retry(); unbind() nulls the
 * fields, detaches the listener and may run only once.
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

public class BigVipFragment_ViewBinding implements Unbinder {
  private BigVipFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View retryView;

  @UiThread
  public BigVipFragment_ViewBinding(final BigVipFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent, so the layout must hold all four views.
    target.placeholderView = Utils.findRequiredViewAsType(source, R.id.placeholderView, "field 'placeholderView'", PlaceholderView.class);
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.holder_container, "field 'mHistoryRecyclerView'", RecyclerView.class);
    target.tipsContent = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tips_content, "field 'tipsContent'", TextView.class);
    View view;
    // Fetched once, then both cast into btnRetry and given the listener.
    view = Utils.findRequiredView(source, com.daltedex.veeu.sdk.R.id.btn_retry, "field 'btnRetry' and method 'retry'");
    target.btnRetry = Utils.castView(view, com.daltedex.veeu.sdk.R.id.btn_retry, "field 'btnRetry'", TextView.class);
    retryView = view;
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
    BigVipFragment target = this.target;
    // A second unbind finds target null and throws, so callers unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholderView = null;
    target.mHistoryRecyclerView = null;
    target.tipsContent = null;
    target.btnRetry = null;

    // Detaching stops later clicks from reaching a fragment whose fields are now null.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
