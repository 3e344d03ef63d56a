/*
 * Connects the retry view of a NoInternetViewHolder's row to its refresh method and undoes that
 * link on unbind. The constructor looks up the view, which must exist, and installs a debouncing
 * click listener. unbind works only once: it clears the target and detaches the listener so the
 * holder and view can be released.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoInternetViewHolder_ViewBinding implements Unbinder {
  private NoInternetViewHolder target;

  private View retryView;

  @UiThread
  public NoInternetViewHolder_ViewBinding(final NoInternetViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'refresh'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView; the strings only name caller and callee in
        // the error message if the cast fails.
        target.refresh(Utils.<TextView>castParam(p0,"doClick",0,"refresh",0,TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    retryView.setOnClickListener(null);
    retryView = null;

  }
}
