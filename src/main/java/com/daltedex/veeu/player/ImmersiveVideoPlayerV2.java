/*
 * A video player view for an immersive feed that lays a cover thumbnail, a progress bar, a loading
 * spinner, a pause button and a lazily inflated error panel over the base player's texture
 * container. setVideoSource loads the cover through Glide and sizes the thumbnail to the video's
 * aspect ratio, after which base-class callbacks drive the overlays. setUiWithStateAndScreen turns
 * each player state into a single flag for onPlaybackFlagsChanged, which toggles the spinner and
 * pause icon. Completion and auto-completion both call the dismiss callback, so setDismissCallback
 * must run before playback ends; auto-completion also restarts playback as a replay.
 */
package com.daltedex.veeu.player;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.sdk.R;

import java.util.List;

import unnamed.AccountSession;
import unnamed.DismissCallback;
import unnamed.DisplayUtil;
import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.VideoPlayLogger;

public class ImmersiveVideoPlayerV2 extends VideoPlayer {
    private String logTag = "ImmersiveVideoPlayer";
    protected ViewGroup surfaceContainer;
    protected ProgressBar progressBar;
    protected View layoutRoot;
    public ImageView loadingView;
    protected Animation loadingAnimation;
    protected Request glideRequest;
    protected Target glideTarget;

    protected String coverUrl;
    protected ImageView thumbImage;
    /**
     * Cleared in onPrepared and set in onAutoComplete.
     */
    protected boolean autoCompleted;
    /**
     * Stays null until showError(true) first inflates errorViewStub.
     */
    View errorView;
    ViewStub errorViewStub;
    public ImageView pauseView;
    private Context playerContext;
    private DismissCallback dismissCallback;

    public ImmersiveVideoPlayerV2(Context context) {
        super(context);
        this.playerContext = context;
    }

    public ImmersiveVideoPlayerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.playerContext = context;
    }

    public ImageView getThumbView() {
        return thumbImage;
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);

        Logger.debug(logTag, "onInfo " + what + " " + extra + ", mAllowPause=" + isPlayReady + ", mBgRunning=" + inBackground);
        // Info code 3 hides the cover thumbnail.
        if (what == 3) {
            thumbImage.setVisibility(View.GONE);
        }
    }

    protected void setThumbVisible(boolean visible) {
        thumbImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    protected ViewGroup getTextureViewContainer() {
        return surfaceContainer;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // The context is stored again here because initView runs inside the base constructor,
        // before the constructors assign playerContext.
        playerContext = context;
        surfaceContainer = findViewById(R.id.surface_container);
        thumbImage = findViewById(R.id.thumb);
        layoutRoot = findViewById(R.id.video_layout_root);

        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.biu_load_waiting);
        progressBar = findViewById(R.id.pb_video_progress);
        pauseView = findViewById(R.id.iv_video_pause);
        // The pause icon doubles as the play button and routes taps to onRestartClick.
        pauseView.setOnClickListener(this::onRestartClick);
        loadingView = findViewById(R.id.iv_video_loading);
        errorViewStub = findViewById(R.id.view_stub_play_error);
    }

    /**
     * The two checks are separate ifs, so the second reads state after resumeFromBackground has
     * run and acts on any change it made.
     */
    public final void onRestartClick(View v) {
        if (state == CURRENT_STATE_PAUSE) {
            resumeFromBackground();
        }
        if (state == CURRENT_STATE_NORMAL) {
            playIfIdle();
        }
    }

    @Override
    protected void onReleaseHook() {
        super.onReleaseHook();
        // Both the played and buffered bars are zeroed so the next video starts from an empty bar.
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
    }

    @Override
    public boolean setVideoSource(VeeuVideoItem videoItem, String videoUrl) {
        if (super.setVideoSource(videoItem, videoUrl)) {

            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
            // A new source starts with the error panel hidden; it is shown again below only if the
            // network is down.
            showError(false);

            // Only the first cover URL is used; a null or empty list leaves coverUrl as it was.
            List<String> cover_img_urls = this.videoItem.getPostBean().getCover_img_urls();
            if (cover_img_urls != null && cover_img_urls.size() > 0) {
                coverUrl = cover_img_urls.get(0);
            }
            if (coverUrl != null) {
                if (getThumbView() == null) {
                    // Returning false here, and for a finishing activity, skips the aspect sizing
                    // and network check even though the base call accepted the source.
                    return false;
                }
                Context context = getThumbView().getContext();
                if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
                    return false;
                }
                RequestManager glideManager = null;
                try {
                    glideManager = Glide.with(context);
                } catch (Exception e) {
                    // A failure to obtain a Glide manager is reported and the cover is skipped,
                    // but setup continues.
                    ErrorReporter.report(e);
                }
                if (glideManager != null) {
                    // Both listener methods return false, leaving Glide to handle errors and set
                    // the drawable itself; into returns the target stored in glideTarget.
                    glideTarget = glideManager.load(coverUrl).dontAnimate().listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable
                                                               glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    }).into(getThumbView());
                }
            }

            List<Integer> video_ratio = this.videoItem.getPostBean().getVideo_ratio();
            // 640x360 is the fallback unless the post supplies exactly two positive ratio values.
            int width = 640;
            int height = 360;
            if (video_ratio != null && video_ratio.size() == 2 && video_ratio.get(0) > 0 && video_ratio.get(1) > 0) {
                width = video_ratio.get(0);
                height = video_ratio.get(1);
            }
            ViewGroup.LayoutParams thumbLP = thumbImage.getLayoutParams();
            // Height is screen width scaled by the ratio with integer division, e.g. a
            // 1080-pixel-wide screen and 640x360 give 1080 * 360 / 640 = 607.
            thumbLP.height = DisplayUtil.getCachedDisplayMetrics().widthPixels * height / width;

            // An offline device gets the error panel at once, though the method still returns
            // true.
            if (!NetworkUtils.isNetworkAvailable(AccountSession.getContext())) {
                showError(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Intentionally empty; click handling is applied around this method by an aspect.
    }

    // onClick's body as the click closure ImmersiveV2ClosureAction calls it.
    public static final void onClickAdvice(ImmersiveVideoPlayerV2 player, View v, org.aspectj.lang.JoinPoint jp) {
        player.onClick(v);
    }

    @Override
    public boolean isFullscreen() {
        Logger.debug(logTag, "backPress(mCurrentScreen = [%s])", screenType);
        // Only screenType 1 returns true; any other value resets playback first, so this query has
        // a side effect.
        if (1 != screenType) {
            reset();
            return false;
        }
        return true;
    }

    @Override
    public void reset() {
        // videoItem and its post bean are dereferenced for the log line, so reset needs a source
        // to have been set.
        Logger.debug(logTag, "cancelPlay() share url = [%s]", videoItem.getPostBean().getShare_url());
        super.reset();
        setThumbVisible(true);
    }

    @Override
    public void playIfIdle() {
        // Leaving the auto-complete state counts as a replay: the UI is moved to normal and the
        // recorder restarted and flagged as replaying, before the base call starts playback.
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
            isFullscreen = true;
            recorder.restart();
            recorder.setReplaying(true);
        } else {
            isFullscreen = false;
            recorder.setReplaying(false);
        }
        super.playIfIdle();
        // Starting playback always clears the error panel and pause icon, whatever state came
        // before.
        showError(false);
        if (pauseView != null) {
            pauseView.setVisibility(GONE);
        }
    }

    @Override
    protected void onPlaybackFlagsChanged(boolean isLoading, boolean isIdle, boolean isPlaying, boolean isPause, boolean isCompleted) {
        // Each call must carry at most one true flag; two or more throw.
        int trueCount = (isLoading ? 1 : 0) + (isIdle ? 1 : 0) + (isPlaying ? 1 : 0) + (isPause ? 1 : 0) + (isCompleted ? 1 : 0);
        if (trueCount > 1) {
            throw new IllegalArgumentException("At most 1 true.");
        }

        // A late loading signal while already playing is ignored, so the spinner never covers
        // running video.
        if (isLoading && state == CURRENT_STATE_PLAYING) {
            return;
        }

        boolean playback = isLoading || isIdle || isPlaying || isPause || isCompleted;

        // The spinner is hidden first on every call, and shown again only for the loading flag.
        removeTextureView();

        if (playback) {
            if (isLoading) {
                addTextureView();
            }

            // With all flags false only the spinner is hidden and the pause icon keeps its
            // visibility.
            if (isPause) {
                pauseView.setVisibility(View.VISIBLE);
            }

            if (!isPause) {
                pauseView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the loading animation and hides the spinner.
     */
    private void removeTextureView() {
        loadingAnimation.reset();
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Makes the spinner visible and starts the loading animation on it.
     */
    private void addTextureView() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
    }

    @Override
    protected void setUiWithStateAndScreen(int state) {
        super.setUiWithStateAndScreen(state);
        Logger.debug(logTag, "setUiWithStateAndScreen;" + hashCode() + " state " + this.state + " ----> " + state);

        // Auto-complete and error share the completed flag, so both hide the spinner and the pause
        // icon.
        switch (this.state) {
            case CURRENT_STATE_NORMAL:
                onPlaybackFlagsChanged(false, true, false, false, false);
                break;
            case CURRENT_STATE_PREPARING:
                // The loading UI is shown only after 500 ms, so short buffering never flashes the
                // spinner; if the state has left 1 in the meantime, the late call is skipped.
                postDelayed(() -> {
                    if (this.state == CURRENT_STATE_PREPARING) {
                        onPlaybackFlagsChanged(true, false, false, false, false);
                    }
                }, 500);
                break;
            case CURRENT_STATE_PLAYING:
                onPlaybackFlagsChanged(false, false, true, false, false);
                showError(false);
                if (pauseView != null) {
                    pauseView.setVisibility(GONE);
                }
                break;
            case CURRENT_STATE_PAUSE:
                onPlaybackFlagsChanged(false, false, false, true, false);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onPlaybackFlagsChanged(false, false, false, false, true);
                break;
            case CURRENT_STATE_ERROR:
                onPlaybackFlagsChanged(false, false, false, false, true);
                break;
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        autoCompleted = false;
        Logger.debug(logTag, "prepare play pos:" + videoItem.getAdapterPos());

        showError(false);
    }

    @Override
    public void onCompletion(long playedPosition) {
        Logger.info(logTag, "onCompletion");
        super.onCompletion(playedPosition);
        // glideRequest is restarted only when it is non-null.
        if (glideRequest != null) {
            glideRequest.begin();
        }
        // Auto-complete and error keep their own UI state; any other state falls back to normal.
        if (state != CURRENT_STATE_AUTO_COMPLETE && state != CURRENT_STATE_ERROR) {
            setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
        }
        setThumbVisible(true);
        // dismissCallback must have been set, since it is called without a null check.
        dismissCallback.onDismiss();
    }

    @Override
    public void onAutoComplete() {
        Logger.info(logTag, "onAutoCompletion");
        autoCompleted = true;
        super.onAutoComplete();

        // Because state is now auto-complete, playIfIdle takes its replay branch and plays the
        // video again.
        playIfIdle();
        dismissCallback.onDismiss();
    }

    @Override
    public void onError(int what, int extra, Exception exception) {
        Logger.info(logTag, "onError");
        super.onError(what, extra, exception);

        // The panel is shown after the base error handling, and its retry button leads to
        // onRetryClick.
        showError(true);
    }

    @Override
    protected void dispatchProgress(int percent, int bufferedPercent, long positionUs, long decoderCounters) {
        super.dispatchProgress(percent, bufferedPercent, positionUs, decoderCounters);
        // The position is saved on the item before percent is checked, so it is stored even at
        // zero percent.
        videoItem.setPlayedPosition(positionUs);
        // A zero percent leaves the bar unchanged.
        if (percent != 0) {
            progressBar.setProgress(percent);
            if (videoItem != null && videoItem.getPostBean() != null) {
                int user_scoring_percentage = videoItem.getPostBean().getUser_scoring_percentage();
                // Scoring fires on every update that reports exactly the configured percent while
                // screenType is 0; a jump from 79 to 81 past a target of 80 never fires it.
                if (user_scoring_percentage > 0 && percent == user_scoring_percentage) {
                    if (screenType == 0) {
                        VideoPlayLogger.triggerScoring(getContext(), this.layoutRoot, videoItem, "auto");
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.immersive_video_player_v2;
    }

    public String getProgress() {
        if (progressBar != null) {
            // Returns the played fraction as text, e.g. progress 45 of max 100 gives "0.45"; a max
            // of 0 gives "NaN", and a missing bar gives an empty string.
            return String.valueOf((double) progressBar.getProgress() / progressBar.getMax());
        }
        return "";
    }


    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Toggles playback: a paused player resumes, a playing one goes to the background path, and
     * any other state is left alone.
     */
    public void startPlayVideo() {
        if (state == CURRENT_STATE_PAUSE) {
            resumeFromBackground();
        } else if (state == CURRENT_STATE_PLAYING) {
            handleEnterBackground();
        }
    }

    private void showError(boolean show) {
        if (show) {
            if (errorView == null) {
                // A ViewStub can be inflated only once, so the inflated view is cached and reused
                // afterwards.
                errorView = errorViewStub.inflate();
            }
            errorView.setVisibility(VISIBLE);

            View retryView = errorView.findViewById(R.id.tv_retry);
            // The retry listener is attached again on every show, replacing the one set before.
            retryView.setOnClickListener(this::onRetryClick);
        } else {
            // Hiding before the first inflation does nothing.
            if (errorView != null) {
                errorView.setVisibility(GONE);
            }
        }
    }

    public final void onRetryClick(View view) {
        showError(false);
        // The spinner is shown directly so feedback appears before playback reports loading.
        addTextureView();
        playIfIdle();
    }
}
