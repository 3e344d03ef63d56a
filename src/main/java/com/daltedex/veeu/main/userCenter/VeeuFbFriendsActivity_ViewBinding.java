package com.daltedex.veeu.main.userCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Binds the find-friends screen's views and its back, invite and retry handlers.
 */
public class VeeuFbFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind throws.
   */
  private VeeuFbFriendsActivity target;
  private View backView;
  private View inviteView;
  private View retryView;

  @UiThread
  public VeeuFbFriendsActivity_ViewBinding(VeeuFbFriendsActivity target) {
    // Looks up the ids in the whole window, so they must exist in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VeeuFbFriendsActivity_ViewBinding(final VeeuFbFriendsActivity target, View source) {
    this.target = target;
    // Each required lookup throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleView'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.back, "field 'backView' and method 'onClickBack'");
    target.backView = Utils.castView(view, R.id.back, "field 'backView'", ImageView.class);
    // Kept so unbind can detach the listener after the target's field has been cleared.
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.noNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network_layout, "field 'noNetworkView'", LinearLayout.class);
    target.networkErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'networkErrorView'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.emptyHintView = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'emptyHintView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The invite and retry views have no field on the target, so only this binding holds them.
    inviteView = Utils.findRequiredView(source, R.id.invite_btn, "method 'onClickInvite'");
    inviteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvite();
      }
    });
    retryView = Utils.findRequiredView(source, R.id.retry_btn, "method 'onClickRetry'");
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VeeuFbFriendsActivity target = this.target;
    // Unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleView = null;
    target.subTitle = null;
    target.backView = null;
    target.noNetworkView = null;
    target.networkErrorView = null;
    target.loadingView = null;
    target.loadingIcon = null;
    target.emptyHintView = null;
    target.recyclerView = null;
    // The listeners are removed so these views no longer call into the released activity.
    backView.setOnClickListener(null);
    backView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
