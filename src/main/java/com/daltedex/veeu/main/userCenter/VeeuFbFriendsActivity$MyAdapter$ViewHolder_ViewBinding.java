/*
 * Binds the three row views of a friends-list holder to views found by id in the given source
 * view, and clears them again on unbind. The constructor fills the holder's fields. unbind drops
 * the target reference first, so a second call finds it null and throws.
 */
package com.daltedex.veeu.main.userCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.widget.FollowButton;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuFbFriendsActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VeeuFbFriendsActivity.MyAdapter.ViewHolder target;

  @UiThread
  public VeeuFbFriendsActivity$MyAdapter$ViewHolder_ViewBinding(VeeuFbFriendsActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view has another type, so
    // the row layout must hold all three ids with these widget types.
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.veeu_fans_item_logo, "field 'mPortrait'", ImageView.class);
    target.mSender = Utils.findRequiredViewAsType(source, R.id.veeu_fans_item_sender, "field 'mSender'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VeeuFbFriendsActivity.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPortrait = null;
    target.mSender = null;
    target.followBtn = null;
  }
}
