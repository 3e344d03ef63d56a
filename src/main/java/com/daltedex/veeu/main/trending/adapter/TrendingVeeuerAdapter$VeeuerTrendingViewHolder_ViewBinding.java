/*
 * Binds the six view fields of a ranked trending holder to the views of its row, and later
 * releases them. It differs from the top-row binding by looking up a ranking label instead of an
 * update-time label. The constructor must run first; unbind clears the fields and works only once.
 */
package com.daltedex.veeu.main.trending.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.widget.FollowButton;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class TrendingVeeuerAdapter$VeeuerTrendingViewHolder_ViewBinding implements Unbinder {
  private TrendingVeeuerAdapter.VeeuerTrendingViewHolder target;

  @UiThread
  public TrendingVeeuerAdapter$VeeuerTrendingViewHolder_ViewBinding(TrendingVeeuerAdapter.VeeuerTrendingViewHolder target,
      View source) {
    this.target = target;

    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mFansCount'", TextView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_bigv_btn, "field 'mFollowBtn'", FollowButton.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mUserIcon'", ImageView.class);
    // The ranking label is the one field the top-row binding lacks. It receives the icon or number
    // set each time a ranked row binds.
    target.mRanking = Utils.findRequiredViewAsType(source, R.id.tv_trending_ranking, "field 'mRanking'", TextView.class);
    target.mBigVLogo = Utils.findRequiredView(source, R.id.view_bigv_logo, "field 'mBigVLogo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendingVeeuerAdapter.VeeuerTrendingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the guard above and
    // throws.
    this.target = null;

    target.mUserName = null;
    target.mFansCount = null;
    target.mFollowBtn = null;
    target.mUserIcon = null;
    target.mRanking = null;
    target.mBigVLogo = null;
  }
}
