/*
 * Wires the six view fields of the top-ranked trending holder to their views in the row layout,
 * and clears them again. The constructor looks up each id under the source view and fails if one
 * is missing or of the wrong type. unbind nulls the fields and may be called only once.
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

public class TrendingVeeuerAdapter$VeeuerTop1TrendingViewHolder_ViewBinding implements Unbinder {
  private TrendingVeeuerAdapter.VeeuerTop1TrendingViewHolder target;

  @UiThread
  public TrendingVeeuerAdapter$VeeuerTop1TrendingViewHolder_ViewBinding(TrendingVeeuerAdapter.VeeuerTop1TrendingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, throws with the quoted
    // field name in its message.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mFansCount'", TextView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_bigv_btn, "field 'mFollowBtn'", FollowButton.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mUserIcon'", ImageView.class);
    // No class is passed here, so the badge is fetched as a plain View, which matches its declared
    // type.
    target.mBigVLogo = Utils.findRequiredView(source, R.id.view_bigv_logo, "field 'mBigVLogo'");
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mUpdateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendingVeeuerAdapter.VeeuerTop1TrendingViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mFansCount = null;
    target.mFollowBtn = null;
    target.mUserIcon = null;
    target.mBigVLogo = null;
    target.mUpdateTime = null;
  }
}
