/*
 * Binds the bookmark TextView of a VeeuBookmarkViewHolder to its veeu_bookmark field and routes
 * debounced taps on it to refresh; unbind reverses both. One view lookup serves both the field and
 * the click, so the view is also kept in bookmarkView for detaching its listener later.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuBookmarkViewHolder_ViewBinding implements Unbinder {
  private VeeuBookmarkViewHolder target;

  private View bookmarkView;

  @UiThread
  public VeeuBookmarkViewHolder_ViewBinding(final VeeuBookmarkViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.veeu_bookmark, "field 'veeu_bookmark' and method 'refresh'");
    // castView checks that the found view is a TextView and throws with the given field
    // description if it is not.
    target.veeu_bookmark = Utils.castView(view, R.id.veeu_bookmark, "field 'veeu_bookmark'", TextView.class);
    bookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for clearing its field after this.target is
    // nulled.
    VeeuBookmarkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.veeu_bookmark = null;

    bookmarkView.setOnClickListener(null);
    bookmarkView = null;

  }
}
