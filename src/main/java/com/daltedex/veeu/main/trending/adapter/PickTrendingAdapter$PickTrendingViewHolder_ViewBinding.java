/*
 * Links a trending row's view tree to the sixteen view fields of a PickTrendingViewHolder, and
 * later breaks those links. The constructor looks up each id under the source view and writes the
 * result straight into the holder. unbind clears the same fields and may run only once per
 * binding. Binding has to finish before the holder's bindData runs, because that method reads
 * these fields without null checks.
 */
package com.daltedex.veeu.main.trending.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class PickTrendingAdapter$PickTrendingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null so that a second unbind can be
   * detected.
   */
  private PickTrendingAdapter.PickTrendingViewHolder target;

  /**
   * Runs when the holder is built; any id that cannot be found under source stops construction, so
   * the row layout must contain all sixteen ids.
   */
  @UiThread
  public PickTrendingAdapter$PickTrendingViewHolder_ViewBinding(
      PickTrendingAdapter.PickTrendingViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class; the quoted
    // text names the field in the error raised when the view is absent or of another type.
    target.mRanking = Utils.findRequiredViewAsType(source, R.id.tv_trending_ranking, "field 'mRanking'", TextView.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", ImageView.class);
    target.mDocTitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_title, "field 'mDocTitle'", TextView.class);
    target.mSpecialFeedV = Utils.findRequiredViewAsType(source, R.id.img_special_feed_v, "field 'mSpecialFeedV'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mUserIcon1 = Utils.findRequiredViewAsType(source, R.id.img_user_icon_top1, "field 'mUserIcon1'", ImageView.class);
    target.mUserIcon2 = Utils.findRequiredViewAsType(source, R.id.img_user_icon_top2, "field 'mUserIcon2'", ImageView.class);
    target.mUserIcon3 = Utils.findRequiredViewAsType(source, R.id.img_user_icon_top3, "field 'mUserIcon3'", ImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.img_author_user_icon, "field 'mAuthor'", ImageView.class);
    target.mPickCount = Utils.findRequiredViewAsType(source, R.id.tv_pick_count, "field 'mPickCount'", TextView.class);
    target.mViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mViewCount'", TextView.class);
    target.mVideoDuration = Utils.findRequiredViewAsType(source, com.daltedex.veeu.login.R.id.tv_video_duration, "field 'mVideoDuration'", TextView.class);
    // These four fields are declared as plain View, so they are looked up without a cast.
    target.mBottomPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'mBottomPlaceHolder'");
    target.mLoadMoreLayout = Utils.findRequiredView(source, R.id.loading_more_layout, "field 'mLoadMoreLayout'");
    target.mLoadMoreIcon = Utils.findRequiredView(source, R.id.img_load_more_icon, "field 'mLoadMoreIcon'");
    target.mStreamEnd = Utils.findRequiredView(source, R.id.tv_stream_end, "field 'mStreamEnd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before the views are released, so a
    // repeated call finds null and throws instead of clearing twice.
    PickTrendingAdapter.PickTrendingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each reference is nulled so the holder stops pointing at the row's views once unbinding is
    // done.
    target.mRanking = null;
    target.mCoverImage = null;
    target.mDocTitle = null;
    target.mSpecialFeedV = null;
    target.mUserName = null;
    target.mUserIcon1 = null;
    target.mUserIcon2 = null;
    target.mUserIcon3 = null;
    target.mAuthor = null;
    target.mPickCount = null;
    target.mViewCount = null;
    target.mVideoDuration = null;
    target.mBottomPlaceHolder = null;
    target.mLoadMoreLayout = null;
    target.mLoadMoreIcon = null;
    target.mStreamEnd = null;
  }
}
