/*
 * The ButterKnife binding for VeeuHomeBaseFragment. The constructor looks up the required
 * container view by id and stores it in the fragment's field, and unbind clears that field. Each
 * binding can be released only once.
 */
package com.daltedex.veeu.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuHomeBaseFragment_ViewBinding implements Unbinder {
  private VeeuHomeBaseFragment target;

  @UiThread
  public VeeuHomeBaseFragment_ViewBinding(VeeuHomeBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type; the quoted field
    // name appears in that error message.
    target.feedsListContainer = Utils.findRequiredViewAsType(source, R.id.veeu_fragment_feedslist_container, "field 'feedsListContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VeeuHomeBaseFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedsListContainer = null;
  }
}
