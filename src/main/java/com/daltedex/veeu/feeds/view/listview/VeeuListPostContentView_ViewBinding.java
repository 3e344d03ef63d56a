/*
 * Connects VeeuListPostContentView's annotated fields and its clickVideo handler to views in the
 * inflated layout. The constructor looks up each required view by id and assigns it to the
 * target's field. It also sets a DebouncingViewClickListener on the title, the root view and the
 * video frame, and each listener calls target.clickVideo(). Those three views are kept in fields
 * so that unbind() can detach their listeners after it clears the target's view fields.
 */
package com.daltedex.veeu.feeds.view.listview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.compat.R;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

public class VeeuListPostContentView_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind() nulls it, and a second unbind() then throws.
   */
  private VeeuListPostContentView target;

  /**
   * Held only so that unbind() can remove the listener set on it.
   */
  private View titleView;

  private View rootView;

  private View frameVideoLayout;

  @UiThread
  public VeeuListPostContentView_ViewBinding(VeeuListPostContentView target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, so the layout must contain every
    // id looked up here.
    target.line = Utils.findRequiredView(source, R.id.line1, "field 'line'");
    target.mVideoImage = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.iv_video_image, "field 'mVideoImage'", ImageView.class);
    target.mIvCrown = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.iv_crown, "field 'mIvCrown'", ImageView.class);
    target.mTotalTimeText = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_video_total_time, "field 'mTotalTimeText'", TextView.class);
    View view;
    // The title is both a field and a click target. It is found once as a plain View, cast to
    // TextView for the field, and kept for its listener.
    view = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.tv_video_title, "field 'mVideoTitleText' and method 'clickVideo'");
    target.mVideoTitleText = Utils.castView(view, veeu.watch.funny.video.vlog.moment.R.id.tv_video_title, "field 'mVideoTitleText'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickVideo();
      }
    });
    target.mTvVideoTag = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_video_tag, "field 'mTvVideoTag'", TextView.class);
    target.mVideoAuthorText = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_video_author, "field 'mVideoAuthorText'", TextView.class);
    target.mIvBigVip = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.iv_big_vip, "field 'mIvBigVip'", ImageView.class);
    target.mTvPlayCount = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_play_count, "field 'mTvPlayCount'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    // This view is never stored on the target; here it serves only as a click target.
    view = Utils.findRequiredView(source, com.daltedex.veeu.others.R.id.root_view, "method 'clickVideo'");
    rootView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickVideo();
      }
    });
    view = Utils.findRequiredView(source, veeu.watch.funny.video.vlog.moment.R.id.frame_video_layout, "method 'clickVideo'");
    frameVideoLayout = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VeeuListPostContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.mVideoImage = null;
    target.mIvCrown = null;
    target.mTotalTimeText = null;
    target.mVideoTitleText = null;
    target.mTvVideoTag = null;
    target.mVideoAuthorText = null;
    target.mIvBigVip = null;
    target.mTvPlayCount = null;
    target.mTvCommentCount = null;

    // Removing the listeners drops the anonymous classes that captured target, so the detached
    // views no longer reach the row through them.
    titleView.setOnClickListener(null);
    titleView = null;

    rootView.setOnClickListener(null);
    rootView = null;

    frameVideoLayout.setOnClickListener(null);
    frameVideoLayout = null;
  }
}
