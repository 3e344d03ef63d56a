/*
 * Wires DocVideoDetailActivity to its layout. The constructor looks up each required view under
 * source, stores it in the activity's fields, and gives six of them click listeners that forward
 * to activity methods. Those six clickable views are also kept in this object's own fields so that
 * unbind can reach them. unbind undoes the constructor and may run only once: it nulls the
 * activity's view fields and then detaches the six listeners.
 */
package com.daltedex.veeu.main.docdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.main.docdetail.widget.CountDownView;
import com.daltedex.veeu.main.docdetail.widget.VideoDetailBottomLinearLayout;
import com.daltedex.veeu.main.docdetail.widget.VideoDetailTabLayout;
import com.daltedex.veeu.main.docdetail.widget.VideoDetailViewPager;
import com.daltedex.veeu.player.DetailPageVideoPlayer;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class DocVideoDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null value marks the bindings as already
	 * released.
	 */
	private DocVideoDetailActivity target;

	/**
	 * These six hold the clickable views apart from the activity's fields, so unbind can still
	 * reach them to remove listeners after it has nulled those fields.
	 */
	private View viewClickToFinish;
	private View viewClickToShowOption;
	private View viewAddLikesHint;
	private View viewCountDown;
	private View viewReplay;
	private View viewCountDownFinish;

	/**
	 * Must run on the UI thread. Each Utils lookup throws if the id is missing under source, and
	 * the quoted string names the field or method in that error, so a layout that drops an id
	 * fails here rather than later.
	 */
	@UiThread
	public DocVideoDetailActivity_ViewBinding(final DocVideoDetailActivity target, View source) {
		this.target = target;

		// Scratch variable reused for each clickable view: it is reset to source, replaced by the
		// found view, then cast into the field, saved in this object and given a listener.
		View view;
		target.mVideoDetailPager = Utils.findRequiredViewAsType(source, R.id.video_detail_pager, "field 'mVideoDetailPager'", VideoDetailViewPager.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_video_detail, "field 'mTabLayout'", VideoDetailTabLayout.class);
		target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player_detail_page, "field 'mVideoPlayer'", DetailPageVideoPlayer.class);
		view = source;
		view = Utils.findRequiredView(view, R.id.img_click_to_finish, "field 'mClickToFinish' and method 'onClickFinishActivity'");
		target.mClickToFinish = Utils.castView(view, R.id.img_click_to_finish, "field 'mClickToFinish'", ImageView.class);
		viewClickToFinish = view;
		// The anonymous listener captures target, which is why the constructor parameter is final
		// and why unbind must remove the listener to drop that reference.
		view.setOnClickListener(new DebouncingViewClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickFinishActivity(v);
			}
		});
		view = source;
		view = Utils.findRequiredView(view, R.id.img_click_to_show_option, "field 'mClickToShowOption' and method 'onClickShowOption'");
		target.mClickToShowOption = Utils.castView(view, R.id.img_click_to_show_option, "field 'mClickToShowOption'", ImageView.class);
		viewClickToShowOption = view;
		view.setOnClickListener(new DebouncingViewClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickShowOption(v);
			}
		});
		target.mDescriptionAndCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_description_and_comment, "field 'mDescriptionAndCommentLayout'", VideoDetailBottomLinearLayout.class);
		view = source;
		view = Utils.findRequiredView(view, R.id.add_likes_hint, "field 'mAddLikesHint' and method 'addToLikes'");
		// Stored without a cast because the field is a plain View, so any view type under this id
		// is accepted.
		target.mAddLikesHint = view;
		viewAddLikesHint = view;
		view.setOnClickListener(new DebouncingViewClickListener() {
			@Override
			public void doClick(View v) {
				target.addToLikes(v);
			}
		});
		target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", FrameLayout.class);
		target.mLoadingIcon = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mLoadingIcon'", ImageView.class);
		target.playLayout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'playLayout'", FrameLayout.class);
		target.countdownLayout = Utils.findRequiredViewAsType(source, R.id.countdown_layout, "field 'countdownLayout'", RelativeLayout.class);
		view = source;
		// countDownView forwards its clicks to onCountDown, while its container countdownLayout
		// above is bound without a listener.
		view = Utils.findRequiredView(view, R.id.countdown, "field 'countDownView' and method 'onCountDown'");
		target.countDownView = Utils.castView(view, R.id.countdown, "field 'countDownView'", CountDownView.class);
		viewCountDown = view;
		view.setOnClickListener(new DebouncingViewClickListener() {
			@Override
			public void doClick(View v) {
				target.onCountDown(v);
			}
		});
		target.nextVideoTitleTextView = Utils.findRequiredViewAsType(source, R.id.next_video_title, "field 'nextVideoTitleTextView'", TextView.class);
		view = source;
		view = Utils.findRequiredView(view, R.id.replay_this, "field 'replayView' and method 'replay'");
		target.replayView = Utils.castView(view, R.id.replay_this, "field 'replayView'", ViewGroup.class);
		viewReplay = view;
		view.setOnClickListener(new DebouncingViewClickListener() {
			@Override
			public void doClick(View v) {
				// replay and countDownFinish take no argument, unlike the other click targets,
				// which receive the clicked view.
				target.replay();
			}
		});
		target.upperPartLayout = Utils.findRequiredViewAsType(source, R.id.upper_part, "field 'upperPartLayout'", FrameLayout.class);
		target.nextVideoThumbView = Utils.findRequiredViewAsType(source, R.id.next_video_thumb, "field 'nextVideoThumbView'", ImageView.class);
		view = source;
		view = Utils.findRequiredView(view, R.id.countdown_click_to_finish, "field 'countDownFinishView' and method 'countDownFinish'");
		target.countDownFinishView = Utils.castView(view, R.id.countdown_click_to_finish, "field 'countDownFinishView'", ImageView.class);
		viewCountDownFinish = view;
		view.setOnClickListener(new DebouncingViewClickListener() {
			@Override
			public void doClick(View v) {
				target.countDownFinish();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reading this.target and then clearing it makes a second call throw IllegalStateException
		// instead of running again.
		DocVideoDetailActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mVideoDetailPager = null;
		target.mTabLayout = null;
		target.mVideoPlayer = null;
		target.mClickToFinish = null;
		target.mClickToShowOption = null;
		target.mDescriptionAndCommentLayout = null;
		target.mAddLikesHint = null;
		target.mLoadingLayout = null;
		target.mLoadingIcon = null;
		target.playLayout = null;
		target.countdownLayout = null;
		target.countDownView = null;
		target.nextVideoTitleTextView = null;
		target.replayView = null;
		target.upperPartLayout = null;
		target.nextVideoThumbView = null;
		target.countDownFinishView = null;

		// Listeners are removed through the saved views, since the target fields above are already
		// null; each anonymous listener holds target, so skipping this keeps the activity
		// reachable from its views.
		viewClickToFinish.setOnClickListener(null);
		viewClickToFinish = null;
		viewClickToShowOption.setOnClickListener(null);
		viewClickToShowOption = null;
		viewAddLikesHint.setOnClickListener(null);
		viewAddLikesHint = null;
		viewCountDown.setOnClickListener(null);
		viewCountDown = null;
		viewReplay.setOnClickListener(null);
		viewReplay = null;
		viewCountDownFinish.setOnClickListener(null);
		viewCountDownFinish = null;
	}
}
