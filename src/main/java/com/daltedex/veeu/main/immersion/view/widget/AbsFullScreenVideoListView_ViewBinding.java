/*
 * Connects AbsFullScreenVideoListView to its views found under source: the recycler list, the
 * load-more and loading images, the fetch-error ViewStub and the StoryRefreshLayout. Each view is
 * looked up by id and type-checked against its field. unbind nulls the same five fields and can
 * run only once.
 */
package com.daltedex.veeu.main.immersion.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class AbsFullScreenVideoListView_ViewBinding implements Unbinder {
  private AbsFullScreenVideoListView target;

  @UiThread
  public AbsFullScreenVideoListView_ViewBinding(AbsFullScreenVideoListView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // so the layout must contain all five views or construction fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_immersive, "field 'mRecyclerView'", RecyclerView.class);
    target.mListLoadMore = Utils.findRequiredViewAsType(source, R.id.iv_feeds_list_load_more, "field 'mListLoadMore'", ImageView.class);
    target.mListLoading = Utils.findRequiredViewAsType(source, R.id.iv_feeds_list_loading, "field 'mListLoading'", ImageView.class);
    // Only the stub itself is bound here; it is not inflated.
    target.mFetchErrorViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub_fetch_error, "field 'mFetchErrorViewStub'", ViewStub.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.immersive_list_swipe_refresh_layout, "field 'mRefreshLayout'", StoryRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsFullScreenVideoListView target = this.target;
    // target is cleared below, so a repeated unbind throws IllegalStateException instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mListLoadMore = null;
    target.mListLoading = null;
    target.mFetchErrorViewStub = null;
    target.mRefreshLayout = null;
  }
}
