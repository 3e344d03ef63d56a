/*
 * Binds the fragment's container and placeholder fields from the given source view, and clears
 * them on unbind. A second unbind throws. Both views are required, and the placeholder must be a
 * direct child of the container, because onActivityCreated removes it from there.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuOneCenterFragment_ViewBinding implements Unbinder {
  private VeeuOneCenterFragment target;

  @UiThread
  public VeeuOneCenterFragment_ViewBinding(VeeuOneCenterFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.veeu_fragment_container, "field 'container'", ViewGroup.class);
    target.placeHolder = Utils.findRequiredViewAsType(source, R.id.personal_center_place_holder, "field 'placeHolder'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VeeuOneCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.placeHolder = null;
  }
}
