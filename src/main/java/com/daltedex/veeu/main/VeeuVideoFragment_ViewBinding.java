/*
 * Binds the fragment's mListParent to the view with this id in source, and
 * Utils.findRequiredViewAsType fails when that view is missing. unbind clears both that field and
 * the target.
 */
package com.daltedex.veeu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuVideoFragment_ViewBinding implements Unbinder {
  private VeeuVideoFragment target;

  @UiThread
  public VeeuVideoFragment_ViewBinding(VeeuVideoFragment target, View source) {
    this.target = target;

    target.mListParent = Utils.findRequiredViewAsType(source, R.id.immersive_list_video_decor_view, "field 'mListParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VeeuVideoFragment target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListParent = null;
  }
}
