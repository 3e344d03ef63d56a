/*
 * Wires EmptyForYouViewHolder's retry button. The constructor finds btn_error_retry and sets a
 * debounced listener that calls refresh with the clicked view. unbind() removes that listener and
 * may run only once.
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

public class EmptyForYouViewHolder_ViewBinding implements Unbinder {
  private EmptyForYouViewHolder target;

  private View retryView;

  @UiThread
  public EmptyForYouViewHolder_ViewBinding(EmptyForYouViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks btn_error_retry.
    view = Utils.findRequiredView(source, R.id.btn_error_retry, "method 'refresh'");
    retryView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks that the clicked view is a TextView before handing it to refresh, and
        // throws if it is not.
        target.refresh(Utils.castParam(clickedView,
          "doClick", 0, "refresh", 0, TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyForYouViewHolder target = this.target;
    // A second unbind() throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
