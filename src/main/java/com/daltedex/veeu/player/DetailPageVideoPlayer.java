/*
 * Wraps the inherited video player with the detail-page controls: a cover thumbnail, a controller
 * overlay with play/pause, seek bar, time labels and zoom icons, a thin progress bar shown while
 * the controller is hidden, and loading and error overlays. Player callbacks such as onPrepared,
 * onInfo, onAutoComplete, onError and dispatchProgress update those views, while click handlers
 * drive the player and report to the optional listeners. Most paths that show the controller post
 * a 2000 ms task on the shared handler that hides it again unless the state is paused, and paths
 * that must keep it on screen first cancel every task pending on that handler. Fullscreen moves
 * this view out of its original parent into the activity's decor view and rotates it, then puts it
 * back with the saved layout params. initVideoView, reached through setVideoSource, relies on the
 * views and handler that initView looks up.
 */
package com.daltedex.veeu.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.EventLog;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkPlayStatistic;

import unnamed.AspectManager;
import unnamed.StopTrackingTouchClosure;
import unnamed.PlayStatParams;
import unnamed.ActivityUtils;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.DateUtils;
import unnamed.ErrorReporter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetailPageVideoPlayer extends VideoPlayer {
    private String logTag = "DetailPageVideoPlayer";
    private ImageView fullscreenBackIcon;
    private ImageView fullscreenShareIcon;
    /**
     * Window of the hosting activity and its attributes, captured in initVideoView; endFullscreen
     * writes these saved attributes back when leaving fullscreen.
     */
    private Window window;
    private WindowManager.LayoutParams windowAttributes;
    private ImageView loadingIcon;
    private ImageView replayIcon;
    private InnerClickListener innerClickListener;
    private ReportOptionCallback reportOptionCallback;
    private ShareProvider shareProvider;
    /**
     * Set by onAutoComplete and cleared by onPrepared; endFullscreen passes it to callbackListener
     * so the inline host knows whether playback had finished.
     */
    private boolean playCompleted;
    private android.view.View videoLayoutRoot;
    private ViewStub errorViewStub;
    private View errorView;
    /**
     * Fullscreen bookkeeping: the decor view the player is moved into, plus the parent and layout
     * params it came from, which endFullscreen uses to re-insert it at index 0.
     */
    protected ViewGroup fullscreenContainer;
    protected ViewGroup originalParent;
    protected android.view.ViewGroup.LayoutParams originalLayoutParams;
    /**
     * Set by a user pause and cleared by a play click or by any state change other than the one
     * numbered 5; while set, resumeFromBackground returns without resuming.
     */
    private boolean controllerLocked;
    private WindowStateListener windowStateListener;
    private PlayStatisticListener playStatisticListener;
    protected ImageView thumbView;
    protected ViewGroup textureContainer;
    /**
     * glideTarget holds the cover image load; pendingRequest keeps a request paused by
     * setupTextureView so onCompletion can start it again.
     */
    protected Target glideTarget;
    protected Request pendingRequest;
    protected Animation loadingAnimation;

    public void setPlayStatisticListener(PlayStatisticListener playStatisticListener) {
        this.playStatisticListener = playStatisticListener;
    }

    @Override
    public void onPlayStatistic(IjkPlayStatistic playStatistic) {
        super.onPlayStatistic(playStatistic);

        if (playStatisticListener != null) {
            // The boolean passed on is true only while the player is inline (screenType 0);
            // startFullscreen sets screenType to 1 and endFullscreen back to 0.
            playStatisticListener.onPlayStatistic(screenType == 0, playStatistic, getPlayInfo());
        }
    }

    public interface PlayStatisticListener {
        void onPlayStatistic(boolean content, IjkPlayStatistic playStatistic, EventLog.PlayOrPageStayInfo playInfo);
    }

    /**
     * Only acts when the controller is already visible: it cancels any pending hide task, re-shows
     * the controller in place of the thin progress bar and starts a fresh 2000 ms hide timer.
     */
    public void startPlayVideo() {
        if (controllerLayout.getVisibility() == View.VISIBLE) {
            if (handler != null) {
                // Passing null clears every callback and message on this handler, so earlier hide
                // timers cannot fire while the new one is running.
                handler.removeCallbacksAndMessages(null);
            }

            if (controllerLayout != null) {
                if (reportOptionCallback != null) {
                    reportOptionCallback.onControllerShown();
                }

                if (comboPickAnimator != null) {
                    comboPickAnimator.setVisibleAnimated(true);
                }

                controllerLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // Auto-hide after 2000 ms; when the timer fires it checks the state, so a user who
                // has paused in the meantime keeps the controller on screen.
                handler.postDelayed(() -> {
                    if (state != CURRENT_STATE_PAUSE) {
                        if (reportOptionCallback != null) {
                            reportOptionCallback.onControllerHidden();
                        }

                        if (controllerLayout != null) {
                            if (comboPickAnimator != null) {
                                comboPickAnimator.setVisibleAnimated(false);
                            }

                            controllerLayout.setVisibility(View.GONE);
                        }

                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }, 2000);
            }
        }
    }

    protected void setupTextureView() {
        // Waits 100 ms, then hides the cover thumbnail only if playback is running or buffering,
        // so a failed or not-yet-started video still shows the cover. A cover load still running
        // at that point is paused and kept in pendingRequest.
        postDelayed(() -> {
            if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_BUFFERING_PLAYING) {
                setThumbVisible(false);

                if (glideTarget != null && glideTarget.getRequest().isRunning()) {
                    pendingRequest = glideTarget.getRequest();
                    pendingRequest.pause();
                }
            }
        }, 100);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);

        Logger.debug(logTag, "onInfo " + what + " " + extra + ", mHasRender=" + isPlayReady + ", mBgRunning=" + inBackground);
        // Runs for any info event once isPlayReady is set, not only for render start, so each such
        // event schedules another delayed thumbnail check.
        if (isPlayReady) {
            setupTextureView();
        }

        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            Logger.debug(logTag, "XXXXX_____ render once");
        }
    }

    /**
     * The hash code in the log line tells apart player instances that share the same tag.
     */
    private void setThumbVisible(boolean visible) {
        Logger.debug(logTag, this.hashCode() + " thumb " + visible);

        thumbView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    protected ViewGroup getTextureViewContainer() {
        return textureContainer;
    }

    /**
     * Stays null until an overlay with the combo pick id is added through addOverlayView; every
     * caller checks for null.
     */
    private ComboPickAnimator comboPickAnimator;

    @Override
    protected void initView(Context context) {
        super.initView(context);

        videoLayoutRoot = findViewById(R.id.video_layout_root);
        thumbView = (ImageView) findViewById(R.id.img_video_thumb);
        textureContainer = (ViewGroup) findViewById(R.id.surface_container);
        pauseIcon = (ImageView) findViewById(R.id.img_click_to_pause);
        playIcon = (ImageView) findViewById(R.id.img_click_to_play);
        zoomInIcon = (ImageView) findViewById(R.id.img_click_to_zoom_in);
        zoomOutIcon = (ImageView) findViewById(R.id.img_click_to_zoom_out);
        currentTimeText = (TextView) findViewById(R.id.tv_current_progress);
        totalTimeText = (TextView) findViewById(R.id.tv_total_progress);
        seekBar = (SeekBar) findViewById(R.id.seek_bar_detail_page);
        progressBar = (ProgressBar) findViewById(R.id.pb_detail_video_progress);
        controllerLayout = (ViewGroup) findViewById(R.id.rl_video_controller_layout);
        errorViewStub = (ViewStub) findViewById(R.id.view_stub_play_error);
        // new Handler() binds to the looper of the thread running initView, so all auto-hide tasks
        // posted here run on that thread.
        handler = new Handler();
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.biu_load_waiting);

        attachedContainer = (RelativeLayout) findViewById(R.id.detail_player_attached_container);
    }

    public static interface InnerClickListener {
        void onInnerClick();
    }

    public static interface ReportOptionCallback {
        void onControllerShown();

        void onControllerHidden();
    }

    public static interface ShareProvider {
        void onShare();
    }

    public static interface RotationProvider {
        int getFullscreenRotation();
    }

    private RelativeLayout attachedContainer;

    /**
     * Adds an overlay into the attached container. For the combo pick view it also builds the
     * ComboPickAnimator that slides that view with the controller. Any exception, such as a view
     * that already has a parent, is reported and not rethrown.
     */
    public void addOverlayView(View v, ViewGroup.LayoutParams params) {
        try {
            if (v != null) {
                if (v.getId() == R.id.ll_combo_pick_layout) {
                    // Deferred with post so the animator's constructor runs after the view has
                    // been added, when the heights and positions it reads have been laid out.
                    controllerLayout.post(() -> {
                        LinearLayout layout = (LinearLayout) findViewById(R.id.detail_player_progress_box);
                        comboPickAnimator = new ComboPickAnimator(v, layout);
                    });
                }
            }

            attachedContainer.addView(v, params);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void removeOverlayView(View v) {
        try {
            if (attachedContainer != null) {
                attachedContainer.removeView(v);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    protected void onReleaseHook() {
        super.onReleaseHook();

        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        currentTimeText.setText(DateUtils.formatDuration(0));
    }

    @Override
    public boolean setVideoSource(VeeuVideoItem item, String url) {
        if (super.setVideoSource(item, url)) {
            initVideoView();

            RequestManager glance = null;
            List<String> image_urls = videoItem.getPostBean().getCover_img_urls();
            String imgUrl = null;
            if (image_urls != null && image_urls.size() > 0) {
                imgUrl = image_urls.get(0);
            }

            if (imgUrl != null) {
                // Skips the image load for an activity that is no longer alive and reports failure
                // to the caller.
                if (!ActivityUtils.isActivityAlive(context)) {
                    return false;
                }

                // Starts a timer keyed by "pic_load" plus the document id; the listener reads the
                // same key to measure how long the cover took to arrive.
                DateUtils.markStart("pic_load" + docId);

                try {
                    // If Glide.with throws, the error is reported, the cover is not loaded and
                    // setup still returns true.
                    glance = Glide.with(context);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }

                if (glance != null) {
                    glideTarget = glance
                            .load(imgUrl)
                            .placeholder(R.color.veeu_feedslist_item_placeholder)
                            .dontAnimate()
                            .listener(new RequestListener() {
                                public boolean handleResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    long loadTime = DateUtils.elapsedSince("pic_load" + docId);
                                    if (Logger.enabled) {
                                        Logger.debug("jdoe", docId + " picLoadTime: " + loadTime);
                                    }
                                    // Only a positive elapsed time is sent to the monitor, so a
                                    // zero or negative reading from the timer is not recorded.
                                    if (loadTime > 0) {
                                        MonitorAssist.logThumbnailLoadTime(loadTime, docId);
                                    }
                                    // Returning false lets Glide go on and set the image into
                                    // thumbView; the listener only measures and does not consume
                                    // the result.
                                    return false;
                                }

                                public boolean handleException(Exception exception, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // The raw listener signatures are cast down to the typed
                                    // helpers; the model is assumed to be the String URL passed to
                                    // load.
                                    return handleResourceReady((GlideDrawable) resource, (String) model, target, isFromMemoryCache, isFirstResource);
                                }

                                @Override
                                public boolean onException(Exception exception, Object model, Target target, boolean isFirstResource) {
                                    return handleException(exception, (String) model, target, isFirstResource);
                                }
                            })
                            .into(thumbView);
                }
            }

            resetZoomIcons();
            return true;
        }

        return false;
    }

    public void resetZoomIcons() {
        onPlaybackFlagsChanged(false, true, false, false, false);
    }

    public void updateZoomIcons() {
        if (zoomInIcon != null) {
            post(() -> {
                // Picks icons from the video ratio list: a first entry larger than the second, for
                // example [16, 9], uses the 01 pair, and any other ratio such as [9, 16] or [1, 1]
                // uses the 02 pair. Posted so it runs on the view's thread after the current
                // layout work.
                if (videoItem.getPostBean().getVideo_ratio().get(0) > videoItem.getPostBean().getVideo_ratio().get(1)) {
                    zoomInIcon.setImageResource(R.drawable.feed_icon_zoom01);
                    zoomOutIcon.setImageResource(R.drawable.feed_icon_zoom_out01);
                } else {
                    zoomInIcon.setImageResource(R.drawable.feed_icon_zoom02);
                    zoomOutIcon.setImageResource(R.drawable.feed_icon_zoom_out02);
                }
            });
        }
    }

    /**
     * Binds the click and seek listeners, restores the played position and total time into the
     * labels and bars, and looks up the loading, replay and fullscreen back/share views.
     */
    private void initVideoView() {
        Logger.info(logTag, "initVideoView");
        if (pauseIcon != null) {
            pauseIcon.setOnClickListener(pauseClickListener);
        }

        if (playIcon != null) {
            playIcon.setOnClickListener(playClickListener);
        }

        if (currentTimeText != null && videoItem != null) {
            String playedTime = DateUtils.formatDuration(videoItem.getPlayedPosition());
            currentTimeText.setText(playedTime);

            // Progress is a percentage: a played position of 30000 with a total duration of 120000
            // gives 30000 * 100 / 120000 = 25. The zero checks skip the update for a fresh video
            // and avoid dividing by zero.
            if (videoItem.getPlayedPosition() != 0 && totalDuration != 0) {
                if (seekBar != null) {
                    seekBar.setProgress((int) (videoItem.getPlayedPosition() * 100 / totalDuration));
                }

                if (progressBar != null) {
                    progressBar.setProgress((int) (videoItem.getPlayedPosition() * 100 / totalDuration));
                }
            }
        }

        if (totalTimeText != null) {
            String totalTime = DateUtils.formatDuration(totalDuration);
            totalTimeText.setText(totalTime);
        }

        updateZoomIcons();
        if (zoomInIcon != null) {
            zoomInIcon.setOnClickListener(zoomInClickListener);
        }

        if (zoomOutIcon != null) {
            zoomOutIcon.setOnClickListener(zoomOutClickListener);
        }

        if (videoLayoutRoot != null) {
            videoLayoutRoot.setOnClickListener(rootClickListener);
        }

        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }

        // The window and its attributes are saved here so endFullscreen can restore the exact
        // attributes that were in place before fullscreen.
        if (getContext() instanceof Activity) {
            window = ((Activity) getContext()).getWindow();
        }
        windowAttributes = window.getAttributes();

        loadingIcon = (ImageView) findViewById(R.id.loading_icon);
        replayIcon = (ImageView) findViewById(R.id.img_click_to_replay);
        fullscreenBackIcon = (ImageView) findViewById(R.id.player_fullscreen_back);
        fullscreenBackIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        fullscreenShareIcon = (ImageView) findViewById(R.id.player_fullscreen_share);
        fullscreenShareIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });
    }

    public final void onBackClick(View v) {
        backPress();
    }

    /**
     * Does nothing without a share provider; in fullscreen it first returns to the inline layout
     * so the share screen opens over the normal page.
     */
    public final void onShareClick(View v) {
        if (shareProvider != null) {
            if (screenType == 1) {
                endFullscreen();
            }

            shareProvider.onShare();
        }
    }

    /**
     * A user pause: locks the controller so external resume calls are ignored, sends the player to
     * background, cancels pending hide timers and keeps the controller visible with no timer.
     */
    public final void onPauseClick(View v) {
        controllerLocked = true;
        handleEnterBackground();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }


        if (reportOptionCallback != null) {
            reportOptionCallback.onControllerShown();
        }

        if (controllerLayout != null) {
            if (comboPickAnimator != null) {
                comboPickAnimator.setVisibleAnimated(true);
            }

            controllerLayout.setVisibility(View.VISIBLE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void onPlayClick(View v) {
        controllerLocked = false;

        // After completion, play means replay from the start: the saved position is zeroed, the
        // bars are cleared, playback starts and the play record is reset. Otherwise playback
        // resumes from where it paused.
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            videoItem.setPlayedPosition(0);
            onReleaseHook();
            playIfIdle();
            if (recorder != null) {
                recorder.resetPlayRecord();
            }
        } else {
            resumeFromBackground();
        }

        if (handler != null) {
            // Schedules the usual 2000 ms auto-hide; resumeFromBackground posts another, so the
            // controller may receive two hide tasks.
            handler.postDelayed(() -> {
                if (state != CURRENT_STATE_PAUSE) {
                    if (reportOptionCallback != null) {
                        reportOptionCallback.onControllerHidden();
                    }

                    if (controllerLayout != null) {
                        if (comboPickAnimator != null) {
                            comboPickAnimator.setVisibleAnimated(false);
                        }

                        controllerLayout.setVisibility(View.GONE);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }, 2000);
        }
    }

    public final void onEnterFullscreenClick(View v) {
        startFullscreen();

        if (innerClickListener != null) {
            innerClickListener.onInnerClick();
        }
    }

    public final void onExitFullscreenClick(View v) {
        endFullscreen();

        if (innerClickListener != null) {
            innerClickListener.onInnerClick();
        }
    }

    public void setOnInnerClickListener(InnerClickListener listener) {
        this.innerClickListener = listener;
    }

    public void setReportOptionCallback(ReportOptionCallback reportOptionCallback) {
        this.reportOptionCallback = reportOptionCallback;
    }

    public void setShareProvider(ShareProvider shareProvider) {
        this.shareProvider = shareProvider;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_page_video_player;
    }

    public DetailPageVideoPlayer(Context context) {
        super(context);
    }

    public DetailPageVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RotationProvider rotationProvider;

    public void setRotationProvider(RotationProvider rotationProvider) {
        this.rotationProvider = rotationProvider;
    }

    private ImageView pauseIcon;
    private ImageView playIcon;
    private ImageView zoomInIcon;
    private ImageView zoomOutIcon;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private SeekBar seekBar;
    private ProgressBar progressBar;
    private ViewGroup controllerLayout;
    private Handler handler;

    /**
     * Tap on the video area. It does nothing after completion, hides the controller if it is
     * showing, and otherwise shows it with a fresh 2000 ms hide timer.
     */
    public final void onToggleControllerClick(View v) {
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            return;
        }

        if (controllerLayout == null) {
            return;
        }

        // Hiding swaps the controller for the thin progress bar; no timer is cancelled, so a
        // pending hide task later runs against an already hidden controller.
        if (controllerLayout.isShown()) {
            if (reportOptionCallback != null) {
                reportOptionCallback.onControllerHidden();
            }

            if (comboPickAnimator != null) {
                comboPickAnimator.setVisibleAnimated(false);
            }

            controllerLayout.setVisibility(View.GONE);

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            // In the error state the error overlay stays alone on screen, so the controller is not
            // brought back.
            if (state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR) {
                return;
            }

            handler.removeCallbacksAndMessages(null);

            if (reportOptionCallback != null) {
                reportOptionCallback.onControllerShown();
            }

            if (comboPickAnimator != null) {
                comboPickAnimator.setVisibleAnimated(true);
            }

            controllerLayout.setVisibility(View.VISIBLE);

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            handler.postDelayed(() -> {
                if (state != CURRENT_STATE_PAUSE) {
                    if (reportOptionCallback != null) {
                        reportOptionCallback.onControllerHidden();
                    }

                    if (controllerLayout != null) {
                        if (comboPickAnimator != null) {
                            comboPickAnimator.setVisibleAnimated(false);
                        }

                        controllerLayout.setVisibility(View.GONE);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }, 2000);
        }
    }

    /**
     * The listener fields forward to the public final handlers, so the same actions can also be
     * run directly by callers.
     */
    private OnClickListener pauseClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onPauseClick(v);
        }

    };
    private OnClickListener playClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onPlayClick(v);
        }
    };
    private OnClickListener zoomInClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onEnterFullscreenClick(v);
        }
    };
    private OnClickListener zoomOutClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onExitFullscreenClick(v);
        }
    };
    private OnClickListener rootClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onToggleControllerClick(v);
        }
    };


    /**
     * Cancels pending hide timers so the controller stays up while the user drags the seek bar;
     * afterSeekStop restarts the timer.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static join point for onStopTrackingTouch, built once when the class loads;
     * onStopTrackingTouch pairs it with each call's arguments.
     */
    private static JoinPoint.StaticPart stopTouchJoinPoint;

    static {
        initJoinPoints();
    }

    // Builds the static join point used by the aspect woven around onStopTrackingTouch
    private static void initJoinPoints() {
        Factory factory = new Factory("DetailPageVideoPlayer.java", DetailPageVideoPlayer.class);
        stopTouchJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onStopTrackingTouch", "com.daltedex.veeu.player.DetailPageVideoPlayer",
                        "android.widget.SeekBar", "seekBar", "", "void"), 596);
    }

    /**
     * Runs the inherited stop-tracking logic, updates the current-time label from the bar position
     * and restarts the 2000 ms auto-hide that onStartTrackingTouch cancelled.
     */
    public static final void afterSeekStop(DetailPageVideoPlayer player, SeekBar seekBar, JoinPoint joinPoint) {
        player.superOnStopTrackingTouch(seekBar);

        // Converts the percentage back to a position: progress 25 with a total duration of 120000
        // gives 25 * 120000 / 100 = 30000.
        long pos = seekBar.getProgress() * player.totalDuration / 100;
        if (player.currentTimeText != null) {
            player.currentTimeText.setText(DateUtils.formatDuration(pos));
        }

        player.handler.postDelayed(() -> {
            if (player.state != CURRENT_STATE_PAUSE) {
                if (player.reportOptionCallback != null) {
                    player.reportOptionCallback.onControllerHidden();
                }

                if (player.controllerLayout != null) {
                    if (player.comboPickAnimator != null) {
                        player.comboPickAnimator.setVisibleAnimated(false);
                    }

                    player.controllerLayout.setVisibility(View.GONE);
                }

                if (player.progressBar != null) {
                    player.progressBar.setVisibility(View.VISIBLE);
                }
            }
        }, 2000);
    }

    /**
     * Gives the static afterSeekStop access to the inherited onStopTrackingTouch, which it cannot
     * call through super itself.
     */
    private void superOnStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    /**
     * Does not run the seek logic itself; it builds a join point with this and the seek bar and
     * hands a closure carrying them to AspectManager's around handler.
     */
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        JoinPoint jp = Factory.makeJP(stopTouchJoinPoint, this, this, seekBar);
        AspectManager.aspectOf().aroundStopTrackingTouch(new StopTrackingTouchClosure(new Object[]{this, seekBar, jp}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Height of the navigation bar as the full display height minus the usable height. For
     * example, real metrics of 1920 and a usable height of 1794 give 126. If the reflective call
     * fails, the error is reported and 0 is returned.
     */
    public int getNavBarHeight(Context context) {
        int navigationBarHeight = 0;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            // getRealMetrics is called through reflection rather than directly, and any failure
            // lands in the catch block below.
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display,
                    displayMetrics);
            navigationBarHeight = displayMetrics.heightPixels - display.getHeight();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return navigationBarHeight;
    }

    public void setWindowStateChangedListener(WindowStateListener windowStateChangedListener) {
        this.windowStateListener = windowStateChangedListener;
    }

    public interface WindowStateListener {
        void onEnterFullScreen();

        void onExitFullScreen();
    }

    /**
     * Needs initVideoView to have run first, because the share icon is only looked up there.
     */
    public void setShareVisible(boolean shareVisible) {
        fullscreenShareIcon.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Fullscreen angle comes from the rotation provider, or 90 when none is set. Only 90
     * (landscape) and 0 (portrait) are handled; any other value only logs an error and leaves the
     * layout unchanged.
     */
    protected void startFullscreen() {
        int targetAngle;
        if (rotationProvider == null) {
            targetAngle = 90;
        } else {
            targetAngle = rotationProvider.getFullscreenRotation();
        }

        // Locks the combo pick view hidden, swaps the zoom icons and shows the back and share
        // buttons before the view is moved.
        if (targetAngle == 90 || targetAngle == 0) {
            if (comboPickAnimator != null) {
                comboPickAnimator.setLocked(true);
            }

            boolean isLandscape = targetAngle == 90;

            zoomOutIcon.setVisibility(View.VISIBLE);
            zoomInIcon.setVisibility(View.GONE);
            fullscreenShareIcon.setVisibility(View.VISIBLE);
            fullscreenBackIcon.setVisibility(View.VISIBLE);

            if (callbackListener != null) {
                callbackListener.onEnterFullScreen();
            }
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            screenType = 1;
            // The player is detached from its parent and added straight to the activity's decor
            // view, so it covers the whole window.
            fullscreenContainer = (ViewGroup) ActivityUtils.getActivity(getContext()).getWindow().getDecorView();
            originalParent = (ViewGroup) this.getParent();
            originalLayoutParams = getLayoutParams();

            originalParent.removeView(this);
            int decorWidth = fullscreenContainer.getWidth();
            int decorHeight = fullscreenContainer.getHeight();
            FrameLayout.LayoutParams fullscreenParams;
            // For landscape the decor's width and height are swapped because the view is then
            // rotated 90 degrees. A 1080 x 1920 decor gives a 1920 x 1080 view that fills the
            // screen once rotated.
            if (isLandscape) {
                fullscreenParams = new FrameLayout.LayoutParams(decorHeight, decorWidth);
            } else {
                fullscreenParams = new FrameLayout.LayoutParams(decorWidth, decorHeight);
            }
            int navHeight = getNavBarHeight(context);
            fullscreenParams.setMargins(0, 0, 0, 0);
            // Pads by the navigation bar height on the side it covers: right in landscape, bottom
            // in portrait.
            setPadding(0, 0, isLandscape ? navHeight : 0, isLandscape ? 0 : navHeight);
            fullscreenParams.gravity = Gravity.CENTER;
            fullscreenContainer.addView(this, fullscreenParams);

            setRotation(targetAngle);

            // Entering fullscreen from the idle, error or completed state also starts playback.
            if (this.state == CURRENT_STATE_NORMAL || this.state == CURRENT_STATE_ERROR || this.state == CURRENT_STATE_AUTO_COMPLETE) {
                playIfIdle();
            }

            if (windowStateListener != null) {
                windowStateListener.onEnterFullScreen();
            }

            if (recorder != null) {
                recorder.onEnterFullScreen();
            }
        } else {
            Log.e(logTag, "Unsupported rotation !");
        }
    }

    /**
     * Undoes startFullscreen: icons and window flags back to inline, the view moved from the decor
     * back into its original parent, padding and rotation cleared and screenType set to 0, then
     * the listeners are notified. It uses the containers saved by startFullscreen, so it is only
     * meant to run after it.
     */
    protected void endFullscreen() {
        if (comboPickAnimator != null) {
            comboPickAnimator.setLocked(false);
        }

        zoomInIcon.setVisibility(View.VISIBLE);
        zoomOutIcon.setVisibility(View.GONE);
        fullscreenShareIcon.setVisibility(View.GONE);
        fullscreenBackIcon.setVisibility(View.GONE);

        // Restores the window attributes saved in initVideoView before clearing the fullscreen
        // flag.
        window.setAttributes(windowAttributes);
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setBackgroundColor(Color.TRANSPARENT);
        fullscreenContainer.removeView(this);
        // Re-inserted at index 0 with the saved layout params so it returns to the same slot and
        // size it had before.
        originalParent.addView(this, 0, originalLayoutParams);

        setPadding(0, 0, 0, 0);
        setRotation(0);

        screenType = 0;
        if (callbackListener != null) {
            Logger.info(logTag, "restoreFromFullScreen() progress = [%s]", progressPercent);
            // Gives the host the item's adapter position, the now-inline screen type and whether
            // playback had completed.
            callbackListener.onRestoreFromFullScreen(videoItem.getAdapterPos(), screenType, playCompleted);
        }

        if (windowStateListener != null) {
            windowStateListener.onExitFullScreen();
        }

        if (recorder != null) {
            recorder.onExitFullScreen();
        }
    }

    /**
     * After completion the UI is reset to the normal state and the play record is marked as a
     * replay; otherwise the replay mark is cleared. Both paths then start playback and hide any
     * error overlay.
     */
    @Override
    public void playIfIdle() {
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
            this.isFullscreen = true;
            if (recorder != null) {
                recorder.resetPlayRecord();
                recorder.setReplaying(true);
            }
        } else {
            this.isFullscreen = false;
            if (recorder != null) {
                recorder.setReplaying(false);
            }
        }

        super.playIfIdle();
        showError(false);
    }

    /**
     * Returns true when the back press was used to leave fullscreen. Otherwise it reports the play
     * exit with the current progress and buffering figures, resets the player and returns false so
     * the host handles the press.
     */
    public boolean backPress() {
        Logger.debug(logTag, "backPress(mCurrentScreen = [%s])", screenType);

        boolean toConsume;
        if (1 == screenType) {
            endFullscreen();

            if (innerClickListener != null) {
                innerClickListener.onInnerClick();
            }

            toConsume = true;
        } else {
            if (recorder != null) {
                recorder.reportPlayExit(getUrl(), getTotalDuration(), getProgressPercent(), bufferingCount, stallTime, -1, -1, new PlayStatParams(-1, -1, NetworkUtils.getNetworkType(context)));
            }
            reset();

            toConsume = false;
        }

        return toConsume;
    }

    /**
     * Resets the animation and clears it from the icon before hiding it, so the spinner restarts
     * from its first frame when shown again.
     */
    private void hideLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.reset();
        }
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
        }

        if (loadingIcon != null) {
            loadingIcon.setVisibility(GONE);
        }
    }

    /**
     * Does nothing while playing, so a delayed call that arrives after playback has begun shows no
     * spinner.
     */
    private void showLoading() {
        if (state != CURRENT_STATE_PLAYING) {
            if (loadingIcon != null) {
                loadingIcon.setVisibility(VISIBLE);
            }

            if (loadingIcon != null) {
                loadingIcon.startAnimation(loadingAnimation);
            }
        }
    }

    @Override
    public void handleEnterBackground() {
        super.handleEnterBackground();
    }

    /**
     * Ignored while the controller is locked by a user pause. Otherwise it resumes and starts the
     * 2000 ms auto-hide.
     */
    @Override
    public void resumeFromBackground() {
        if (controllerLocked) {
            return;
        }

        super.resumeFromBackground();

        handler.postDelayed(() -> {
            if (state != CURRENT_STATE_PAUSE) {
                if (reportOptionCallback != null) {
                    reportOptionCallback.onControllerHidden();
                }

                if (controllerLayout != null) {
                    if (comboPickAnimator != null) {
                        comboPickAnimator.setVisibleAnimated(false);
                    }

                    controllerLayout.setVisibility(View.GONE);
                }

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }, 2000);
    }

    /**
     * Applies the inherited state change, then hides the spinner, updates the combo pick view and
     * sets the icons for the current state.
     */
    @Override
    protected void setUiWithStateAndScreen(int newState) {
        super.setUiWithStateAndScreen(newState);
        Logger.debug(logTag, this.hashCode() + " state " + state + " -> " + newState);

        // Every state change first hides the spinner; the preparing and buffering cases below show
        // it again.
        hideLoading();

        // Unlock the controller unless the new state is paused
        if (newState != 5) {
            controllerLocked = false;
        }

        if (comboPickAnimator != null) {
            // The combo pick view is laid out visible when isRtl() holds or playback has
            // completed, and hidden otherwise.
            comboPickAnimator.setVisibleWithLayout(isRtl() || state == CURRENT_STATE_AUTO_COMPLETE);
        }

        switch (state) {
            case CURRENT_STATE_NORMAL:
                if (replayIcon != null) {
                    replayIcon.setVisibility(View.GONE);
                }
                break;
            case CURRENT_STATE_PREPARING:
                if (loadingIcon != null) {
                    // The spinner appears only if preparing lasts over 500 ms, since showLoading
                    // skips it once playback has started.
                    loadingIcon.postDelayed(() -> showLoading(), 500);
                }
                break;
            case CURRENT_STATE_PLAYING:
                if (pauseIcon != null) {
                    pauseIcon.setVisibility(VISIBLE);
                }
                if (playIcon != null) {
                    playIcon.setVisibility(View.GONE);
                }

                showError(false);
                break;
            case CURRENT_STATE_BUFFERING_PLAYING:
                showLoading();
                break;
            case CURRENT_STATE_PAUSE:
                if (pauseIcon != null) {
                    pauseIcon.setVisibility(View.GONE);
                }
                if (playIcon != null) {
                    playIcon.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * On each prepare the controller is shown with the 2000 ms auto-hide, the total time is
     * written and the saved position is restored into both bars, using the same percentage as
     * initVideoView.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        playCompleted = false;

        Logger.debug(logTag, "prepare play pos:" + videoItem.getAdapterPos());
        showError(false);

        if (controllerLayout != null) {
            if (reportOptionCallback != null) {
                reportOptionCallback.onControllerShown();
            }

            if (comboPickAnimator != null) {
                comboPickAnimator.setVisibleAnimated(true);
            }

            controllerLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            handler.postDelayed(() -> {
                if (state != CURRENT_STATE_PAUSE) {
                    if (reportOptionCallback != null) {
                        reportOptionCallback.onControllerHidden();
                    }

                    if (controllerLayout != null) {
                        if (comboPickAnimator != null) {
                            comboPickAnimator.setVisibleAnimated(false);
                        }

                        controllerLayout.setVisibility(View.GONE);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }, 2000);
        }

        if (totalTimeText != null) {
            String totalTime = DateUtils.formatDuration(totalDuration);
            totalTimeText.setText(totalTime);
        }

        // Skipped for a fresh video or an unknown duration, which also keeps the division below
        // from dividing by zero.
        if (videoItem.getPlayedPosition() != 0 && totalDuration != 0) {
            if (seekBar != null) {
                seekBar.setProgress((int) (videoItem.getPlayedPosition() * 100 / totalDuration));
            }

            if (progressBar != null) {
                progressBar.setProgress((int) (videoItem.getPlayedPosition() * 100 / totalDuration));
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    /**
     * Returns to the normal UI unless the player reached auto-complete, resumes the cover load
     * paused by setupTextureView and brings the thumbnail back.
     */
    @Override
    public void onCompletion(long duration) {
        super.onCompletion(duration);

        if (state != CURRENT_STATE_AUTO_COMPLETE) {
            setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
        }

        if (pendingRequest != null) {
            pendingRequest.begin();
        }

        setThumbVisible(true);
    }

    /**
     * Reads the rotation of the activity's display, so it needs an Activity context; 90 and 270
     * count as landscape.
     */
    private boolean isLandscape() {
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /**
     * Fills both bars to 100. In fullscreen or a landscape display the controller stays up with
     * the play icon so the user can restart; inline it is hidden and the thin bar stays at 100.
     * The replay icon is shown in both cases.
     */
    @Override
    public void onAutoComplete() {
        super.onAutoComplete();

        if (progressBar != null) {
            progressBar.setProgress(100);
        }

        seekBar.setProgress(100);

        if (screenType == 1 || isLandscape()) {
            if (reportOptionCallback != null) {
                reportOptionCallback.onControllerShown();
            }

            if (controllerLayout != null) {
                if (comboPickAnimator != null) {
                    comboPickAnimator.setVisibleAnimated(true);
                }

                controllerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (reportOptionCallback != null) {
                reportOptionCallback.onControllerHidden();
            }

            if (controllerLayout != null) {
                if (comboPickAnimator != null) {
                    comboPickAnimator.setVisibleAnimated(false);
                }

                controllerLayout.setVisibility(View.GONE);
            }
        }

        playCompleted = true;

        if (screenType == 1 || isLandscape()) {
            playIcon.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The replay listener is set again on every completion; each time it replaces the previous
        // one.
        replayIcon.setVisibility(View.VISIBLE);
        replayIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplayClick(v);
            }
        });
    }

    /**
     * Restarts from the beginning: clears the saved position, zeroes the bars, starts playback and
     * resets the play record.
     */
    public final void onReplayClick(View v) {
        videoItem.setPlayedPosition(0);
        onReleaseHook();
        playIfIdle();
        if (recorder != null) {
            recorder.resetPlayRecord();
        }
    }

    /**
     * Does the same restart as onReplayClick, but only when a video item is set.
     */
    public void onStatePaused() {
        if (videoItem != null) {
            videoItem.setPlayedPosition(0);
            onReleaseHook();
            playIfIdle();
            if (recorder != null) {
                recorder.resetPlayRecord();
            }
        }
    }

    /**
     * Shows the error overlay and removes the spinner, thin bar and controller so only the retry
     * prompt is visible.
     */
    @Override
    public void onError(int errorCode, int errorExtra, Exception e) {
        super.onError(errorCode, errorExtra, e);

        showError(true);
        hideLoading();

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (reportOptionCallback != null) {
            reportOptionCallback.onControllerHidden();
        }

        if (controllerLayout != null) {
            if (comboPickAnimator != null) {
                comboPickAnimator.setVisibleAnimated(false);
            }

            controllerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores each position on the video item, which initVideoView and onPrepared later read to
     * restore progress. The bars and time label are only updated when the reported progress is
     * non-zero.
     */
    @Override
    protected void dispatchProgress(int secondProgress, int thirdProgress, long currentPosition, long duration) {
        super.dispatchProgress(secondProgress, thirdProgress, currentPosition, duration);
        videoItem.setPlayedPosition(currentPosition);

        if (secondProgress != 0) {
            seekBar.setProgress(secondProgress);
            progressBar.setProgress(secondProgress);
            currentTimeText.setText(DateUtils.formatDuration(currentPosition));
        }
    }

    /**
     * Slides the combo pick overlay together with the controller: it moves down by slideDistance
     * when the controller hides and back when it shows, and it can be locked hidden while in
     * fullscreen.
     */
    class ComboPickAnimator {
        private View slideTarget;
        private RelativeLayout.LayoutParams targetLayoutParams;
        private ViewGroup parentGroup;
        /**
         * Tracks whether the overlay is in its slid-out position, so repeated calls with the same
         * visibility do not start another animation.
         */
        private boolean hidden;
        private int horizontalOffset;
        private int slideDistance;
        /**
         * While set, setVisibleWithLayout keeps the overlay invisible; startFullscreen sets it and
         * endFullscreen clears it.
         */
        private boolean locked;

        ComboPickAnimator(View slideTarget, LinearLayout progressLayout) {
            this.slideTarget = slideTarget;

            // Slide distance is the progress box height minus the seek bar's top padding plus the
            // box's bottom margin. A 60 px box, 10 px padding and 20 px margin give 70 px.
            int pgHeight = progressLayout.getHeight();
            int pVert = progressLayout.findViewById(R.id.seek_bar_detail_page).getPaddingTop();
            slideDistance = pgHeight - pVert + ((RelativeLayout.LayoutParams) progressLayout.getLayoutParams()).bottomMargin;

            targetLayoutParams = (RelativeLayout.LayoutParams) slideTarget.getLayoutParams();

            parentGroup = (ViewGroup) progressLayout.getParent();
            hidden = parentGroup.getVisibility() != View.VISIBLE; // Just link and make consistent with the progress in principle
            int screenWidth = ((ViewGroup) ActivityUtils.getActivity(getContext()).getWindow().getDecorView()).getWidth();
            horizontalOffset = screenWidth - (int) slideTarget.getX() + 32;
        }

        /**
         * Returns early when the progress box's parent already has the requested visibility.
         * Callers run this before changing controllerLayout, so the check reads the old state. The
         * hidden flag then allows only a real change to start a slide.
         */
        void setVisibleAnimated(boolean visible) {
            if (parentGroup.getVisibility() == View.VISIBLE && visible ||
                    parentGroup.getVisibility() != View.VISIBLE && !visible) {
                return;
            }

            if (visible && hidden) {
                hidden = false;
                slideIn();
            } else if (!visible && !hidden) {
                hidden = true;
                slideOut();
            }
        }

        /**
         * Animates translationY back to 0 over 300 ms, returning the overlay to its laid-out
         * position.
         */
        private void slideIn() {
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(slideTarget, "translationY", 0);
            slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            slideAnimator.setDuration(300);
            slideAnimator.start();
        }

        /**
         * Animates translationY to slideDistance over 300 ms, moving the overlay down by the
         * height the controller frees.
         */
        private void slideOut() {
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(slideTarget, "translationY", slideDistance);
            slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            slideAnimator.setDuration(300);
            slideAnimator.start();
        }

        /**
         * Fades alpha from 0 to 1 over 500 ms; the listener is optional.
         */
        private void fadeIn(Animator.AnimatorListener listener) {
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(slideTarget, "alpha", 0, 1);
            fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            fadeAnimator.setDuration(500);

            if (listener != null) {
                fadeAnimator.addListener(listener);
            }

            fadeAnimator.start();
        }

        /**
         * Shows or hides the overlay at once, without sliding. When locked or on a landscape
         * display it is forced invisible, and nothing is done if it already has the requested
         * visibility.
         */
        void setVisibleWithLayout(boolean visible) {
            if (locked || isLandscape()) {
                slideTarget.setVisibility(View.INVISIBLE);

                return;
            }

            if (slideTarget.getVisibility() == View.VISIBLE && visible ||
                    slideTarget.getVisibility() != View.VISIBLE && !visible) {
                return;
            }

            slideTarget.bringToFront();
            // On KitKat and older, bringToFront does not redraw the new order by itself, so the
            // parent is asked to lay out and redraw.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && slideTarget.getParent() != null) {
                slideTarget.getParent().requestLayout();
                ((ViewGroup) slideTarget.getParent()).invalidate();
            }

            if (visible) {
                slideTarget.setVisibility(View.VISIBLE);

                fadeIn(null);
            } else {
                slideTarget.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Locking hides the overlay at once and unlocking shows it; setVisibleWithLayout respects
         * the lock afterwards.
         */
        void setLocked(boolean locked) {
            this.locked = locked;
            slideTarget.setVisibility(
                    !locked ? View.VISIBLE : View.INVISIBLE
            );
        }
    }


    /**
     * The error view is inflated from its stub on first use and kept, since a ViewStub can only be
     * inflated once. Showing it also hides the controller, and the retry listener is bound each
     * time it is shown.
     */
    private void showError(boolean error) {
        if (error) {
            if (errorView == null) {
                errorView = errorViewStub.inflate();
            }
            errorView.setVisibility(View.VISIBLE);
            errorView.findViewById(R.id.tv_retry).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClick(v);
                }
            });

            if (reportOptionCallback != null) {
                reportOptionCallback.onControllerHidden();
            }

            if (controllerLayout != null) {
                if (comboPickAnimator != null) {
                    comboPickAnimator.setVisibleAnimated(false);
                }

                controllerLayout.setVisibility(View.GONE);
            }
        } else {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重试点击事件
     */
    public final void onRetryClick(View v) {
        showError(false);
        // Shows the spinner before playback starts; it is hidden again by the next state change.
        // The retry is then reported with the current progress and buffering figures.
        showLoading();
        playIfIdle();
        if (recorder != null) {
            recorder.reportRetry(getUrl(), false, getProgressPercent(), false, bufferingCount, stallTime, -1, -1, new PlayStatParams(-1, -1, NetworkUtils.getNetworkType(context)));
        }
    }
}
