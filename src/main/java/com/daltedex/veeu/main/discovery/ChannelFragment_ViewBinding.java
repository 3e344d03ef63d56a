/*
 * Butter Knife binding for ChannelFragment. The constructor finds the R.id.fl frame in the source
 * view and stores it in feedsContainer.
 */
package com.daltedex.veeu.main.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class ChannelFragment_ViewBinding implements Unbinder {
  private ChannelFragment target;

  @UiThread
  public ChannelFragment_ViewBinding(ChannelFragment target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a FrameLayout.
    target.feedsContainer = Utils.findRequiredViewAsType(source, R.id.fl, "field 'feedsContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelFragment target = this.target;
    // target is cleared before the field, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedsContainer = null;
  }
}
