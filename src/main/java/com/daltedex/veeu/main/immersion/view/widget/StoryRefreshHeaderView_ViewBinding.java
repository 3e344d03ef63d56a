/*
 * Connects StoryRefreshHeaderView to its text and icon found under source, and construction fails
 * if either is missing or of the wrong type. unbind nulls both fields and the stored target.
 */
package com.daltedex.veeu.main.immersion.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class StoryRefreshHeaderView_ViewBinding implements Unbinder {
  private StoryRefreshHeaderView target;

  @UiThread
  public StoryRefreshHeaderView_ViewBinding(StoryRefreshHeaderView target, View source) {
    this.target = target;

    target.refreshText = Utils.findRequiredViewAsType(source, R.id.refresh_text, "field 'refreshText'", TextView.class);
    target.refreshIcon = Utils.findRequiredViewAsType(source, R.id.refresh_icon, "field 'refreshIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryRefreshHeaderView target = this.target;
    // Because target is cleared below, a second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshText = null;
    target.refreshIcon = null;
  }
}
