/*
 * Butter Knife binding for ChannelModuleView, covering five fields. parent comes from the sdk R,
 * title from com.compat.R, and the post container and the two post views from the app's fully
 * qualified R. The two post views must be VeeuGridPostContentView instances, or the typed lookup
 * fails.
 */
package com.daltedex.veeu.main.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.feeds.view.gridview.VeeuGridPostContentView;
import com.daltedex.veeu.sdk.R;

import butterknife.internal.Utils;

public class ChannelModuleView_ViewBinding implements Unbinder {
  private ChannelModuleView target;

  @UiThread
  public ChannelModuleView_ViewBinding(ChannelModuleView target, View source) {
    this.target = target;

    // Each required lookup fails if its id is not in the inflated layout, so every id must exist
    // there.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.title = Utils.findRequiredViewAsType(source, com.compat.R.id.title, "field 'title'", TextView.class);
    target.postParent = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.postParent, "field 'postParent'");
    target.postItem1 = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.postItem1, "field 'postItem1'", VeeuGridPostContentView.class);
    target.postItem2 = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.postItem2, "field 'postItem2'", VeeuGridPostContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelModuleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.parent = null;
    target.title = null;
    target.postParent = null;
    target.postItem1 = null;
    target.postItem2 = null;
  }
}
