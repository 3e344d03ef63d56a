/*
 * Looks up the holder's required see-more view, stores it in the holder, and routes debounced
 * clicks on it to the holder's seeMore method. Unbind may run once only, because a second call
 * throws.
 */
package com.daltedex.veeu.main.trending;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class CampaignMoreViewHolder_ViewBinding implements Unbinder {
  private CampaignMoreViewHolder target;

  private View seeMoreView;

  @UiThread
  public CampaignMoreViewHolder_ViewBinding(final CampaignMoreViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_see_more_parent, "field 'vSeeMore' and method 'seeMore'");
    target.vSeeMore = view;
    // Kept here so that unbind can still remove the listener after the holder's own field has been
    // nulled.
    seeMoreView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.seeMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSeeMore = null;

    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
  }
}
