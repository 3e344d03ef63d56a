/*
 * Connects an immersive video holder to its inflated layout. The constructor looks up each
 * required child by id, stores it in the holder's fields and gives clickable ones a debounced
 * listener that calls a holder method. It keeps its own reference to every view that received a
 * listener, so unbind can detach those listeners after clearing the holder's fields. Unbind works
 * once, and a second call fails.
 */
package com.daltedex.veeu.main.immersion.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.player.ImmersiveVideoPlayerV2;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Created once per holder with the holder's root view on the UI thread, and unbound at most once.
 */
public class ImmersiveItemHolderV2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to tell whether the bindings were
   * already cleared.
   */
  private ImmersiveItemHolderV2 target;

  /**
   * Each view field from here down holds a clicked view only so unbind can remove its listener;
   * views without a click handler get no field here.
   */
  private View viewCaption;

  private View viewPortrait;

  private View viewShareDoc;

  private View viewCommentDoc;

  private View viewPickDoc;

  private View viewFollow;

  private View viewUnFollow;

  private View viewAuthorName;

  private View viewAuthorNameOrigin;

  private View viewVipLabel;

  private View viewPickNumber;

  private View viewMute;

  private View viewUnMute;

  private View viewVideoRank;

  private View viewBack;

  private View viewLikeOrUndoLike;

  /**
   * Any id missing from source makes the lookup throw, with the quoted text naming the field or
   * method in the message, so the layout and the holder's fields must stay in step.
   */
  @UiThread
  public ImmersiveItemHolderV2_ViewBinding(ImmersiveItemHolderV2 target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so a view of another class throws instead of
    // yielding null.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.immersion_video_player, "field 'mVideoPlayer'", ImmersiveVideoPlayerV2.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.veeu_video_title, "field 'mVideoTitle'", TextView.class);
    View view;
    // The caption container is stored as a plain View, so the layout may use any view class for
    // it.
    view = Utils.findRequiredView(source, R.id.ll_caption, "field 'mCaption' and method 'clickCaptionDetail'");
    target.mCaption = view;
    viewCaption = view;
    // DebouncingViewClickListener sends clicks to doClick. Each handler reads the target captured at
    // construction, not this.target.
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCaptionDetail();
      }
    });
    target.mCaptionText = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'mCaptionText'", TextView.class);
    // Views that are both a field and a click target are found first as View and then cast, so the
    // listener goes on the same object the field holds.
    view = Utils.findRequiredView(source, R.id.author_portrait, "field 'mPortrait' and method 'clickToUserCenter'");
    target.mPortrait = Utils.castView(view, R.id.author_portrait, "field 'mPortrait'", ImageView.class);
    viewPortrait = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToUserCenter(v);
      }
    });
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mLikeCount'", TextView.class);
    target.mLikeOrUndoLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_like_undo_like, "field 'mLikeOrUndoLikeIcon'", ImageView.class);
    // Share, comment and pick each hand the clicked view to their holder method.
    view = Utils.findRequiredView(source, R.id.tv_share_doc, "field 'mShareDoc' and method 'share'");
    target.mShareDoc = Utils.castView(view, R.id.tv_share_doc, "field 'mShareDoc'", TextView.class);
    viewShareDoc = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_doc, "field 'mCommentDoc' and method 'gotoComment'");
    target.mCommentDoc = Utils.castView(view, R.id.tv_comment_doc, "field 'mCommentDoc'", TextView.class);
    viewCommentDoc = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoComment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pick_doc, "field 'mPickDoc' and method 'clickPick'");
    target.mPickDoc = Utils.castView(view, R.id.tv_pick_doc, "field 'mPickDoc'", TextView.class);
    viewPickDoc = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPick(v);
      }
    });
    // The pick box, picked label and bottom info block are display-only here, with no click
    // handlers.
    target.mPickBox = Utils.findRequiredViewAsType(source, R.id.tv_pick_box, "field 'mPickBox'", ViewGroup.class);
    target.mPicked = Utils.findRequiredViewAsType(source, R.id.tv_picked, "field 'mPicked'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_info, "field 'bottomLl'", LinearLayout.class);
    // Follow and unfollow are separate images with separate handlers; which one is visible is left
    // to the holder.
    view = Utils.findRequiredView(source, R.id.author_portrait_follow, "field 'mFollow' and method 'clickFollow'");
    target.mFollow = Utils.castView(view, R.id.author_portrait_follow, "field 'mFollow'", ImageView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFollow(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.author_portrait_followed, "field 'mUnFollow' and method 'clickUnFollow'");
    target.mUnFollow = Utils.castView(view, R.id.author_portrait_followed, "field 'mUnFollow'", ImageView.class);
    viewUnFollow = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUnFollow(v);
      }
    });
    target.authorAnimRl = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'authorAnimRl'", RelativeLayout.class);
    // The portrait, author name, original author name, VIP label, pick-number container and video
    // rank all route clicks to clickToUserCenter, passing the clicked view along.
    view = Utils.findRequiredView(source, R.id.author_name, "field 'authorName' and method 'clickToUserCenter'");
    target.authorName = Utils.castView(view, R.id.author_name, "field 'authorName'", TextView.class);
    viewAuthorName = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToUserCenter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.author_name_origin, "field 'authorNameOrigin' and method 'clickToUserCenter'");
    target.authorNameOrigin = Utils.castView(view, R.id.author_name_origin, "field 'authorNameOrigin'", TextView.class);
    viewAuthorNameOrigin = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToUserCenter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_label, "field 'authorVipLabel' and method 'clickToUserCenter'");
    target.authorVipLabel = Utils.castView(view, R.id.vip_label, "field 'authorVipLabel'", TextView.class);
    viewVipLabel = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToUserCenter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_number_container, "field 'pickNumberLl' and method 'clickToUserCenter'");
    target.pickNumberLl = Utils.castView(view, R.id.pick_number_container, "field 'pickNumberLl'", RelativeLayout.class);
    viewPickNumber = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToUserCenter(v);
      }
    });
    // The pick-number texts and the verified badge are required like the rest but get no listener.
    target.pickNumberTv = Utils.findRequiredViewAsType(source, R.id.pick_number_tv, "field 'pickNumberTv'", TextView.class);
    target.pickNumberNew = Utils.findRequiredViewAsType(source, R.id.pick_number_tv_new, "field 'pickNumberNew'", TextView.class);
    target.bigVImage = Utils.findRequiredViewAsType(source, R.id.veeu_verified_label, "field 'bigVImage'", ImageView.class);
    target.mDoubleClickLikeTips = Utils.findRequiredViewAsType(source, R.id.tv_double_click_like_tips, "field 'mDoubleClickLikeTips'", TextView.class);
    // These layouts are stored as plain View rather than cast to a layout class.
    target.mDoubleClickTipsLayout = Utils.findRequiredView(source, R.id.ll_double_click_like_tips, "field 'mDoubleClickTipsLayout'");
    target.mDoubleClickLikeTipsIcon = Utils.findRequiredViewAsType(source, R.id.iv_double_click_tips_icon, "field 'mDoubleClickLikeTipsIcon'", ImageView.class);
    target.mPickCoinsLayout = Utils.findRequiredView(source, R.id.ll_pick_coins_layout, "field 'mPickCoinsLayout'");
    target.mPickCoinsCurrent = Utils.findRequiredViewAsType(source, R.id.tv_pick_coins_current, "field 'mPickCoinsCurrent'", TextView.class);
    target.mPickCoinsNext = Utils.findRequiredViewAsType(source, R.id.tv_pick_coins_next, "field 'mPickCoinsNext'", TextView.class);
    target.mSwipeUpTipsLayout = Utils.findRequiredView(source, R.id.ll_swipe_up_tip, "field 'mSwipeUpTipsLayout'");
    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.rl_item_root, "field 'mItemRoot'", RelativeLayout.class);
    target.mTapToUnMute = Utils.findRequiredViewAsType(source, R.id.ll_tap_to_unmute, "field 'mTapToUnMute'", LinearLayout.class);
    // Mute and unmute are separate views whose handlers take no view argument.
    view = Utils.findRequiredView(source, R.id.iv_mute, "field 'mMute' and method 'clickMute'");
    target.mMute = Utils.castView(view, R.id.iv_mute, "field 'mMute'", ImageView.class);
    viewMute = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMute();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unmute, "field 'mUnMute' and method 'clickUnMute'");
    target.mUnMute = Utils.castView(view, R.id.iv_unmute, "field 'mUnMute'", ImageView.class);
    viewUnMute = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUnMute();
      }
    });
    // The tips text is display-only; tapping the unmute icon is what calls clickUnMute.
    target.mUnMuteTips = Utils.findRequiredViewAsType(source, R.id.tv_unmute_tips, "field 'mUnMuteTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_rank, "field 'mVideoRank' and method 'clickToUserCenter'");
    target.mVideoRank = Utils.castView(view, R.id.video_rank, "field 'mVideoRank'", TextView.class);
    viewVideoRank = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToUserCenter(v);
      }
    });
    // The back button and the like container get only listeners and no holder field, so the holder
    // reaches them only through their click callbacks.
    view = Utils.findRequiredView(source, R.id.activity_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // The like container takes the click, while the icon and count inside it were bound earlier as
    // separate fields.
    view = Utils.findRequiredView(source, R.id.ll_tv_like_undo_like, "method 'onClickLikeOrUndoLike'");
    viewLikeOrUndoLike = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLikeOrUndoLike(v);
      }
    });
  }

  /**
   * Clears the holder's fields first and then detaches listeners, so after this no click on these
   * views reaches the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImmersiveItemHolderV2 target = this.target;
    // A second unbind throws rather than passing quietly, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is cleared, so a later call reports the bindings as cleared even if
    // a step below failed.
    this.target = null;

    // Only fields assigned in the constructor are cleared; the back and like views never had a
    // holder field.
    target.mVideoPlayer = null;
    target.mVideoTitle = null;
    target.mCaption = null;
    target.mCaptionText = null;
    target.mPortrait = null;
    target.mLikeCount = null;
    target.mLikeOrUndoLikeIcon = null;
    target.mShareDoc = null;
    target.mCommentDoc = null;
    target.mPickDoc = null;
    target.mPickBox = null;
    target.mPicked = null;
    target.bottomLl = null;
    target.mFollow = null;
    target.mUnFollow = null;
    target.authorAnimRl = null;
    target.authorName = null;
    target.authorNameOrigin = null;
    target.authorVipLabel = null;
    target.pickNumberLl = null;
    target.pickNumberTv = null;
    target.pickNumberNew = null;
    target.bigVImage = null;
    target.mDoubleClickLikeTips = null;
    target.mDoubleClickTipsLayout = null;
    target.mDoubleClickLikeTipsIcon = null;
    target.mPickCoinsLayout = null;
    target.mPickCoinsCurrent = null;
    target.mPickCoinsNext = null;
    target.mSwipeUpTipsLayout = null;
    target.mItemRoot = null;
    target.mTapToUnMute = null;
    target.mMute = null;
    target.mUnMute = null;
    target.mUnMuteTips = null;
    target.mVideoRank = null;

    // Each listener is removed and the reference dropped, letting go of the anonymous listeners
    // that hold the holder.
    viewCaption.setOnClickListener(null);
    viewCaption = null;
    viewPortrait.setOnClickListener(null);
    viewPortrait = null;
    viewShareDoc.setOnClickListener(null);
    viewShareDoc = null;
    viewCommentDoc.setOnClickListener(null);
    viewCommentDoc = null;
    viewPickDoc.setOnClickListener(null);
    viewPickDoc = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewUnFollow.setOnClickListener(null);
    viewUnFollow = null;
    viewAuthorName.setOnClickListener(null);
    viewAuthorName = null;
    viewAuthorNameOrigin.setOnClickListener(null);
    viewAuthorNameOrigin = null;
    viewVipLabel.setOnClickListener(null);
    viewVipLabel = null;
    viewPickNumber.setOnClickListener(null);
    viewPickNumber = null;
    viewMute.setOnClickListener(null);
    viewMute = null;
    viewUnMute.setOnClickListener(null);
    viewUnMute = null;
    viewVideoRank.setOnClickListener(null);
    viewVideoRank = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLikeOrUndoLike.setOnClickListener(null);
    viewLikeOrUndoLike = null;
  }
}
