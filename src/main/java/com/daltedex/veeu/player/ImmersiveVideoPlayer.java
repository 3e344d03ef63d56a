/*
 * Drives an immersive video feed item: it lays out the cover thumbnail, the progress controls and
 * a full-screen mode on top of the VideoPlayer base class, and maps player states to icon and
 * overlay visibility. Touches on the surface container go first to a listener installed by
 * onStateError and then to a GestureDetector whose handler calls back into onBrightnessGesture,
 * onVolumeGesture and onSeekGesture. Those callbacks share the saved brightness, volume and seek
 * fields, and the ACTION_UP branch commits a seek or toggles the controls. A main-looper Handler
 * runs hideControlsRunnable 4 seconds after addTextureView, so every interaction that calls it
 * restarts the auto-hide timer. setupTextureView must run before removeTextureView, because it
 * stores the parent, decor view, layout params and window attributes that the exit path restores.
 * Clicks and seek-bar stop-tracking go through an AspectManager around-advice before reaching
 * their *Body methods.
 */
package com.daltedex.veeu.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.sdk.R;

import java.util.List;

import unnamed.AccountSession;
import unnamed.ActivityUtils;
import unnamed.AspectManager;
import unnamed.ClickClosure;
import unnamed.DateUtils;
import unnamed.DeviceUtil;
import unnamed.DisplayUtil;
import unnamed.DismissCallback;
import unnamed.ErrorRetryListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.Logger;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.PlayerManager;
import unnamed.StopTrackingClosure;
import unnamed.VideoGestureCallback;
import unnamed.VideoGestureHandler;
import unnamed.VideoItemClickListener;
import unnamed.VideoPlayLogger;

/**
 * Extends VideoPlayer and receives view touches and gesture callbacks from the VideoGestureHandler
 * created in initView; screenType 1 marks full-screen mode and 0 the normal in-list mode.
 */
