package com.daltedex.veeu.main.trending;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Binds FeaturedRankingVideosFragment's list, empty-state and loading views.
 */
public class FeaturedRankingVideosFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled; null after unbind.
   */
  private FeaturedRankingVideosFragment target;

  @UiThread
  public FeaturedRankingVideosFragment_ViewBinding(FeaturedRankingVideosFragment target, View source) {
    this.target = target;

    // findRequired calls throw if the layout lacks the id, so a layout change fails at bind time
    // rather than later on a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_top_pick_vn, "field 'mRecyclerView'", RecyclerView.class);
    target.mDefaultContent = Utils.findRequiredView(source, R.id.rl_empty_default_content, "field 'mDefaultContent'");
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.fl_loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedRankingVideosFragment target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks on mRecyclerView rely on these fields being cleared.
    target.mRecyclerView = null;
    target.mDefaultContent = null;
    target.mLoadingLayout = null;
  }
}
