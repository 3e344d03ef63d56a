/*
 * Wires a VeeuCommunityCenterHolder to its layout. Each of the six bound fields is looked up by id
 * and type-checked. The notification switch and the follow and unfollow buttons get debounced
 * click listeners that call notification, followOne and unFollowOne. The three clickable views are
 * kept here so unbind can detach their listeners; unbind also nulls the holder's view fields and
 * works only once.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuCommunityCenterHolder_ViewBinding implements Unbinder {
  private VeeuCommunityCenterHolder target;

  private View notificationSwitchView;

  private View followOneView;

  private View unFollowOneView;

  @UiThread
  public VeeuCommunityCenterHolder_ViewBinding(final VeeuCommunityCenterHolder target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target takes one findRequiredView call, then a
    // castView type check.
    view = Utils.findRequiredView(source, R.id.community_center_communities_notification, "field 'communitiesNotificationSwitch' and method 'notification'");
    target.communitiesNotificationSwitch = Utils.castView(view, R.id.community_center_communities_notification, "field 'communitiesNotificationSwitch'", Switch.class);
    notificationSwitchView = view;
    // The debouncing listener ignores clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.notification();
      }
    });
    // Plain fields use findRequiredViewAsType, which throws and names the field if the id is
    // missing or the view has another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.community_center_name, "field 'name'", TextView.class);
    target.followersNum = Utils.findRequiredViewAsType(source, R.id.community_center_followers, "field 'followersNum'", TextView.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.community_center_portrait, "field 'portrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.community_center_follow_one, "field 'followOne' and method 'followOne'");
    target.followOne = Utils.castView(view, R.id.community_center_follow_one, "field 'followOne'", TextView.class);
    followOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.followOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.community_center_following_one, "field 'unFollowOne' and method 'unFollowOne'");
    target.unFollowOne = Utils.castView(view, R.id.community_center_following_one, "field 'unFollowOne'", TextView.class);
    unFollowOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.unFollowOne();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for clearing its fields after this.target is
    // nulled.
    VeeuCommunityCenterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communitiesNotificationSwitch = null;
    target.name = null;
    target.followersNum = null;
    target.portrait = null;
    target.followOne = null;
    target.unFollowOne = null;

    // Removing the listeners drops the views' references back to this binding and, through it, the
    // holder.
    notificationSwitchView.setOnClickListener(null);
    notificationSwitchView = null;
    followOneView.setOnClickListener(null);
    followOneView = null;
    unFollowOneView.setOnClickListener(null);
    unFollowOneView = null;

  }
}
