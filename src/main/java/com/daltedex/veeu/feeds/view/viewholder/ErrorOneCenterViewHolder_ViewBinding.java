/*
 * Does the same wiring as ErrorContentViewHolder's binding, for ErrorOneCenterViewHolder:
 * btn_retry gets a debounced listener that calls refresh with the clicked TextView, and unbind()
 * clears it.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.sdk.R;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

public class ErrorOneCenterViewHolder_ViewBinding implements Unbinder {
  private ErrorOneCenterViewHolder target;

  private View retryView;

  @UiThread
  public ErrorOneCenterViewHolder_ViewBinding(ErrorOneCenterViewHolder target, View view) {
    this.target = target;

    View retryButton;
    // Required lookup; a layout without btn_retry throws here.
    retryButton = Utils.findRequiredView(view, R.id.btn_retry, "method 'refresh'");
    retryView = retryButton;
    retryButton.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam throws if the clicked view is not a TextView.
        target.refresh(Utils.castParam(clickedView,
          "doClick", 0, "refresh", 0, TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorOneCenterViewHolder target = this.target;
    // A repeated unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the anonymous class that holds the target.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
