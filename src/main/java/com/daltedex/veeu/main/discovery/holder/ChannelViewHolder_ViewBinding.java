/*
 * Looks up the channel module view for a ChannelViewHolder, failing when it is missing, and clears
 * the field again on unbind. Unbinding a second time throws.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.daltedex.veeu.main.discovery.ChannelModuleView2;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelViewHolder target;

  @UiThread
  public ChannelViewHolder_ViewBinding(ChannelViewHolder target, View source) {
    this.target = target;

    target.channelModule = Utils.findRequiredViewAsType(source, R.id.channel_module, "field 'channelModule'", ChannelModuleView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the holder's reference to the view once bindings end.
    target.channelModule = null;
  }
}
