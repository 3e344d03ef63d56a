/*
 * Video player for a comments screen, built on VideoPlayer, that keeps a thumbnail, a center
 * play-state icon and an auto-hiding progress bar in step with playback. VideoPlayer calls back
 * through setUiWithStateAndScreen and onPlaybackFlagsChanged to switch icons and controls; onInfo
 * and startPlayVideo hide the thumbnail once frames play. Taps on the surface toggle controls,
 * which hideRunnable hides again after 4000 ms. Button clicks pass through onClick to the aspect
 * and come back to the static handleClick. Playback events go to the optional VideoPlayerCallback
 * with the item's adapter position, so setVideoItem must run before playback starts.
 */
package com.daltedex.veeu.player;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.sdk.R;

import unnamed.AspectManager;
import unnamed.CommentsPlayerClickClosure;
import unnamed.VideoPlayerCallback;
import unnamed.PlayerManager;
import unnamed.Logger;
import unnamed.DateUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommentsVideoPlayer extends VideoPlayer implements View.OnTouchListener{
    /**
     * Optional; each use checks for null, so with none set, playback events are simply not
     * reported.
     */
    public VideoPlayerCallback commentsCallbackListener;
    private ImageView backButton;
    protected View progressLayout;
    private SeekBar bottomProgress;
    public ImageView playStateIcon;
    private String logTag = getClass().getSimpleName();
    public ViewGroup surfaceContainer;
    protected ImageView immersivePlayStateIcon;
    private TextView totalTime, playedTime;
    protected boolean isSeeking = false;
    protected Animation loadingAnimation;
    protected View bottomGradient;
    protected View replayLayout;
    protected String itemKey;
    /**
     * Posted from showControls and cancelled by it and by showThumb(true); it hides the center
     * icon only while playing or preparing, so a pause or replay icon stays on screen.
     */
    protected Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (playStateIcon.getVisibility() == View.VISIBLE && (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPARING)) {
                playStateIcon.setVisibility(View.INVISIBLE);
            }
            bottomGradient.setVisibility(View.GONE);
            showControls(false);
        }
    };
    protected ViewGroup errorContainer;
    private ImageView thumbView;
    /**
     * Read by playIfIdle; handleClick is the only method here that assigns it, storing
     * CURRENT_STATE_NORMAL so a later playIfIdle takes the normal start path.
     */
    private int pendingState;

    public CommentsVideoPlayer(Context context) {
        super(context);
    }

    public CommentsVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getThumbView() {
        return thumbView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_comment_video_player;
    }

    @Override
    public void setVideoPlayerCallbackListener(VideoPlayerCallback callbackListener) {
        commentsCallbackListener = callbackListener;
    }

    public void setVideoItem(VeeuVideoItem videoItem, String videoItemRootId) {
        this.videoItem = videoItem;
        itemKey = videoItemRootId;
    }

    /**
     * After 100 ms, checks the state again and hides the thumbnail only if playback is actually
     * under way. It then pauses a still-running thumbnail request, keeping it in request.
     */
    protected void startPlayVideo() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_BUFFERING_PLAYING) {
                    Logger.log(logTag, "delayHideThumb");
                    showThumb(false);
                    // Pause the thumbnail load once the video is showing
                    if (target != null && target.getRequest().isRunning()) {
                        request = target.getRequest();
                        request.pause();
                    }
                }
            }
        }, 100);
    }

    protected Request request;
    /**
     * Read by startPlayVideo; a null target skips pausing the thumbnail load.
     */
    protected Target target;

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        Logger.log(logTag, "onInfo " + what + " " + extra + ", mAllowPause=" + isPlayReady + ", mBgRunning=" + inBackground);

        // The thumbnail is hidden only once playback is ready.
        if (isPlayReady) {
            startPlayVideo();
        }
    }

    /**
     * Showing the thumbnail also cancels the pending auto-hide and hides the controls, so reset
     * leaves neither controls nor the back button on top of the thumbnail.
     */
    protected void showThumb(boolean show) {
        if (show) {
            playStateIcon.removeCallbacks(hideRunnable);
            showControls(false);
        }
        Logger.log(logTag, hashCode() + " thumb " + show);
        thumbView.setVisibility(show ? VISIBLE : GONE);

    }

    protected View layoutRoot;

    @NonNull
    @Override
    protected ViewGroup getTextureViewContainer() {
        return surfaceContainer;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        layoutRoot = findViewById(R.id.video_layout_root);
        thumbView = (ImageView) findViewById(R.id.thumb);
        bottomGradient = findViewById(R.id.video_list_bottom_grident_view);
        totalTime = (TextView) findViewById(R.id.total_time);
        playedTime = (TextView) findViewById(R.id.played_time);
        bottomProgress = (SeekBar) findViewById(R.id.bottom_progressbar);
        bottomProgress.setOnSeekBarChangeListener(this);
        replayLayout = findViewById(R.id.ll_immersive_replay);
        playStateIcon = (ImageView) findViewById(R.id.play_state_icon);
        playStateIcon.setOnClickListener(this);
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.biu_load_waiting);
        surfaceContainer = (ViewGroup) findViewById(R.id.surface_container);
        backButton = (ImageView) findViewById(R.id.video_player_back);
        backButton.setOnClickListener(this);
        errorContainer = (ViewGroup) findViewById(R.id.veeu_fullscreen_immersion_error_container);
        errorContainer.setOnClickListener(this);
        immersivePlayStateIcon = (ImageView) findViewById(R.id.veeu_immersive_play_state_icon);
        immersivePlayStateIcon.setOnClickListener(this);
        progressLayout = findViewById(R.id.ll_immersive_progress);
        progressLayout.setVisibility(GONE);
        surfaceContainer.setOnTouchListener(this);
    }

    @Override
    protected void onReleaseHook() {
        super.onReleaseHook();
        bottomProgress.setProgress(0);
        bottomProgress.setSecondaryProgress(0);
    }

    // Click work is woven through the aspect, which runs handleClick via the closure.
    @Override
    public void onClick(View view) {
        // The static joinPoint, built in the class's static initializer, describes onClick(View);
        // this call adds this player and the clicked view.
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectManager aspect = AspectManager.aspectOf();
        Object[] closureArgs = {this, view, clickJoinPoint};
        aspect.aroundOnClick(new CommentsPlayerClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    private void setBackVisible(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean backPress() {
        // Always resets the player and returns false, so callers never treat the back press as
        // consumed by this player.
        Logger.log(logTag, "backPress(mCurrentScreen = [%s])", screenType);
        reset();
        return false;
    }

    @Override
    public void reset() {
        super.reset();
        // videoItem is set through setVideoItem; before that (a post that failed to load) the share
        // url is logged as null.
        Logger.d(logTag, "cancelPlay() share url = [%s]", videoItem != null ? videoItem.getPostBean().getShare_url() : null);
        showThumb(true);
    }

    @Override
    public void playIfIdle() {
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
        }
        if (pendingState == CURRENT_STATE_AUTO_COMPLETE) {
            setUiWithStateAndScreen(pendingState);
        } else {
            super.playIfIdle();
            replayLayout.setVisibility(GONE);
            errorContainer.setVisibility(GONE);
            if (commentsCallbackListener != null) {
                commentsCallbackListener.onStartPlay(videoItem.getAdapterPos());
            }
        }
    }

    /**
     * Tags both icons as label#docId#state using the state at the moment of the click, before any
     * transition it causes. For example, a docId of d1 gives label#d1 followed by the state's
     * decimal value.
     */
    public static final void handleClick(CommentsVideoPlayer commentsVideoPlayer, View view, JoinPoint unnamedJoinPoint) {
        int id = view.getId();
        commentsVideoPlayer.immersivePlayStateIcon.setTag(String.format("%s#%s#%s", commentsVideoPlayer.getResources().getString(R.string.video_player_start_tv), commentsVideoPlayer.docId, String.valueOf(commentsVideoPlayer.state)));
        commentsVideoPlayer.playStateIcon.setTag(String.format("%s#%s#%s", commentsVideoPlayer.getResources().getString(R.string.video_player_state_icon_iv), commentsVideoPlayer.docId, String.valueOf(commentsVideoPlayer.state)));
        if (id == R.id.play_state_icon) {
            // The play icon toggles: playing pauses, paused resumes, and any other state starts
            // playback and clears pendingState.
            if (commentsVideoPlayer.state == CURRENT_STATE_PLAYING) {
                commentsVideoPlayer.handleEnterBackground();
            } else if (commentsVideoPlayer.state == CURRENT_STATE_PAUSE) {
                commentsVideoPlayer.resumeFromBackground();
            } else {
                commentsVideoPlayer.playIfIdle();
                commentsVideoPlayer.pendingState = CURRENT_STATE_NORMAL;
            }
        } else if (id == R.id.veeu_fullscreen_immersion_error_container) {
            // A tap on the error view retries playback.
            commentsVideoPlayer.playIfIdle();
        } else if (id == R.id.veeu_immersive_play_state_icon) {
            // The immersive icon acts only while playing or paused; taps in other states are
            // ignored.
            if (commentsVideoPlayer.state == CURRENT_STATE_PLAYING) {
                commentsVideoPlayer.handleEnterBackground();
            } else if (commentsVideoPlayer.state == CURRENT_STATE_PAUSE) {
                commentsVideoPlayer.resumeFromBackground();
            }
        } else {
            // Remaining ids, such as the back button, go to VideoPlayer's own click handling.
            commentsVideoPlayer.super$onClick(view);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // Taps are ignored after auto-complete, so the replay screen is not covered by controls.
        if (id == R.id.surface_container) {
            if (state != CURRENT_STATE_AUTO_COMPLETE) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                            if (progressLayout.isShown()) {
                                showControls(false);
                            } else {
                                showControls(true);
                            }
                        break;
                }
            }
        } else if (id == R.id.bottom_progressbar) {
            event.getAction();
        }
        // Returning true consumes the gesture from ACTION_DOWN on, which is what lets this
        // listener receive the ACTION_UP that toggles controls.
        return true;
    }

    protected void showControls(boolean show) {
        // Cancelling first restarts the hide timer. Shown at 0 ms and shown again at 3000 ms, the
        // controls hide at 7000 ms rather than 4000 ms. Hiding uses INVISIBLE, which keeps the
        // layout's space.
        progressLayout.removeCallbacks(hideRunnable);
        progressLayout.setVisibility(show ? VISIBLE : View.INVISIBLE);
        setBackVisible(show);
        if (show) {
            progressLayout.postDelayed(hideRunnable, 4000L);
        }
    }

    @Override
    protected void onPlaybackFlagsChanged(boolean isNormal, boolean isBuffering, boolean isReady, boolean isPause, boolean isComplete) {
        // Counts true flags so that two at once throw. A normal flag that arrives while already
        // playing, as from the delayed preparing call, is dropped.
        int flag = 0;
        if (isNormal) {
            flag += 1;
        }
        if (isBuffering) {
            flag += 1;
        }
        if (isReady) {
            flag += 1;
        }
        if (isPause) {
            flag += 1;
        }
        if (isComplete) {
            flag += 1;
        }
        if (flag > 1) {
            throw new IllegalArgumentException("At most 1 true.");
        } else if (isNormal && state == CURRENT_STATE_PLAYING){
            return;
        }

        // The buffering flag changes no icons. A lone normal flag likewise matches no branch below
        // and changes nothing.
        if (flag != 0) {
            if (!isBuffering) {
                // Ready hides the center icon, shows the controls for 4000 ms and switches the
                // small icon to pause. Pause switches it to play and leaves the controls as they
                // are. Complete shows the replay icon and hides the controls but keeps the back
                // button.
                if (isReady) {
                    playStateIcon.setVisibility(View.GONE);
                    showControls(true);
                    immersivePlayStateIcon.setImageResource(R.drawable.veeu_immersive_pause_small_white);
                } else if (isPause) {
                    playStateIcon.setVisibility(View.GONE);
                    immersivePlayStateIcon.setImageResource(R.drawable.veeu_immersive_play_small_white);
                } else if (isComplete) {
                    playStateIcon.setVisibility(VISIBLE);
                    playStateIcon.setImageResource(R.drawable.biu_icon_replay);
                    showControls(false);
                    setBackVisible(true);
                }
            }
        } else {
            // Reached only with all five flags false; the calls in setUiWithStateAndScreen always
            // pass exactly one true flag.
            if (isPlayReady) {
                startPlayVideo();
            }
        }
    }

    @Override
    protected void setUiWithStateAndScreen(int playerState) {
        super.setUiWithStateAndScreen(playerState);
        Logger.log(logTag, hashCode() + " state " + state + " -> " + playerState);
        // Switches on the field state as it stands after the super call, not on the argument.
        switch (state) {
            case CURRENT_STATE_NORMAL:
                onPlaybackFlagsChanged(false, true,
                        false, false, false);
                break;
            case CURRENT_STATE_PREPARING:
                // Reports normal after 500 ms. If playback has begun by then, the
                // isNormal-while-playing check drops it.
                postDelayed(()->
                    onPlaybackFlagsChanged(true, false,
                        false, false, false),500);

                break;
            case CURRENT_STATE_PLAYING:
                onPlaybackFlagsChanged(false, false,
                        true, false, false);
                errorContainer.setVisibility(GONE);
                replayLayout.setVisibility(GONE);

                break;
            case CURRENT_STATE_PAUSE:
                onPlaybackFlagsChanged(false, false,
                        false, true, false);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onPlaybackFlagsChanged(false, false,
                        false, false, true);
                break;
        }

    }

    @Override
    public void onPrepared() {
        // Needs videoItem set, because the log line reads its adapter position even with no
        // listener.
        super.onPrepared();
        if (commentsCallbackListener != null) {
            commentsCallbackListener.onPrepared(videoItem.getAdapterPos(), screenType);
        }
        PlayerManager.getInstance().onVideoPrepared();
        Logger.log(logTag, "prepare play pos:" + videoItem.getAdapterPos());
        totalTime.setText(DateUtils.formatDuration(getTotalDuration()));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onCompletion(long time) {
        super.onCompletion(time);
        if (commentsCallbackListener != null)
            commentsCallbackListener.onCompletion(videoItem.getAdapterPos(), screenType, time);
        // Returns to the normal UI unless auto-complete already applies, and hides the thumbnail
        // in both cases.
        if (state != CURRENT_STATE_AUTO_COMPLETE) {
            setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
        }
        showThumb(false);
    }

    @Override
    public void onAutoComplete() {
        // The listener hears of auto-completion before super.onAutoComplete runs.
        if (commentsCallbackListener != null)
            commentsCallbackListener.onAutoCompletion(videoItem.getAdapterPos(), screenType);
        super.onAutoComplete();
    }

    @Override
    public void onError(int playIdx, int screenpos, Exception t) {
        if (commentsCallbackListener != null)
            commentsCallbackListener.onError(videoItem.getAdapterPos(), screenType);
        // Shown before super.onError runs. It stays until playIfIdle or the playing state hides
        // it, and tapping it retries.
        errorContainer.setVisibility(VISIBLE);

        super.onError(playIdx, screenpos, t);
    }

    @Override
    protected void dispatchProgress(int progress, int secProgress, long currentPosition, long duration) {
        super.dispatchProgress(progress, secProgress, currentPosition, duration);
        // While isSeeking is set, labels and bar are left alone so progress does not fight a drag.
        // Zero values are skipped, so the bar keeps its last value.
        if (!isSeeking) {
            playedTime.setText(DateUtils.formatDuration(currentPosition));
            if (progress != 0) bottomProgress.setProgress(progress);
            if (secProgress != 0) bottomProgress.setSecondaryProgress(secProgress);
        }
    }

    /**
     * Lets the static handleClick reach VideoPlayer.onClick, which a static method cannot call
     * through super.
     */
    private void super$onClick(View p0) {
        super.onClick(p0);
    }

    private static JoinPoint.StaticPart joinPoint;
    static {
        initPointcuts();
    }
    private static void initPointcuts() {
        Factory factory = new Factory("CommentsVideoPlayer.java", CommentsVideoPlayer.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.player.CommentsVideoPlayer", "android.view.View", "v", "", "void"), 209);
    }
}
