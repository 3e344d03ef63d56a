/*
 * Binds the RankCampaignViewHolder fields to its item views, failing with a named message when a
 * required view is missing. The top pick parent serves both as a field and as the click target for
 * gotoCampaign. unbind clears all fields and the listener and may run only once.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class RankCampaignViewHolder_ViewBinding implements Unbinder {
  private RankCampaignViewHolder target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after that field is
   * nulled.
   */
  private View topPickParentView;

  @UiThread
  public RankCampaignViewHolder_ViewBinding(final RankCampaignViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup fills the field and provides the click target, so the card and its tap handler
    // always refer to the same view.
    view = Utils.findRequiredView(source, R.id.topPickParent, "field 'topPickParent' and method 'gotoCampaign'");
    target.topPickParent = view;
    topPickParentView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoCampaign();
      }
    });
    target.ivVideoPig = Utils.findRequiredViewAsType(source, R.id.iv_video_pig, "field 'ivVideoPig'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankCampaignViewHolder target = this.target;
    // Calling unbind twice throws rather than clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topPickParent = null;
    target.ivVideoPig = null;
    target.tvVideoTitle = null;

    // Removing the listener drops the view's reference to the holder.
    topPickParentView.setOnClickListener(null);
    topPickParentView = null;
  }
}
