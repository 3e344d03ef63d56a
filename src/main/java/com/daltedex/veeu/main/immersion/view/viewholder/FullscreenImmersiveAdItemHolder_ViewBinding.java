/*
 * Connects FullscreenImmersiveAdItemHolder to its views. The constructor finds the required
 * immersive_ad_back view under source and assigns it to backImg. It then routes that view's
 * clicks, through a debouncing listener, to the holder's back method.
 */
package com.daltedex.veeu.main.immersion.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class FullscreenImmersiveAdItemHolder_ViewBinding implements Unbinder {
  private FullscreenImmersiveAdItemHolder target;

  private View backView;

  @UiThread
  public FullscreenImmersiveAdItemHolder_ViewBinding(final FullscreenImmersiveAdItemHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.immersive_ad_back, "field 'backImg' and method 'back'");
    target.backImg = Utils.castView(view, R.id.immersive_ad_back, "field 'backImg'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenImmersiveAdItemHolder target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;

    // Clearing the listener drops its reference to the holder, since the anonymous listener
    // captures target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
