/*
 * Wires views from the inflated layout into the fields of an upload fragment, hooks two retry
 * controls to the fragment's retry method, and undoes all of it on unbind. The constructor looks
 * up each required view by id under the source view and casts it to the field's type. Both retry
 * controls share one handler, so tapping either one runs the same retry. The unbind method clears
 * every field and removes both click listeners; calling it a second time throws.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.login.R;
import com.daltedex.veeu.widget.PlaceholderView;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

public class UserCenterUploadFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private UserCenterUploadFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View retryView;

  private View meRetryView;

  @UiThread
  public UserCenterUploadFragment_ViewBinding(final UserCenterUploadFragment target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here, so the layout must contain every id
    // bound below.
    target.placeholderView = Utils.findRequiredViewAsType(source, R.id.placeholderView, "field 'placeholderView'", PlaceholderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.holder_container, "field 'mRecyclerView'", RecyclerView.class);
    target.errorImg = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.img, "field 'errorImg'", ImageView.class);
    target.tipsContent = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tips_content, "field 'tipsContent'", TextView.class);
    // The lookup and the cast are done in two steps because the same view serves as both the
    // btnRetry field and the click target.
    view = Utils.findRequiredView(source, com.daltedex.veeu.sdk.R.id.btn_retry, "field 'btnRetry' and method 'retry'");
    target.btnRetry = Utils.castView(view, com.daltedex.veeu.sdk.R.id.btn_retry, "field 'btnRetry'", TextView.class);
    retryView = view;
    // The anonymous listener captures target, so target stays reachable from the view until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
    target.defaultEmptyLayout = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.default_upload_empty, "field 'defaultEmptyLayout'", LinearLayout.class);
    target.meEmptyLayout = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.me_upload_empty, "field 'meEmptyLayout'", RelativeLayout.class);
    target.emptyViewHolder = Utils.findRequiredViewAsType(source, R.id.holder_error, "field 'emptyViewHolder'", LinearLayout.class);
    // This control has no field on the fragment and is kept only in meRetryView so that its
    // listener can be removed later.
    view = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.me_btn_retry, "method 'retry'");
    meRetryView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterUploadFragment target = this.target;
    // A second unbind fails at this check instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholderView = null;
    target.mRecyclerView = null;
    target.errorImg = null;
    target.tipsContent = null;
    target.btnRetry = null;
    target.defaultEmptyLayout = null;
    target.meEmptyLayout = null;
    target.emptyViewHolder = null;

    // Removing the listeners drops the last references the views hold to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
    meRetryView.setOnClickListener(null);
    meRetryView = null;
  }
}
