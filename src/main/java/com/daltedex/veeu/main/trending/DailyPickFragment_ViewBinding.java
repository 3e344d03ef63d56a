/*
 * Binds the fragment's list, empty view, tip text, loading layout and loading icon by ID. The
 * required-view lookups fail at once if a view is missing or has the wrong type.
 */
package com.daltedex.veeu.main.trending;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class DailyPickFragment_ViewBinding implements Unbinder {
  private DailyPickFragment target;

  @UiThread
  public DailyPickFragment_ViewBinding(DailyPickFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_top_pick_vn, "field 'mRecyclerView'", RecyclerView.class);
    target.mDefaultContent = Utils.findRequiredView(source, R.id.rl_empty_default_content, "field 'mDefaultContent'");
    target.mEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'mEmptyTips'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.fl_loading_layout, "field 'mLoadingLayout'");
    target.mLoadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPickFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than null the fields again; the
    // fields are then cleared in turn.
    this.target = null;

    target.mRecyclerView = null;
    target.mDefaultContent = null;
    target.mEmptyTips = null;
    target.mLoadingLayout = null;
    target.mLoadingIcon = null;
  }
}
