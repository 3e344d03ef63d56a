package com.daltedex.veeu.main.trending.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Binds the views of one history card of VnPickTrendingHistoryAdapter.
 */
public class VnPickTrendingHistoryAdapter$PickTrendingHistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; null after unbind.
   */
  private VnPickTrendingHistoryAdapter.PickTrendingHistoryViewHolder target;

  @UiThread
  public VnPickTrendingHistoryAdapter$PickTrendingHistoryViewHolder_ViewBinding(VnPickTrendingHistoryAdapter.PickTrendingHistoryViewHolder target, View source) {
    this.target = target;

    // Every view of the card is required: a card layout without one of these ids throws when the
    // holder is bound.
    target.mWinningListTitle = Utils.findRequiredViewAsType(source, R.id.tv_winning_list_title, "field 'mWinningListTitle'", TextView.class);
    target.mUserItemLayout = Utils.findRequiredViewAsType(source, R.id.view_user_item_layout, "field 'mUserItemLayout'", LinearLayout.class);
    // The expand layout and icon are bound as plain Views, so any view type may carry these ids.
    target.mExpandLayout = Utils.findRequiredView(source, R.id.view_expand_layout, "field 'mExpandLayout'");
    target.mExpandIcon = Utils.findRequiredView(source, R.id.view_expand_icon, "field 'mExpandIcon'");
    target.mShowAndHide = Utils.findRequiredViewAsType(source, R.id.tv_show_and_hide, "field 'mShowAndHide'", TextView.class);
    target.mLastItemTips = Utils.findRequiredViewAsType(source, R.id.tv_last_item_tips, "field 'mLastItemTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VnPickTrendingHistoryAdapter.PickTrendingHistoryViewHolder target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the holder keeps no views after unbind.
    target.mWinningListTitle = null;
    target.mUserItemLayout = null;
    target.mExpandLayout = null;
    target.mExpandIcon = null;
    target.mShowAndHide = null;
    target.mLastItemTips = null;
  }
}
