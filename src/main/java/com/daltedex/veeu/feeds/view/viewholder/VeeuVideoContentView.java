/*
 * Renders a video post inside a feed content view: render inflates the video layout, sizes the
 * player to the screen width while keeping the clip's aspect ratio, and hands the item to the
 * player. Every VideoPlayerCallback event is forwarded to an optional external listener, and this
 * view also toggles the replay button and a lazily inflated share overlay. For three feed types,
 * an embedded ad is pre-requested near the end of playback and shown over the player on
 * completion. After five seconds the ad is hidden, unless a local broadcast cancels that pending
 * hide. render must run before any player callback, because the view fields are only assigned in
 * addVideoLayout.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.ad.AdCustomBaseView;
import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.player.ListVideoPlayer;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.List;

import unnamed.AccountSession;
import unnamed.ActivityUtils;
import unnamed.MonitorAssist;
import unnamed.PickUtils;
import unnamed.ProgressListener;
import unnamed.VeeuIntentMaker;
import unnamed.VideoPlayerCallback;
import unnamed.Logger;
import unnamed.ToastUtils;
import veeu.watch.funny.video.vlog.moment.R;

@Keep
public class VeeuVideoContentView extends VeeuPostContentView implements VideoPlayerCallback, ProgressListener {

    private static final String TAG = "VeeuVideoContentView";
    /**
     * Delay in milliseconds passed to postDelayed before the shown ad container is hidden again.
     */
    private static final int AD_COUNTDOWN = 5000;
    ListVideoPlayer mVideoPlayer;
    View mReplayBtn;
    View mShareContainerBg;
    ViewStub mShareContainerStub;

    /**
     * adView is the slot the ad is rendered into; adContainer wraps it and is the view that is
     * shown, hidden and sized to the player height.
     */
    BBaseMaterialViewCompat adView;
    RelativeLayout adContainer;

    /**
     * External listener; every VideoPlayerCallback method below forwards to it only when it is
     * non-null.
     */
    private VideoPlayerCallback mPlayerCallback;
    /**
     * Set in render from the page type and checked on replay, on completion and by nothing else.
     */
    private boolean needAds;
    /**
     * Gates the replay listener and the share overlay handling; it starts true and is not
     * reassigned in this class.
     */
    private boolean isEnableShowShareButton = true;

    /**
     * Ad slot id passed to AdFetchManager and to the material provider's release.
     */
    private int davinciId = 2926;  //default 2926
    /**
     * Not reset in this class, so each instance pre-requests at most once.
     */
    private boolean hasPreRequestAd = false;

    /**
     * A no-argument Handler binds to the constructing thread's Looper; it runs the delayed ad hide
     * and is cleared by the receiver.
     */
    private Handler adCountDownHandler = new Handler();
    private AdCountDownReceiver adCountDownReceiver = new AdCountDownReceiver();

    public VeeuVideoContentView(Context context, int source) {
        super(context, source);
    }


    @Override
    public void render(@NonNull VeeuVideoItem item) {
        super.render(item);

        // With no post bean, nothing is inflated and the player fields keep whatever they already
        // held.
        if (item == null || item.getPostBean() == null) {
            return;
        }
        // Only FOR_YOU, FOLLOWING and COMMENT pages get ads; other page types never show or
        // release one.
        needAds = this.item.getPageType() == VeeuConstant.FeedsType.FOR_YOU
                || this.item.getPageType() == VeeuConstant.FeedsType.FOLLOWING
                || this.item.getPageType() == VeeuConstant.FeedsType.COMMENT;
        // Order matters: addVideoLayout assigns the views that initVideo dereferences.
        addVideoLayout();
        initVideo();
    }

    private void addVideoLayout() {
        // Passing mContentViewGroup as root attaches the layout and returns that root, so the
        // lookups below search the whole content group.
        View videoLayout = inflate(mAttachActivity, R.layout.veeu_single_post_content_video, mContentViewGroup);
        mVideoPlayer = (ListVideoPlayer) videoLayout.findViewById(com.daltedex.veeu.login.R.id.video_player);
        mReplayBtn = videoLayout.findViewById(R.id.replay_btn);
        mShareContainerStub = (ViewStub) videoLayout.findViewById(R.id.share_container_stub);
        adContainer = (RelativeLayout)videoLayout.findViewById(com.facebook.ads.R.id.ad_container);
        adView = (BBaseMaterialViewCompat) videoLayout.findViewById(R.id.ad_post_video);
        mVideoPlayer.setOnClickListener(this::onVideoContentClick);
        // The replay listener is attached only while share handling is enabled.
        if(isEnableShowShareButton)
        mReplayBtn.setOnClickListener(this::onReplayButtonClick);
    }

    public void onVideoContentClick(View view) {
        gotoImmersion(view);
    }

    public void onReplayButtonClick(View view) {
        onClickReplay();
    }

    private void onClickReplay() {
        // Restarts playback; when ads apply, the ad is hidden and the provider's material for
        // davinciId is released.
        mVideoPlayer.playIfIdle();
        if (needAds) {
            if(adContainer != null) {
                adContainer.setVisibility(GONE);
            }
            AccountSession.getMaterialProvider().release(davinciId);
        }
    }

    @Override
    protected int getProgressPercent() {
        // Reports 0 before a player has been inflated.
        return mVideoPlayer != null ? mVideoPlayer.getProgressPercent() : 0;
    }

    @Override
    protected void setVideoPlayerCallbackListener(VideoPlayerCallback playerCallback) {
        mPlayerCallback = playerCallback;
    }

    private void initVideo() {
        item.setVideoPlayer(mVideoPlayer);
        if (mVideoPlayer != null) {
            mVideoPlayer.setVideoPlayerCallbackListener(this);
            mVideoPlayer.setProgressListener(this);
        }
        // The tag carries the post bean; gotoImmersion reads it back for the pause monitor.
        mVideoPlayer.setTag(item.getPostBean());
        
        // Falls back to 640x360 when video_ratio is missing, does not have exactly two entries, or
        // holds a non-positive value.
        int videoWidth = 640;
        int videoHeight = 360;
        List<Integer> videoRatio = item.getPostBean().getVideo_ratio();
        if (videoRatio != null && videoRatio.size() == 2) {
            int w = videoRatio.get(0);
            int h = videoRatio.get(1);

            if (w > 0 && h > 0) {
                videoWidth = w;
                videoHeight = h;
            }
        }
        // scale by the longer side of the video
        if (videoWidth < videoHeight) {
            videoWidth = videoHeight;
        }

        ViewGroup.LayoutParams layoutParams = mVideoPlayer.getLayoutParams();
        WindowManager windowManager = (WindowManager) mVideoPlayer.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Multiplying before dividing keeps integer precision. For example, 640x360 on a
        // 1080px-wide screen gives 360*1080/640 = 607. A portrait [720,1280] becomes 1280x1280,
        // giving a square 1080 box.
        videoHeight = videoHeight * displayMetrics.widthPixels / videoWidth;
        videoWidth = displayMetrics.widthPixels;

        layoutParams.height = videoHeight;
        mVideoPlayer.setLayoutParams(layoutParams);
        item.setVideoHeight(videoHeight);
        item.setVideoWidth(videoWidth);
        // The source is set only after the computed size has been stored on the item.
        mVideoPlayer.setVideoSource(item, "ShortVideo");
        // A recycled view may still show the overlay and replay button from an earlier completion,
        // so both are hidden for the new item.
        if(isEnableShowShareButton) {
            if (mShareContainerBg != null) {
                mShareContainerBg.setVisibility(GONE);
            }
            if (mShareContainerBg != null && mShareContainerBg.getLayoutParams() != null) {
                mShareContainerBg.getLayoutParams().height = videoHeight;
            }

            if (mReplayBtn != null) {
                mReplayBtn.setVisibility(GONE);
            }
        }
        if (adContainer != null && adContainer.getLayoutParams() != null) {
            adContainer.getLayoutParams().height = videoHeight;
        }
        // Returning true consumes the long press, so the click that opens immersion does not also
        // fire.
        mVideoPlayer.setOnLongClickListener(v -> {
            VeeuPostBean postBean = item.getPostBean();
            ToastUtils.showDebugDialog(mAttachActivity, "debug info", postBean);
            return true;
        });
        mVideoPlayer.setShowTimeTicking(false);
        mVideoPlayer.setPromptPlayRes(R.drawable.biu_icon_play, R.drawable.biu_icon_pause,
                R.drawable.veeu_loading_white,R.drawable.biu_icon_replay);
        mVideoPlayer.setMuteRes(R.drawable.feed_vol_off, R.drawable.feed_vol_on, 0);
        mVideoPlayer.setMuteSize(24,24);
        mVideoPlayer.onStateAutoComplete();
    }

    @Override
    public void onStartPlay(int source) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onStartPlay(source);
        }
        if(isEnableShowShareButton) {
            // INVISIBLE keeps the button's layout space, whereas the overlay uses GONE.
            mReplayBtn.setVisibility(INVISIBLE);
            if (mShareContainerBg != null) {
                mShareContainerBg.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onPrepared(int percent, int source) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onPrepared(percent, source);
        }
    }

    @Override
    public void onAutoCompletion(int source, int skipFlag) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onAutoCompletion(source, skipFlag);
        }
        if(isEnableShowShareButton) {
            if (mReplayBtn != null) {
                mReplayBtn.setVisibility(VISIBLE);
            }
            // A ViewStub can be inflated only once, so the inflated overlay is cached in
            // mShareContainerBg and only made visible on later completions.
            if (mShareContainerBg == null) {
                mShareContainerBg = mShareContainerStub.inflate();
                mShareContainerBg.setBackgroundColor(Color.parseColor("#99000000"));
                mShareContainerBg.setClickable(true);
                if (mShareContainerBg.getLayoutParams() != null) {
                    // The overlay takes the player's measured height so that it covers the video
                    // exactly.
                    mShareContainerBg.getLayoutParams().height = mVideoPlayer.getMeasuredHeight();
                }
                mShareContainerBg.findViewById(R.id.share_facebook).setOnClickListener(this::onShareFacebookClick);
                mShareContainerBg.findViewById(R.id.share_twitter).setOnClickListener(this::onShareTwitterClick);
                mShareContainerBg.findViewById(R.id.share_line).setOnClickListener(this::onShareLineClick);
                mShareContainerBg.findViewById(R.id.share_more).setOnClickListener(this::onShareMoreClick);
                mShareContainerBg.findViewById(R.id.share_link).setOnClickListener(this::onShareLinkClick);
            } else {
                mShareContainerBg.setVisibility(VISIBLE);
            }
        }
        // The page-type argument is always COMMENT's string, whatever page this view is on.
        if (needAds && adContainer != null && adView != null) {
            AdFetchManager.showEmbeddedAd(davinciId, VeeuConstant.FeedsType.COMMENT.toString(), "", "", adView, new AdCustomBaseView(R.layout.ad_detail_postvideo_template), new AdFetchManager.IAdCallback() {
                @Override
                public void onSuccess() {
                    // The touch listener returns true, so taps on the ad area are consumed and
                    // never reach the player underneath.
                    adContainer.setVisibility(VISIBLE);
                    if (adContainer != null && adContainer.getLayoutParams() != null) {
                        adContainer.getLayoutParams().height = mVideoPlayer.getMeasuredHeight();
                    }
                    adContainer.setOnTouchListener((v, e) -> true);
                    ImageView closeAd = (ImageView) adView.findViewById(R.id.custom_ad_close);
                    if(closeAd != null)
                    closeAd.setOnClickListener(this::closeAd);
                    // This action string must match the one checked in AdCountDownReceiver.
                    IntentFilter intentFilter = new IntentFilter("BROADCAST_FILTER_HOME_AD_COUNT_DOWN");
                    // This registers again on every successful ad show. It is unregistered in the
                    // receiver, after it sees the countdown broadcast, or when the view is detached.
                    LocalBroadcastManager.getInstance(getContext()).registerReceiver(adCountDownReceiver, intentFilter);
                    // The ad is hidden after AD_COUNTDOWN unless a countdown broadcast clears the
                    // handler first.
                    adCountDownHandler.postDelayed(() -> {
                        Logger.debug(TAG, "ad countdown finished");
                        adContainer.setVisibility(GONE);
                    }, AD_COUNTDOWN);
                }
                // Hides the container only; any pending delayed hide stays queued.
                private void closeAd(View view) {
                    if (adContainer != null)
                        adContainer.setVisibility(GONE);
                }

                // On failure the container keeps its current visibility.
                @Override
                public void onFailed() {
                }
            });
        }
    }

  /**
   * Each share button delegates to the base class's share method with the clicked view.
   */
  public void onShareFacebookClick(View view) { shareFB(view); }
  public void onShareTwitterClick(View view) {shareTwitter(view); }
  public void onShareLineClick(View view) { shareLine(view); }
  public void onShareMoreClick(View view) { shareMore(view); }
  public void onShareLinkClick(View view) { shareLink(view); }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching hides the share overlay and unregisters the countdown receiver.
        if(isEnableShowShareButton && null != mShareContainerBg){
            mShareContainerBg.setVisibility(GONE);
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(adCountDownReceiver);
    }

    @Override
    public void onCompletion(int source, int percent, long playedPosition) {
        // The played position is stored on the item before the event is forwarded.
        item.setPlayedPosition(playedPosition);
        if (mPlayerCallback != null) {
            mPlayerCallback.onCompletion(source, percent, playedPosition);
        }
    }

    @Override
    public void onError(int source, int reason) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onError(source, reason);
        }
    }

    @Override
    public void onRestoreFromFullScreen(int source, int lastState, boolean from) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onRestoreFromFullScreen(source, lastState, from);
        }
    }

    @Override
    public void onEnterFullScreen() {
        if (mPlayerCallback != null) {
            mPlayerCallback.onEnterFullScreen();
        }
    }

    @Override
    public void onTouchVideoPlayer(int source, int reason) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onTouchVideoPlayer(source, reason);
        }
    }

    @Override
    public void onBufferStart(int source, long playPosition, long bufferedPosition) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onBufferStart(source, playPosition, bufferedPosition);
        }
    }

    @Override
    public void onBufferEnd(int source, long playPosition, long bufferedPosition, long diff) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onBufferEnd(source, playPosition, bufferedPosition, diff);
        }
    }

    @Override
    public void onSwitchVideoSource(int source, VeeuPostBean.VideoInfo videoInfo) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onSwitchVideoSource(source, videoInfo);
        }
    }

    @Override
    protected boolean enableShowRecommendWidget() {
        return true;
    }

    void gotoImmersion(View view) {
        // Records an activity pause with the post bean from the player's tag and the current time,
        // before navigation.
        MonitorAssist.onActivityPause(ActivityUtils.getActivityFromView(mVideoPlayer), mVideoPlayer.getTag(), System.currentTimeMillis());
        Logger.debug(getClass().getSimpleName(), "mVideoPlayer clicked");
        if (mItemClickCallback != null) {
            mItemClickCallback.onItemClick(3);
        }
        // Opens the related-videos screen for this item and source, then logs the immersion click
        // with the host activity's class name.
        VeeuIntentMaker.openRelatedVideos(mAttachActivity, item, source);
        VeeuApplicationTracker.getIns().clickToImmersion(DocDataProvider.getDocData(item), mAttachActivity.getClass().getName(), System.currentTimeMillis());
    }
    @Override
    public void onPlayProgress(long playPosition, long bufferPosition, long duration) {
        // pre-request the ad when less than 3 seconds remain
        if (!hasPreRequestAd) {
            // For example, a duration of 60000 at position 57000 leaves 3000 ms and triggers the
            // request. The flag is set even when a cached ad made the request unnecessary.
            if (duration - playPosition <= 3000) {
                if (!AdFetchManager.hasCachedAd(davinciId)) {
                    AdFetchManager.requestAd(davinciId);
                }
                hasPreRequestAd = true;
            }
        }
        // Pick tips are driven by the play position only while the pick button is on screen.
        if (pickBtn != null && pickBtn.isShown()) {
            PickUtils.showTipsBeforePick(mParentBottom, playPosition, getAdapterPosition(), pickBtn, null);
        }
    }
    /**
     * Stops the five-second auto-hide, so a shown ad stays visible once the countdown broadcast
     * arrives.
     */
    class AdCountDownReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // removeCallbacksAndMessages(null) drops every pending task on the handler, including
            // the delayed hide. The receiver then unregisters itself until the next successful ad
            // show.
            if ("BROADCAST_FILTER_HOME_AD_COUNT_DOWN".equals(intent.getAction())) {
                if (adCountDownHandler != null) {
                    adCountDownHandler.removeCallbacksAndMessages(null);
                }
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            }
        }
    }
}
