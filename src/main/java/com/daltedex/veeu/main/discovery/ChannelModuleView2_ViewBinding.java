/*
 * Butter Knife binding for ChannelModuleView2. The constructor finds each annotated id in the
 * source view and stores the view in the matching field, and unbind sets them all back to null.
 * The ids come from three R classes: the imported sdk R for parent and sub_title, com.compat.R for
 * title, and the app's fully qualified R for the post container and the four post views. Each
 * lookup fails when its id is missing, and the typed lookups also check the view's class.
 */
package com.daltedex.veeu.main.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.sdk.R;

import butterknife.internal.Utils;

public class ChannelModuleView2_ViewBinding implements Unbinder {
  private ChannelModuleView2 target;

  @UiThread
  public ChannelModuleView2_ViewBinding(ChannelModuleView2 target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.title = Utils.findRequiredViewAsType(source, com.compat.R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.postParent = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.postParent, "field 'postParent'");
    target.postItem0 = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.postItem0, "field 'postItem0'", ChannelPostView.class);
    target.postItem1 = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.postItem1, "field 'postItem1'", ChannelPostView.class);
    target.postItem2 = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.postItem2, "field 'postItem2'", ChannelPostView.class);
    target.postItem3 = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.postItem3, "field 'postItem3'", ChannelPostView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelModuleView2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.parent = null;
    target.title = null;
    target.subTitle = null;
    target.postParent = null;
    target.postItem0 = null;
    target.postItem1 = null;
    target.postItem2 = null;
    target.postItem3 = null;
  }
}