public class ImmersiveVideoPlayer extends VideoPlayer implements View.OnTouchListener,
        VideoGestureCallback {

    /**
     * Built once in the static initializer; onClick and onStopTrackingTouch build each runtime
     * JoinPoint from these.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private static JoinPoint.StaticPart onStopTrackingTouchStaticPart;

    private String logTag = "ImmersiveVideoPlayer";
    protected TextView fullScreenPlayedTime;
    protected TextView fullScreenTotalTime;

    public ImageView playStateIcon;
    protected SeekBar bottomProgressBar;
    protected View progressLayout;
    protected ImageView fullScreenSwitch;
    protected ViewGroup surfaceContainer;
    protected ImageView fullScreenBack;
    /**
     * True while a horizontal seek gesture is running in full screen; while set, dispatchProgress
     * stops overwriting the progress UI and onPlaybackFlagsChanged keeps the play state icon
     * hidden.
     */
    protected boolean progressDragging = false;
    private float touchDownX;
    private float touchDownY;
    /**
     * seekStartPosition follows playback in dispatchProgress and seekTargetPosition is the
     * millisecond position a seek gesture is aiming at; both are clamped to 0..total duration by
     * onSeekGesture.
     */
    private int seekTargetPosition = 0, seekStartPosition = 0;
    private int maxVolume = 0;
    private int brightnessMax = 1;
    private int savedVolume = 0;
    private float savedScreenBrightness = 1;
    /**
     * Minimum horizontal travel in pixels on ACTION_UP for a touch to count as a swipe; anything
     * at or below it is treated as a tap.
     */
    private float swipeThreshold = 16.0F;
    /**
     * Starts at -1 so the first progress value computed by onSeekGesture always differs from it
     * and updates the UI.
     */
    private int lastProgressValue = -1;
    /**
     * Set by the brightness and volume gestures and cleared in onGestureEnd; while true, a
     * horizontal release does not commit a seek.
     */
    private boolean gestureAdjusting;

    protected ImageView immersivePlayStateIcon;
    protected ViewStub replayStub, errorStub;
    protected View replayButton;
    private View nextButton;
    protected View endView, errorView;
    protected View gradientView;
    protected View bottomGradientView;
    protected TextView totalTime;
    protected TextView playedTime;
    protected String coverUrl;
    protected View layoutRoot;
    protected ImageView thumbView;

    private Handler handler;
    /**
     * Auto-hide task, scheduled by addTextureView on handler and posted directly in
     * setupTextureView; it hides the controls and tells the dismiss callback.
     */
    private Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            // The play state icon is only hidden while playing or preparing, so a pause or error
            // icon stays visible after the controls fade.
            if (progressLayout.isShown() && (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPARING)) {
                playStateIcon.setVisibility(INVISIBLE);
                if (fullScreenStateBg != null && fullScreenStateBg.isShown()) {
                    fullScreenStateBg.setVisibility(GONE);
                }
                if (fullScreenProgressText != null && fullScreenProgressText.isShown()) {
                    fullScreenProgressText.setVisibility(GONE);
                }
            }

            gradientView.setVisibility(GONE);
            bottomGradientView.setVisibility(GONE);
            progressLayout.setVisibility(View.INVISIBLE);
            dismissCallback.onDismiss();
            // In full screen, the third argument false hides the back button; the other arguments
            // are not read by updateFullScreenControls.
            updateFullScreenControls(false, false, false, false);
        }
    };
    private AudioManager audioManager2;

    protected View fullScreenProgressText;
    private View fullScreenVolumeView;
    protected View fullScreenStateBg;
    protected Animation loadingAnimation;
    protected Target glideTarget;
    protected Request glideRequest;
    protected ViewGroup decorView;
    protected ViewGroup parentView;
    protected RelativeLayout.LayoutParams originalLayoutParams;
    private ProgressBar brightnessProgress;
    private View fullScreenBrightnessView;
    private GestureDetector gestureDetector;
    private VideoGestureHandler gestureListener;
    private ProgressBar volumeProgress;
    protected boolean completed;

    private WindowManager.LayoutParams windowParams;
    private Window window;
    private float savedBrightness;

    private Context context2;
    private DismissCallback dismissCallback;
    private VideoItemClickListener videoItemClickListener;
    private WindowManager.LayoutParams savedWindowParams;

    static {
        initJoinPoints();
    }

    // Static parts of the join points used by the around-advice of onClick and onStopTrackingTouch.
    private static void initJoinPoints() {
        // The signature strings must match the real onClick and onStopTrackingTouch methods, since
        // they describe the join points passed to the aspect.
        Factory factory = new Factory("ImmersiveVideoPlayer.java", ImmersiveVideoPlayer.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.player.ImmersiveVideoPlayer", "android.view.View", "v", "",
                        "void"), 377);
        onStopTrackingTouchStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onStopTrackingTouch", "com.daltedex.veeu.player.ImmersiveVideoPlayer",
                        "android.widget.SeekBar", "seekBar", "", "void"), 700);
    }

    /**
     * context2 keeps the constructor context, which setupTextureView and removeTextureView cast to
     * Activity to change the full-screen window flag.
     */
    public ImmersiveVideoPlayer(Context context) {
        super(context);
        context2 = context;
    }

    public ImmersiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        context2 = context;
    }

    public ImageView getThumbView() {
        return thumbView;
    }

    /**
     * Hides the cover thumbnail once the media player reports that the first video frame has been
     * rendered, so there is no blank gap between cover and video.
     */
    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        Logger.debug(logTag, "onInfo " + what + " " + extra + ", mAllowPause=" + isPlayReady + ", mBgRunning=" + inBackground);
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            thumbView.setVisibility(GONE);
        }
    }

    /**
     * Passing true cancels any view-posted auto-hide, hides the full-screen back button and shows
     * the thumbnail; false only hides the thumbnail.
     */
    protected void updateThumbVisibility(boolean visible) {
        if (visible) {
            playStateIcon.removeCallbacks(hideControlsRunnable);
            updateFullScreenControls(false, false, false, true);
        }
        thumbView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The base class puts its texture view in this container, so video draws inside the surface
     * container from the layout.
     */
    @Override
    @NonNull
    protected ViewGroup getTextureViewContainer() {
        return surfaceContainer;
    }

    /**
     * Runs from the base class setup; every view lookup below requires the layout from
     * getLayoutId, and the listeners registered here route clicks and seek-bar events back to this
     * class.
     */
    @Override
    protected void initView(Context context) {
        super.initView(context);
        context2 = context;
        layoutRoot = findViewById(R.id.video_layout_root);
        thumbView = (ImageView) findViewById(R.id.thumb);
        gradientView = findViewById(R.id.video_gradient);
        bottomGradientView = findViewById(R.id.video_list_bottom_grident_view);
        totalTime = (TextView) findViewById(R.id.total_time);
        playedTime = (TextView) findViewById(R.id.played_time);

        bottomProgressBar = (SeekBar) findViewById(R.id.bottom_progressbar);
        bottomProgressBar.setOnSeekBarChangeListener(this);

        playStateIcon = (ImageView) findViewById(R.id.play_state_icon);
        playStateIcon.setOnClickListener(this);
        fullScreenSwitch = (ImageView) findViewById(R.id.fullscreen_switch);
        // Consumes every touch and acts only on ACTION_UP, toggling between full screen and normal
        // mode based on screenType; returning true means no click event is generated.
        fullScreenSwitch.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (1 == screenType) {
                    removeTextureView();
                } else if (screenType == 0) {
                    setupTextureView();
                }
            }
            return true;
        });
        // One shared loading animation, started by onStateBuffering and reset by onStatePlaying.
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.biu_load_waiting);

        surfaceContainer = (ViewGroup) findViewById(R.id.surface_container);
        fullScreenBack = (ImageView) findViewById(R.id.list_player_fullscreen_back);
        fullScreenBack.setOnClickListener(this);

        errorStub = (ViewStub) findViewById(R.id.video_error_stub);
        immersivePlayStateIcon = (ImageView) findViewById(R.id.veeu_immersive_play_state_icon);
        immersivePlayStateIcon.setOnClickListener(this);
        replayStub = (ViewStub) findViewById(R.id.video_replay_stub);
        progressLayout = findViewById(R.id.ll_immersive_progress);
        progressLayout.setVisibility(GONE);
        // Main-looper handler used only for the auto-hide runnable, so
        // removeCallbacksAndMessages(null) on it cancels nothing else.
        handler = new Handler(Looper.getMainLooper());

        gestureListener = new VideoGestureHandler(this);
        // Long press is turned off so a held finger keeps producing scroll events for the
        // brightness, volume and seek gestures.
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);

        // The stream maximum is read here and read again in onVolumeGesture before each step
        // calculation.
        audioManager2 = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager2.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // window and windowParams are only set when the context is an Activity; the brightness
        // gesture and full-screen switching use them without a null check.
        if (getContext() instanceof Activity) {
            window = (((Activity) getContext()).getWindow());
            windowParams = window.getAttributes();
            savedScreenBrightness = windowParams.screenBrightness;
        }

        brightnessProgress = (ProgressBar) findViewById(R.id.biu_progress_brightness);
        volumeProgress = (ProgressBar) findViewById(R.id.biu_progress_volume);
        fullScreenBrightnessView = findViewById(R.id.biu_full_screen_brightness);
        fullScreenBrightnessView.setVisibility(GONE);
        fullScreenVolumeView = findViewById(R.id.biu_full_screen_volume);
        fullScreenVolumeView.setVisibility(GONE);
        fullScreenStateBg = findViewById(R.id.biu_view_full_screen_state_bg);
        fullScreenProgressText = findViewById(R.id.biu_view_full_screen_progress_text);
        fullScreenTotalTime = (TextView) findViewById(R.id.biu_full_screen_total_time);
        fullScreenPlayedTime = (TextView) findViewById(R.id.biu_full_screen_played_time);
        gestureListener.setGestureCallback(this);
        // The progress layout is hidden during lookup and shown again at the end, so it is visible
        // once setup finishes.
        progressLayout.setVisibility(VISIBLE);
    }

    /**
     * Clears both the played and buffered parts of the bottom bar when the player is released,
     * because dispatchProgress never writes zero values to it.
     */
    @Override
    protected void onReleaseHook() {
        super.onReleaseHook();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    /**
     * Returns false when the base class rejects the item, when there is no thumbnail view or when
     * its Activity is finishing; otherwise it loads the cover, installs the touch handling and
     * sizes the thumbnail, and returns true.
     */
    @Override
    public boolean setVideoSource(VeeuVideoItem item, String cacheKey) {
        if (super.setVideoSource(item, cacheKey)) {
            // Only the first item in the adapter starts the auto-hide timer here; playIfIdle does
            // this for the later items.
            if (videoItem.getAdapterPos() == 0) {
                addTextureView();
            }
            // Only the first cover URL is used.
            List<String> cover_img_urls = videoItem.getPostBean().getCover_img_urls();
            if (cover_img_urls != null && cover_img_urls.size() > 0) {
                coverUrl = cover_img_urls.get(0);
            }

            if (coverUrl != null) {
                if (getThumbView() == null) {
                    return false;
                }
                Context context = getThumbView().getContext();
                if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                    return false;
                }

                // Both listener methods return false, so Glide handles load failure and success in
                // its normal way and the drawable is put into the thumbnail.
                glideTarget = Glide.with(context)
                        .load(coverUrl)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(getThumbView());
            }
            // Installs the surface-container touch listener for this item.
            onStateError();

            // With no network the play icon is removed and the error view is shown; the view is
            // inflated from its stub on first use only, because a ViewStub can be inflated once.
            if (!NetworkUtils.isNetworkAvailable(AccountSession.getContext())) {
                playStateIcon.setVisibility(GONE);
                if (errorView == null) {
                    errorView = errorStub.inflate();
                    errorView.setOnClickListener(new ErrorRetryListener(this));
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            // The full-screen total time is the small-screen label with a leading slash, for
            // example "/01:30".
            fullScreenTotalTime.setText("/" + totalTime.getText());
            List<Integer> video_ratio = videoItem.getPostBean().getVideo_ratio();
            // 640x360 is the fallback when the post has no valid two-element ratio with both parts
            // positive.
            int w = 640;
            int h = 360;
            if (video_ratio != null && video_ratio.size() == 2) {
                if (video_ratio.get(0) > 0 && video_ratio.get(1) > 0) {
                    w = video_ratio.get(0);
                    h = video_ratio.get(1);
                }
            }
            // Height is scaled to the screen width keeping the video ratio; with the 640x360
            // default and a 1080 px wide screen, 360 * 1080 / 640 = 607 px, and multiplying before
            // dividing keeps integer precision.
            thumbView.getLayoutParams().height = h * DisplayUtil.getCachedDisplayMetrics().widthPixels / w;
            if (endView != null) {
                endView.setVisibility(GONE);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Click target of the error view that onError inflates; it restarts playback through
     * playIfIdle.
     */
    public final void onResetClicked(View view) {
        playIfIdle();
    }

    /**
     * Installs the surface-container touch listener; the name does not reflect what it does, as it
     * sets no error state.
     */
    private void onStateError() {
        if (surfaceContainer != null) {
            // ACTION_DOWN records the start point and ACTION_UP decides between seek and tap;
            // every event is then forwarded to the gesture detector, whose result becomes the
            // return value.
            surfaceContainer.setOnTouchListener((view, event) -> {
                float absDistanceX;
                float absDistanceY;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Cleared before commitSeek so that its onPlaybackFlagsChanged call, with
                        // all flags false, hides the seek preview overlays.
                        progressDragging = false;
                        float upX = event.getX();
                        float upY = event.getY();
                        absDistanceX = upX - touchDownX;
                        Logger.verbose(logTag, "absDistanceX = [%s]", absDistanceX);
                        absDistanceY = upY - touchDownY;
                        // A release with more than 16 px of horizontal travel that outweighs the
                        // vertical travel, and no brightness or volume change in progress, commits
                        // the seek; a mostly vertical swipe does nothing here.
                        if (Math.abs(absDistanceX) > swipeThreshold) {
                            if (Math.abs(absDistanceX) > Math.abs(absDistanceY) && !gestureAdjusting) {
                                commitSeek(event);
                            }
                        } else {
                            // Travel of 16 px or less counts as a tap and toggles the controls.
                            startPlayVideo();
                        }

                        // In full screen, the brightness and volume overlays shown during the
                        // gesture are hidden on release.
                        if (screenType == 1) {
                            if (fullScreenBrightnessView != null) {
                                fullScreenBrightnessView.setVisibility(GONE);
                            }
                            if (fullScreenVolumeView != null) {
                                fullScreenVolumeView.setVisibility(GONE);
                            }
                        }
                        break;
                }

                return gestureDetector.onTouchEvent(event);
            });
        }
    }

    /**
     * Toggles the controls in the playing, paused, buffering or preparing states and does nothing
     * in the other states; showing them also restarts the auto-hide timer.
     */
    public void startPlayVideo() {
        if (state == CURRENT_STATE_PLAYING ||
                state == CURRENT_STATE_PAUSE ||
                state == CURRENT_STATE_BUFFERING_PLAYING ||
                state == CURRENT_STATE_PREPARING) {
            // Any pending auto-hide is cancelled first so it cannot fire right after this toggle.
            handler.removeCallbacksAndMessages(null);
            if (callbackListener != null) {
                callbackListener.onTouchVideoPlayer(videoItem.getAdapterPos(), screenType);
            }
            // progressLayout.isShown() drives the toggle, and the gradients follow it so both are
            // shown or hidden together.
            if (progressLayout.isShown()) {
                gradientView.setVisibility(GONE);
                bottomGradientView.setVisibility(GONE);
                progressLayout.setVisibility(GONE);
            } else {
                gradientView.setVisibility(VISIBLE);
                bottomGradientView.setVisibility(VISIBLE);
                progressLayout.setVisibility(VISIBLE);
                addTextureView();
            }
            // The back button is flipped on each tap; setFullScreenBackVisible still keeps it
            // hidden outside full screen.
            setFullScreenBackVisible(fullScreenBack.isShown() ? false : true);
        }
    }

    /**
     * Hides the play state icon, despite the name; onStatePlaying, reset and onError also use it.
     */
    private void onStatePaused() {
        if (playStateIcon != null) {
            playStateIcon.setVisibility(GONE);
        }
    }

    /**
     * Click body reached through the around-advice; it dispatches on the view id, and only ids
     * other than back, replay and next reach the base class onClick.
     */
    public static final void onClickBody(ImmersiveVideoPlayer player, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // Both icons are tagged with a string resource, the docId and the current state joined by
        // '#', and the tag is read back below for MonitorAssist.
        player.immersivePlayStateIcon.setTag(String.format("%s#%s#%s", player.getResources().getString(R.string.video_player_start_tv), player.docId, String.valueOf(player.state)));
        player.playStateIcon.setTag(String.format("%s#%s#%s", player.getResources().getString(R.string.video_player_state_icon_iv), player.docId, String.valueOf(player.state)));

        // The full-screen back button leaves full screen.
        if (id == R.id.list_player_fullscreen_back) {
            player.removeTextureView();
        } else if (id == R.id.veeu_tv_replay) {
            if (player.endView != null) {
                player.endView.setVisibility(GONE);
            }
            player.playIfIdle();
            player.recorder.recordReplay();
        } else if (id == R.id.veeu_tv_next) {
            // setVideoItemClickListener must have been called before the end view's next button
            // can be clicked, because the listener is used without a null check.
            player.videoItemClickListener.onNextClick(player.videoItem.getAdapterPos());
            player.recorder.recordNext();
        } else {
            // Both play state icons toggle playback: pause leads to resumeFromBackground and
            // playing to handleEnterBackground, then the auto-hide timer restarts.
            if (id == R.id.play_state_icon || id == R.id.veeu_immersive_play_state_icon) {
                MonitorAssist.onActivityPause(ActivityUtils.getActivityFromView(view), view.getTag(), System.currentTimeMillis());

                if (player.state == CURRENT_STATE_PAUSE) {
                    player.resumeFromBackground();
                } else if (player.state == CURRENT_STATE_PLAYING) {
                    player.handleEnterBackground();
                }
                player.addTextureView();
            }
            player.superOnClick(view);
        }
    }

    // The click handling runs through the aspect's around-advice.
    @Override
    public void onClick(View view) {
        // args packs the receiver, the view and the join point in the same order as the parameters
        // of onClickBody.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        Object[] args = {this, view, joinPoint};
        AspectManager.aspectOf().aroundClick(new ClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The back button can only be visible in full screen; in normal mode it stays GONE whatever is
     * passed in.
     */
    private void setFullScreenBackVisible(boolean visible) {
        fullScreenBack.setVisibility(visible && screenType == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Enters full screen by moving this view from its list parent into the window decor view,
     * sized to the swapped display dimensions and rotated 90 degrees; removeTextureView reverses
     * every step.
     */
    protected void setupTextureView() {
        // The current window attributes and brightness are saved so that removeTextureView can
        // restore brightness changed by the gesture.
        savedWindowParams = window.getAttributes();
        savedBrightness = savedWindowParams.screenBrightness;

        // Full-screen margins are 10 dp left, 5 dp right and 8 dp bottom; removeTextureView sets
        // them back to 20, 20 and 125 dp.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressLayout.getLayoutParams();
        layoutParams.setMargins(DisplayUtil.dpToPx(10), 0, DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(8));//left right bottom
        progressLayout.setLayoutParams(layoutParams);

        if (callbackListener != null) {
            callbackListener.onEnterFullScreen();
        }

        ((Activity) context2).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        screenType = 1;
        setFullScreenBackVisible(true);
        // decorView, parentView and originalLayoutParams are stored for removeTextureView; the
        // parent must supply RelativeLayout.LayoutParams or the cast fails.
        decorView = (ViewGroup) ActivityUtils.getActivity(getContext()).getWindow().getDecorView();
        parentView = (ViewGroup) this.getParent();
        originalLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();

        // The view is detached from the list before being added to the decor view, since a view
        // can only have one parent.
        parentView.removeView(this);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The width and height are swapped in the layout params because the view is rotated 90
        // degrees below.
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // With a 1080x1920 portrait display the view becomes 1920 wide and 1080 tall; margins of
        // (1080 - 1920) / 2 = -420 on the left and 420 on the top centre it at (540, 960), so
        // after rotation it covers the screen.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(height, width);

        // In RTL layouts the horizontal offset goes on the right margin instead of the left.
        if (!isRtl()) {
            frameLayoutParams.setMargins((width - height) / 2, -(width - height) / 2, 0, 0);
        } else {
            frameLayoutParams.setMargins(0, -(width - height) / 2, (width - height) / 2, 0);
        }
        setBackgroundColor(Color.BLACK);
        decorView.addView(this, frameLayoutParams);
        fullScreenSwitch.setImageResource(R.drawable.biu_icon_zoom);
        setRotation(90);
        // Playback starts on entering full screen when the player is idle, in error or finished.
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR || state == CURRENT_STATE_AUTO_COMPLETE) {
            playIfIdle();
        }
        // When already playing, the controls are hidden on the next frame.
        if (state == CURRENT_STATE_PLAYING) {
            post(hideControlsRunnable);
        }
        // The state icon takes its drawable's own size in full screen; removeTextureView sets it
        // back to 80 dp.
        ViewGroup.LayoutParams stateIconLayoutParams = playStateIcon.getLayoutParams();
        stateIconLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        stateIconLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        playStateIcon.setLayoutParams(stateIconLayoutParams);
        recorder.recordEnterFullScreen();
    }

    /**
     * Leaves full screen: restores window brightness, clears the full-screen flag and puts this
     * view back into its saved parent with its saved params; setupTextureView must have run
     * before, or the saved fields are null.
     */
    protected void removeTextureView() {
        // Puts back the brightness saved on entry, undoing brightness gestures made in full
        // screen.
        savedWindowParams.screenBrightness = savedBrightness;
        window.setAttributes(savedWindowParams);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressLayout.getLayoutParams();
        layoutParams.setMargins(DisplayUtil.dpToPx(20), 0, DisplayUtil.dpToPx(20), DisplayUtil.dpToPx(125));
        progressLayout.setLayoutParams(layoutParams);
        ((Activity) context2).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setBackgroundColor(Color.TRANSPARENT);
        // The view is re-inserted at index 0 of its old parent so it sits below its siblings
        // there.
        decorView.removeView(this);
        parentView.addView(this, 0, originalLayoutParams);
        fullScreenSwitch.setImageResource(R.drawable.biu_icon_plus);
        setRotation(0);
        setFullScreenBackVisible(false);
        // screenType is set to 0 before the callback, so onRestoreFromFullScreen always receives
        // normal mode.
        screenType = 0;

        // The progress fraction from getProgress is only logged; the callback gets the adapter
        // position, screen type and completion flag.
        if (callbackListener != null) {
            double progress = Double.valueOf(getProgress());
            Logger.info(logTag, "restoreFromFullScreen() progress = [%s]", progress);
            callbackListener.onRestoreFromFullScreen(videoItem.getAdapterPos(), screenType, completed);
        }

        ViewGroup.LayoutParams stateIconLayoutParams = playStateIcon.getLayoutParams();

        stateIconLayoutParams.width = DisplayUtil.dpToPx(80);
        stateIconLayoutParams.height = DisplayUtil.dpToPx(80);
        playStateIcon.setLayoutParams(stateIconLayoutParams);

        // The progress layout comes back unless playback has finished, where the end view is shown
        // instead.
        if (state != CURRENT_STATE_AUTO_COMPLETE) {
            progressLayout.setVisibility(VISIBLE);
        }
        // dismissCallback must be set through setDismissCallback before leaving full screen, since
        // it is called without a null check.
        dismissCallback.onReset();
        recorder.recordExitFullScreen();
    }

    /**
     * Back-press handling despite the name: in full screen it leaves full screen and returns true,
     * otherwise it resets the player and returns false.
     */
    @Override
    public boolean isFullscreen() {
        Logger.debug(logTag, "backPress(mCurrentScreen = [%s])", screenType);
        if (1 == screenType) {
            removeTextureView();
            return true;
        } else {
            reset();
            return false;
        }
    }

    /**
     * After the base reset, the thumbnail returns and the play state icon is hidden.
     */
    @Override
    public void reset() {
        Logger.debug(logTag, "cancelPlay() share url = [%s]", videoItem.getPostBean().getShare_url());
        super.reset();
        updateThumbVisibility(true);
        onStatePaused();
    }

    /**
     * Prepares the UI and starts playback through the base class, then hides the end and error
     * views left from a previous run.
     */
    @Override
    public void playIfIdle() {
        // A finished player is first reset to the normal UI so the completion overlay does not
        // stay.
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
        }
        progressLayout.setVisibility(VISIBLE);
        immersivePlayStateIcon.setImageResource(R.drawable.veeu_immersive_play_small_white);

        // Items after the first start the auto-hide timer here; the first item already did it in
        // setVideoSource.
        if (videoItem != null && videoItem.getAdapterPos() > 0) {
            addTextureView();
        }
        super.playIfIdle();
        if (endView != null) {
            endView.setVisibility(GONE);
        }

        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    /**
     * Restarts the 4-second auto-hide timer despite the name: any pending hide is cancelled and a
     * new one queued on the main-looper handler.
     */
    public void addTextureView() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(hideControlsRunnable, 4000);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Only hideTotalTime is read, and only in full screen, where it becomes the back button's
     * visibility; the other three flags are ignored.
     */
    protected void updateFullScreenControls(boolean hideFrontArrow, boolean hideRearArrow, boolean hideTotalTime, boolean hidePlayedTime) {
        if (1 == screenType) {
            setFullScreenBackVisible(hideTotalTime);
        }
    }

    /**
     * Central state-to-UI mapping; callers pass at most one true flag, and all false means an idle
     * or seek-finished state where icons and overlays are hidden.
     */
    @Override
    protected void onPlaybackFlagsChanged(boolean buffering, boolean preparing, boolean playing, boolean paused, boolean autoCompleted) {
        // Counts the true flags and throws IllegalArgumentException when more than one is set.
        int count = 0;
        count += buffering ? 1 : 0;
        count += preparing ? 1 : 0;
        count += playing ? 1 : 0;
        count += paused ? 1 : 0;
        count += autoCompleted ? 1 : 0;
        if (count > 1) {
            throw new IllegalArgumentException("At most 1 true.");
        }

        // A buffering report while the state is already playing is ignored, so the loading icon
        // does not flash over running video.
        if (buffering && state == CURRENT_STATE_PLAYING) {
            return;
        }

        // Icons and gradients are shown for any of the five states and hidden when all flags are
        // false.
        final boolean visible = buffering || preparing || playing || paused || autoCompleted;
        // The play state icon stays hidden during a seek drag and on RELATED feed pages.
        playStateIcon.setVisibility(visible && !progressDragging
                && videoItem.getPageType() != VeeuConstant.FeedsType.RELATED
                ? VISIBLE : INVISIBLE);
        gradientView.setVisibility(visible ? VISIBLE : INVISIBLE);
        bottomGradientView.setVisibility(visible ? VISIBLE : INVISIBLE);
        // onStatePlaying hides the play state icon again, so after this call it ends up visible
        // only on the buffering branch.
        onStatePlaying();
        if (visible) {
            if (buffering) {
                onStateBuffering();
                playStateIcon.setVisibility(VISIBLE);
            } else if (playing) {
                updateFullScreenControls(true, true, true, true);
                immersivePlayStateIcon.setImageResource(R.drawable.veeu_immersive_pause_small_white);
            } else if (paused) {
                immersivePlayStateIcon.setImageResource(R.drawable.veeu_immersive_play_small_white);
            }
        }

        // With all flags false and no drag running, the seek preview background and time text are
        // removed.
        if (!visible && !progressDragging) {
            if (fullScreenStateBg != null && fullScreenStateBg.isShown()) {
                fullScreenStateBg.setVisibility(GONE);
            }
            if (fullScreenProgressText != null && fullScreenProgressText.isShown()) {
                fullScreenProgressText.setVisibility(GONE);
            }
        }
    }

    /**
     * Stops the loading animation and hides the play state icon; onPlaybackFlagsChanged calls it
     * on every state change.
     */
    private void onStatePlaying() {
        loadingAnimation.reset();
        playStateIcon.clearAnimation();

        onStatePaused();
    }

    /**
     * Shows the loading drawable on the play state icon and spins it with the shared loading
     * animation.
     */
    private void onStateBuffering() {
        playStateIcon.setVisibility(VISIBLE);
        playStateIcon.setImageResource(R.drawable.veeu_loading_white);
        playStateIcon.startAnimation(loadingAnimation);
    }

    /**
     * The base class updates this.state first; the switch then maps the new state to a flag
     * combination for onPlaybackFlagsChanged.
     */
    @Override
    protected void setUiWithStateAndScreen(int state) {
        super.setUiWithStateAndScreen(state);
        Logger.debug(logTag, "setUiWithStateAndScreen;" + this.hashCode() + " state " + this.state + " ----> " + state);
        switch (this.state) {
            // The normal state reuses the preparing flag, so the icons and gradients stay visible
            // while idle.
            case CURRENT_STATE_NORMAL:
                onPlaybackFlagsChanged(false, true, false, false, false);
                break;
            case CURRENT_STATE_PREPARING:
                // The buffering UI is shown with a 500 ms delay. If the state has left 1 in the
                // meantime, the late call is skipped.
                postDelayed(() -> {
                    if (this.state == CURRENT_STATE_PREPARING) {
                        onPlaybackFlagsChanged(true, false, false, false, false);
                    }
                }, 500);
                break;
            case CURRENT_STATE_PLAYING:
                if (endView != null) {
                    endView.setVisibility(GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
                onPlaybackFlagsChanged(false, false, true, false, false);
                break;
            case CURRENT_STATE_PAUSE:
                onPlaybackFlagsChanged(false, false, false, true, false);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onPlaybackFlagsChanged(false, false, false, false, true);
                break;

            // Errors reuse the auto-complete flag, giving the same UI as a finished video.
            case CURRENT_STATE_ERROR:
                onPlaybackFlagsChanged(false, false, false, false, true);
                break;
        }
    }

    /**
     * A new preparation clears the completion flag and fills the total-time label from the
     * duration.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        completed = false;
        totalTime.setText(DateUtils.formatDuration(getTotalDuration()));
        Logger.debug(logTag, "prepare play pos:" + videoItem.getAdapterPos());
    }

    /**
     * Triggers auto scoring when the bar reports exactly the post's scoring percentage in normal
     * mode; a value of 0 or less disables it, and a jump past that value does not trigger it.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        int scoringPercentage = videoItem.getPostBean().getUser_scoring_percentage();
        Logger.error("tester", "onProgressChanged: " + progress + " " + scoringPercentage);
        if (scoringPercentage > 0 && progress == scoringPercentage && screenType == 0) {
            VideoPlayLogger.triggerScoring(getContext(), layoutRoot, videoItem, "auto");
        }
    }

    /**
     * Cancels the auto-hide while the user drags the seek bar; onStopTrackingTouchBody restarts
     * it.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Body reached through the around-advice: runs the base stop-tracking handling, then restarts
     * the auto-hide timer.
     */
    public static final void onStopTrackingTouchBody(ImmersiveVideoPlayer player, SeekBar seekBar, JoinPoint joinPoint) {
        player.superOnStopTrackingTouch(seekBar);
        player.addTextureView();
    }

    // The stop-tracking handling runs through the aspect's around-advice.
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // args packs the receiver, the seek bar and the join point in the parameter order of
        // onStopTrackingTouchBody.
        JoinPoint joinPoint = Factory.makeJP(onStopTrackingTouchStaticPart, this, this, seekBar);
        Object[] args = {this, seekBar, joinPoint};
        AspectManager.aspectOf().aroundStopTrackingTouch(new StopTrackingClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Ends playback of this item: cancels the auto-hide, restores the cover and the placeholder
     * background, and hides the progress controls.
     */
    @Override
    public void onCompletion(long url) {
        Logger.info(logTag, "onCompletion");
        handler.removeCallbacksAndMessages(null);
        super.onCompletion(url);
        // The placeholder colour comes from a theme attribute resolved against this context;
        // RELATED pages keep their background.
        if (videoItem.getPageType() != VeeuConstant.FeedsType.RELATED) {
            int feedsBackgroundColor = ActivityUtils.getAttrResourceId(getContext(), R.attr.veeu_feedslist_item_placeholder);
            layoutRoot.setBackgroundColor(getContext().getResources().getColor(feedsBackgroundColor));
        }
        if (glideRequest != null) {
            glideRequest.begin();
        }
        // Finished and error states keep their own UI; any other state goes back to normal.
        if (state != CURRENT_STATE_AUTO_COMPLETE && state != CURRENT_STATE_ERROR) {
            setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
        }
        updateThumbVisibility(true);
        progressLayout.setVisibility(GONE);
        dismissCallback.onReset();
    }

    /**
     * The listener is told before the base class handles completion; completed then records the
     * end for removeTextureView's callback.
     */
    @Override
    public void onAutoComplete() {
        Logger.info(logTag, "onAutoCompletion");
        if (callbackListener != null) {
            callbackListener.onAutoCompletion(videoItem.getAdapterPos(), screenType);
        }
        completed = true;
        super.onAutoComplete();
        dismissCallback.onReset();
        // The replay stub is inflated once, and its replay and next buttons click through this
        // class into onClickBody; later completions only show it again.
        if (endView == null) {
            endView = replayStub.inflate();
            replayButton = findViewById(R.id.veeu_tv_replay);
            nextButton = findViewById(R.id.veeu_tv_next);
            replayButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
        } else {
            endView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the error view and hides the play state icon; a click on the inflated view restarts
     * playback through onResetClicked.
     */
    @Override
    public void onError(int errorStatus, int errorCode, Exception e) {
        Logger.info(logTag, "onError");
        super.onError(errorStatus, errorCode, e);
        // The stub is inflated only on the first error; setVideoSource may already have inflated
        // it with a different retry listener, in which case it is only shown here.
        if (errorView == null) {
            errorView = errorStub.inflate();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onResetClicked(v);
                }
            });
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        onStatePaused();

    }

    /**
     * Stores the played position on the item on every tick, even during a drag.
     */
    @Override
    protected void dispatchProgress(int progress, int secProgress, long currentPosition, long duration) {
        super.dispatchProgress(progress, secProgress, currentPosition, duration);
        videoItem.setPlayedPosition(currentPosition);
        // While a seek gesture is dragging, playback ticks must not overwrite the preview time and
        // progress set by onSeekGesture.
        if (!progressDragging) {
            seekStartPosition = (int) currentPosition;
            playedTime.setText(DateUtils.formatDuration(currentPosition));
            // Zero values are skipped, so the bar keeps its last value until a non-zero update
            // arrives.
            if (progress != 0) {
                bottomProgressBar.setProgress(progress);
            }
            if (secProgress != 0) {
                bottomProgressBar.setSecondaryProgress(secProgress);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.immersive_video_player;
    }

    /**
     * Played fraction of the bottom bar as text, for example progress 30 of max 100 gives "0.3";
     * empty string when the bar is missing.
     */
    public String getProgress() {
        return bottomProgressBar != null ? String.valueOf((double) bottomProgressBar.getProgress() / bottomProgressBar.getMax()) : "";
    }


    /**
     * @param event1 Start touch
     * @param event2 Position have gone
     */
    @Override
    public void onBrightnessGesture(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        // Brightness only changes in full screen, and the change marks a gesture as adjusting so
        // the release does not seek.
        if (screenType != 1) {
            return;
        }
        gestureAdjusting = true;
        Logger.debug(logTag, "onBrightnessGesture: old = [%s]", savedScreenBrightness);
        // Vertical travel is measured against the bar height from the brightness saved at gesture
        // start; with a 400 px bar, a 100 px upward swipe from 0.5 gives 0.75.
        float new_ = (event1.getY() - event2.getY()) / brightnessProgress.getHeight() + savedScreenBrightness;
        Logger.debug(logTag, "onBrightnessGesture: new = [%s]", new_);
        if (new_ < 0) {
            new_ = 0;
        } else if (new_ > 1) {
            new_ = 1;
        }
        windowParams.screenBrightness = new_;
        window.setAttributes(windowParams);
        // brightnessMax is 1, so 0.75 becomes progress 75.
        int progress = (int) (new_ / Float.valueOf(brightnessMax) * 100);
        if (fullScreenBrightnessView == null || brightnessProgress == null) {
            return;
        }
        if (!fullScreenBrightnessView.isShown()) {
            fullScreenBrightnessView.setVisibility(View.VISIBLE);
        }
        brightnessProgress.setProgress(progress);
    }

    /**
     * @param event1 Start touch
     * @param event2 Position have gone
     */
    @Override
    public void onVolumeGesture(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        // Volume only changes in full screen, and the change marks a gesture as adjusting so the
        // release does not seek.
        if (screenType != 1) {
            return;
        }
        gestureAdjusting = true;
        Logger.debug(logTag, "onVolumeGesture: oldVolume = [%s]", savedVolume);
        // The stream maximum is read again on each call before the pixels-per-step are worked out.
        maxVolume = audioManager2.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int value = volumeProgress.getHeight() / maxVolume;
        // Until the bar has been laid out there is no step size, so only the overlay is shown.
        if (value == 0) {
            if (fullScreenVolumeView != null) {
                fullScreenVolumeView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // One volume step per value pixels of upward travel from the level saved at gesture start;
        // with a 300 px bar and a maximum of 15 each step is 20 px, so a 60 px swipe adds 3.
        int newVolume = (int) ((event1.getY() - event2.getY()) / value + savedVolume);

        audioManager2.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_PLAY_SOUND);
        Logger.debug(logTag, "onVolumeGesture: value = [%s]", value);
        Logger.debug(logTag, "onVolumeGesture: newVolume = [%s]", newVolume);
        // Percentage of the maximum for the bar, for example 9 of 15 gives 60.
        int progress = (int) (newVolume / Float.valueOf(maxVolume) * 100);
        if (fullScreenVolumeView == null || volumeProgress == null) {
            return;
        }
        if (!fullScreenVolumeView.isShown()) {
            fullScreenVolumeView.setVisibility(View.VISIBLE);
        }
        volumeProgress.setProgress(progress);
    }

    /**
     * Full-screen horizontal seek preview; it is skipped while buffering, only moves the target
     * and the preview UI, and leaves the actual seek to commitSeek on release.
     */
    @Override
    public void onSeekGesture(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        if (screenType != 1 || state == CURRENT_STATE_BUFFERING_PLAYING) {
            return;
        }
        // Setting the drag flag freezes dispatchProgress updates so the preview stays on screen.
        progressDragging = true;
        // Horizontal travel from the touch-down point; positive moves forward.
        float dis = event2.getX() - event1.getX();
        if (playStateIcon != null) {
            if (dis > 0) {
                // The travel is scaled over the view width to the full duration; a 480 px swipe on
                // a 1920 px view of a 60000 ms video adds 15000 ms, clamped to the duration
                // forward and to 0 backward.
                seekTargetPosition = (int) (dis / getMeasuredWidth() * getTotalDuration()) + seekStartPosition;
                if (seekTargetPosition > getTotalDuration())
                    seekTargetPosition = (int) getTotalDuration();
            } else {
                seekTargetPosition = (int) (dis / getMeasuredWidth() * getTotalDuration()) + seekStartPosition;
                if (seekTargetPosition < 0) {
                    seekTargetPosition = 0;
                }
            }
        }
        if (bottomProgressBar != null) {
            // Percent of the total duration, for example 25000 of 60000 ms gives 41.
            int progressbarValue = (int) (seekTargetPosition / Float.valueOf(getTotalDuration()) * 100);
            Logger.debug(logTag, "progressbarValue = [%s], newProgress = [%s], oldProgressValue = [%s]", progressbarValue, seekTargetPosition, lastProgressValue);
            // The preview only updates when the percentage has changed and is above 0, which
            // avoids redrawing on every small move.
            if (progressbarValue != lastProgressValue && progressbarValue > 0) {
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
                playStateIcon.setVisibility(View.VISIBLE);
                if (fullScreenStateBg != null && !fullScreenStateBg.isShown()) {
                    fullScreenStateBg.setVisibility(View.VISIBLE);
                }
                if (fullScreenProgressText != null && !fullScreenProgressText.isShown()) {
                    fullScreenProgressText.setVisibility(View.VISIBLE);
                }
                bottomProgressBar.setProgress(progressbarValue);

                if (fullScreenPlayedTime != null) {
                    String timeString = DateUtils.formatDuration(seekTargetPosition);
                    fullScreenPlayedTime.setText(timeString);
                    playedTime.setText(timeString);
                }

                // The icon shows forward or backward by comparing the new percentage with the
                // previous one.
                if (progressbarValue > lastProgressValue) {
                    playStateIcon.setImageResource(R.drawable.biu_video_next);
                } else {
                    playStateIcon.setImageResource(R.drawable.biu_video_back);
                }
            }
            // Stored on every call, so the next comparison uses the latest value even when nothing
            // was redrawn.
            lastProgressValue = progressbarValue;
        }
    }

    /**
     * Touch-down and tap from the gesture handler need no action; taps are handled on ACTION_UP in
     * the surface-container listener.
     */
    @Override
    public void onGestureDown(MotionEvent event) {

    }

    @Override
    public void onGestureTap(MotionEvent event) {

    }

    /**
     * At gesture end in full screen, the current target, volume and brightness become the base for
     * the next gesture.
     */
    @Override
    public void onGestureEnd(MotionEvent event) {
        if (screenType != 1) {
            return;
        }
        // Clearing the flag allows the next horizontal release to commit a seek again.
        gestureAdjusting = false;
        // The next seek gesture continues from where this one ended, until the next progress
        // update sets the start to the playback position.
        seekStartPosition = seekTargetPosition;
        // Reading the real stream volume means the next volume gesture starts from the level
        // actually applied.
        savedVolume = audioManager2.getStreamVolume(AudioManager.STREAM_MUSIC);
        savedScreenBrightness = windowParams.screenBrightness;
        // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE; the fallback then reads the
        // device brightness and divides it by 255.
        if (savedScreenBrightness == -1) {
            savedScreenBrightness = (float) DeviceUtil.getScreenBrightness(ImmersiveVideoPlayer.this.getContext()) / 255;
        }
    }

    /**
     * Commits the previewed seek in full screen only: starts the shared media player, seeks to the
     * target and syncs the bottom bar.
     */
    public void commitSeek(MotionEvent event) {
        if (screenType != 1) {
            return;
        }
        // Moves the bar to the committed percentage at once, using the same formula as
        // onSeekGesture.
        if (seekTargetPosition >= 0) {
            PlayerManager.getInstance().mediaPlayer.start();
            PlayerManager.getInstance().mediaPlayer.seekTo(seekTargetPosition);
            if (bottomProgressBar != null) {
                int progressbarValue = (int) (seekTargetPosition / Float.valueOf(getTotalDuration()) * 100);
                Logger.info(logTag, "progressbarValue = [%s], newProgress = [%s]", progressbarValue, seekTargetPosition);
                bottomProgressBar.setProgress(progressbarValue);
            }
            // A paused player is switched to the playing UI, because the seek also started
            // playback.
            if (state == CURRENT_STATE_PAUSE) {
                if (state == CURRENT_STATE_PAUSE) {
                    PlayerManager.getInstance().mediaPlayer.start();
                }
                playStateIcon.setImageResource(R.drawable.biu_icon_pause);
                setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
            }
            // All flags false with the drag flag already cleared hides the seek preview overlays.
            onPlaybackFlagsChanged(false, false, false, false, false);
        }
    }

    /**
     * Needed before the end view's next button can be clicked, because onClickBody calls the
     * listener without a null check.
     */
    public void setVideoItemClickListener(VideoItemClickListener videoItemClickListener) {
        this.videoItemClickListener = videoItemClickListener;
    }

    /**
     * Must be set before the auto-hide, full-screen exit, completion or auto-complete paths run,
     * since each calls it without a null check.
     */
    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Static body methods cannot call super, so these private helpers give onClickBody and
     * onStopTrackingTouchBody access to the base class handlers.
     */
    private void superOnClick(View view) {
        super.onClick(view);
    }

    private void superOnStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }
}
