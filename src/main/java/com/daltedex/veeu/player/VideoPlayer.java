/*
 * Abstract FrameLayout video view that drives the single player held by PlayerManager through a
 * small state machine and reports each transition to PlayEventRecorder, to registered
 * VideoLoadingObservers and to an optional VideoPlayerCallback. A subclass supplies the layout and
 * the container that receives the texture view. setVideoSource must run before playback, because
 * it sets the item, doc id, tag and recorder that the recording code uses. playIfIdle starts
 * playback, and player events then arrive through onPlayerAttached, onPrepared, onInfo, onError,
 * onCompletion and onAutoComplete; each state change goes through setUiWithStateAndScreen. While
 * playing, a main-thread Handler ticks every 300 ms to push position and buffer progress to the
 * ProgressListener, and seek-bar drags suspend those ticks until the seek is applied.
 */
package com.daltedex.veeu.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;

import com.daltedex.media.InfoType;
import com.daltedex.media.Niagara;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkPlayStatistic;

import unnamed.AspectManager;
import unnamed.VideoPlayerCallback;
import unnamed.DebugHudMonitor;
import unnamed.PlayerManager;
import unnamed.ProgressListener;
import unnamed.PlayEventRecorder;
import unnamed.VideoLoadingObserver;
import unnamed.OnClickJoinPointWrapper;
import unnamed.OnSeekStopJoinPointWrapper;
import unnamed.PreloadManager;
import unnamed.PlayStatParams;
import unnamed.PreferenceStore;
import unnamed.ActivityUtils;
import unnamed.FeatureSwitch;
import unnamed.NetworkUtils;
import unnamed.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements the click and seek-bar callbacks itself, so any View or SeekBar wired to this
 * instance gets the tracking and seeking behaviour defined below.
 */
public abstract class VideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Stays 0 until onPrepared reads the duration from the player, and seek and progress
     * arithmetic below rely on it.
     */
    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * Updated on every progress dispatch; releaseAllVideos hands this value to PreloadManager as
     * the saved position unless the release is for auto-play.
     */
    public long getCurrentPlayedTime() {
        return currentPlayedTime;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public VeeuVideoItem getVideoItem() {
        return videoItem;
    }

    public void setVideoPlayerCallbackListener(VideoPlayerCallback callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Returns the backing list itself, so a caller that adds or removes entries changes what every
     * later event loop in this class iterates.
     */
    public ArrayList<VideoLoadingObserver> getVideoLoadingObserver() {
        return videoLoadingObservers;
    }

    /**
     * The list is created in initView during construction; duplicates are kept, so adding the same
     * observer twice delivers each event to it twice.
     */
    public void addVideoLoadingObserver(VideoLoadingObserver videoLoadingObserver) {
        if (videoLoadingObservers != null) {
            videoLoadingObservers.add(videoLoadingObserver);
        }
    }

    /**
     * Counts preparing and paused as active along with playing and buffering, whereas isPlaying
     * excludes both; normal, completed and error are inactive.
     */
    public boolean isActiveState() {
        return state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_BUFFERING_PLAYING || state == CURRENT_STATE_PAUSE || state == CURRENT_STATE_PREPARING;
    }

    public boolean isCompleted() {
        return state == CURRENT_STATE_AUTO_COMPLETE;
    }

    protected boolean isFullscreen;

    public boolean isFullscreen() {
        return isFullscreen;
    }

    //控件 layout 布局文件
    protected abstract int getLayoutId();


    /**
     * State codes held in state; setUiWithStateAndScreen maps each one to its onState handler, and
     * stateBeforeBuffering holds one of them or -1.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_BUFFERING_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    //屏幕的状态
    public static final int SCREEN_TYPE_NORMAL = 0;
    /**
     * Passed to the callback in prepare, completion and error events.
     */
    protected int screenType = SCREEN_TYPE_NORMAL;
    /**
     * -1 means no buffering episode is pending; a buffering-start info event saves the current
     * state here, and buffering end restores it and puts -1 back.
     */
    protected int stateBeforeBuffering = -1;

    //当前的播放状态
    protected int state = CURRENT_STATE_NORMAL;
    /**
     * Grace period after entering PLAYING during which buffering starts are not reported through
     * onPlaybackFlagsChanged or observers' onBufferingStart.
     */
    private final int delayMillis = 1500;
    /**
     * Set by the runnable that onStatePlaying posts and cleared only in onCompletion, so the grace
     * period applies at the start of each playback rather than after every pause.
     */
    private boolean delayedStartDone = false;

    protected long totalDuration;
    protected long currentPlayedTime;
    protected Context context;
    protected View.OnClickListener userClickListener;

    protected int screenWidth;
    protected int screenHeight;
    protected AudioManager audioManager;
    protected Handler mainHandler;

    protected VeeuVideoItem videoItem;
    //进度条更新的监听
    private ProgressListener progressListener;
    protected String docId;

    /**
     * Start of the current buffering interval for callback timing; set in onPrepared and again on
     * each buffering start, and used to compute the duration passed to onBufferEnd.
     */
    protected long bufferStartCallbackTime;
    /**
     * Set only in onPrepared, so bufferDuration measures the wait from prepare to the first ready
     * event.
     */
    protected long bufferStartWallTime;

    /**
     * Set when onInfo receives code 3 and cleared in the normal, error and auto-complete handlers;
     * handleEnterBackground only pauses when it is true.
     */
    protected boolean isPlayReady;
    /**
     * Last dispatched progress in percent, 0 to 100, included in most recorder calls.
     */
    protected int progressPercent;
    protected VideoPlayerCallback callbackListener;

    /**
     * Reset to 0 in startPlayVideo and incremented on each buffering-start info event.
     */
    protected int bufferingCount = 0;
    /**
     * Written only with the debug switch on, when onPrepared measures the prepare duration for the
     * HUD.
     */
    private long bufferStartMillis = 0;
    protected long bufferDuration;
    /**
     * Cumulative stall time in milliseconds, summed over each buffering start to buffering end
     * interval and reset per start.
     */
    protected long stallTime;
    /**
     * Set when a player is attached, so onPrepared can report attach-to-prepared time to the debug
     * HUD.
     */
    private long prepareStartMillis = 0;

    //数据统计
    protected PlayEventRecorder recorder;
    protected String sourceTag;


    private ViewGroup rootView;

    /**
     * Created in setVideoSource only while the debug preference is on; every use is also behind a
     * null check.
     */
    private DebugHudMonitor hudMonitor;
    private ArrayList<VideoLoadingObserver> videoLoadingObservers;

    /**
     * Records that the app went to the background before playback could be paused, so a later
     * onInfo call can pause it.
     */
    protected boolean inBackground;

    public VideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called from both constructors, before any subclass constructor body or field initialiser
     * runs, so getLayoutId must not depend on subclass fields.
     */
    protected void initView(Context context) {
        rootView = (ViewGroup) inflate(context, getLayoutId(), this);
        // The debug overlay is inflated here so that setVideoSource can later find its hud_view
        // table inside rootView.
        if (PreferenceStore.getInstance().getBoolean("debug_switch_video_develop", false)) {
            ViewGroup debugHub = (ViewGroup) inflate(context, R.layout.layout_playing_monitor, null);
            rootView.addView(debugHub);
        }
        this.context = context;
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        //监听进度更新

        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Code 1000 is the progress tick: each tick refreshes progress and reschedules
                    // itself 300 ms later, so ticks continue until stopProgressUpdates removes the
                    // pending message.
                    case 1000: {
                        refreshProgress();
                        sendEmptyMessageDelayed(1000, 300);
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        videoLoadingObservers = new ArrayList<>();
    }

    /**
     * Each call builds a new recorder for the item, so counters held by an earlier recorder are
     * not carried over; it returns true in every case.
     */
    public boolean setVideoSource(VeeuVideoItem item, String tag) {
        this.videoItem = item;
        this.docId = item.getPostBean().getDoc_id();
        this.sourceTag = tag;

        this.recorder = new PlayEventRecorder(ActivityUtils.getActivity(this), videoItem);

        if (PreferenceStore.getInstance().getBoolean("debug_switch_video_develop", false)) {
            hudMonitor = new DebugHudMonitor(getContext(), (TableLayout) rootView.findViewById(R.id.hud_view), videoItem);
        }

        return true;
    }

    public boolean getMuteState() {
        return PlayerManager.getInstance().isPlaying();
    }

    public int getScreenType() {
        return screenType;
    }

    /**
     * Null until setVideoSource has run; otherwise it returns the origin URL that Niagara reports
     * for this item, which the recorder uses as the key for status and buffer records.
     */
    public String getUrl() {
        if (videoItem != null)
            return Niagara.INSTANCE.getItemInfoString(videoItem.getPage(), videoItem, InfoType.INFO_TYPE_STRING_ORIGIN_URL);
        else
            return null;
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_BUFFERING_PLAYING;
    }

    //如果是什么都没做的 就播放刷新
    public void playIfIdle() {
        // Starts only from normal, completed or error; calls while preparing, playing, buffering
        // or paused are ignored.
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR) {
            startPlayVideo();
        }
    }

    /**
     * If the player is playing or preparing and already ready, it records status, notifies
     * observers and pauses now; otherwise it only sets inBackground so that onInfo can retry
     * later.
     */
    public void handleEnterBackground() {
        // Already paused: nothing to record and nothing to pause again.
        if (state == CURRENT_STATE_PAUSE) return;
        if ((state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPARING) && isPlayReady) {
            Logger.i("VideoPlayer", "XXXXX_____ truly to pause");
            try {
                recorder.recordStatus(getUrl(), progressPercent, bufferingCount, stallTime, -1, -1,
                        new PlayStatParams(-1, -1, NetworkUtils.getNetworkType(context)));
                //遍历 所有的observer
                for (VideoLoadingObserver videoLoadingObserver : getVideoLoadingObserver()) {
                    videoLoadingObserver.onPause();
                }
                // Any exception here skips the state change, so the view keeps its previous state.
                PlayerManager.getInstance().mediaPlayer.pause();
                setUiWithStateAndScreen(CURRENT_STATE_PAUSE);
            } catch (Exception e) {
            }
        } else {
            Logger.i("VideoPlayer", "XXXXX_____ run into background!");
            inBackground = true;
        }
    }

    /**
     * Clears the background flag in every case, but records, notifies observers and restarts the
     * player only when the view is paused.
     */
    public void resumeFromBackground() {
        inBackground = false;
        if (state != CURRENT_STATE_PAUSE) return;
        recorder.record(bufferingCount, stallTime, -1, -1, new PlayStatParams(-1, -1, NetworkUtils.getNetworkType(context)));
        for (VideoLoadingObserver videoLoadingObserver : getVideoLoadingObserver()) {
            videoLoadingObserver.onResume();
        }
        try {
            PlayerManager.getInstance().mediaPlayer.start();
            setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
        } catch (Exception e) {
        }
    }

    /**
     * Releases the shared player, then returns to normal, which resets the recorder; isAutoPlay
     * true saves position 0 instead of the played time.
     */
    public void resetPlayer(boolean isAutoPlay) {
        releaseAllVideos(isAutoPlay);
        setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
    }

    public void reset() {
        resetPlayer(false);
    }


    @Override
    public void onClick(View v) {
        // Does not call userClickListener itself; it wraps this view, the clicked View and a join
        // point for AspectManager, and invokeUserClick below is the method that forwards to the
        // stored listener.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectManager.getInstance().aspect(
                new OnClickJoinPointWrapper(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(
                        69648));

    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Keeps the listener so invokeUserClick can forward to it, while still registering it with
        // the View as usual.
        userClickListener = l;
        super.setOnClickListener(l);
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initialiser and builds the static join-point descriptors used by
     * onClick and onStopTrackingTouch.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayer.java", VideoPlayer.class);

        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.daltedex.veeu.player.VideoPlayer", "android.view.View", "v", "", "void"), 330);

        onSeekStopJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onStopTrackingTouch",
                        "com.daltedex.veeu.player.VideoPlayer", "android.widget.SeekBar", "seekBar", "", "void"), 894);
    }

    /**
     * Forwards the click to the listener saved by setOnClickListener; the join point argument is
     * not used.
     */
    public static final void invokeUserClick(VideoPlayer my, View v, JoinPoint thisJoinPoint) {
        if (my.userClickListener != null) {
            my.userClickListener.onClick(v);
        }
    }

    //播放URL
    private void startPlayVideo() {
        // With the Niagara switch on, a missing item stops the start, and the preload size is
        // logged and passed to the recorder.
        if (FeatureSwitch.getSupportNiagara()) {
            if (videoItem == null) {
                return;
            }
            long preloadSize = Niagara.INSTANCE.getItemInfoLong(videoItem.getPage(), videoItem, InfoType.INFO_TYPE_INT64_PRELOAD_SIZE);
            recorder.setVideoIndex(preloadSize);
            Logger.i("VideoPlayer", "Video " + videoItem.getAdapterPos() + " ########  " + videoItem.getPostBean().getTitle() + "    ######## 预缓冲大小: " + preloadSize);
        }
        if (callbackListener != null) {
            callbackListener.onStartPlay(videoItem.getAdapterPos());
        }
        Logger.i("VideoPlayer", "startPlayVideo (%s)", getUrl());
        for (VideoLoadingObserver videoLoadingObserver : getVideoLoadingObserver()) {
            videoLoadingObserver.onPlayStart(sourceTag);
        }
        // Releases whatever the shared player held, then seeds PlayerManager's seek position from
        // this item's saved played position so playback can resume there.
        releaseAllVideos(false);
        PlayerManager.getInstance().setSeekPosition(videoItem.getPlayedPosition());
        // A new texture view is created for every start, registered as PlayerManager's surface
        // listener and added to this view's container; onCompletion detaches and clears it.
        setupTextureView();
        addTextureView();
        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Transient focus is requested; the listener releases the player only on a full focus
        // loss, and onCompletion abandons the request.
        mAudioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // Keeps the screen on for the whole playback; onCompletion clears the same window flag.
        if (ActivityUtils.getActivity(getContext()) != null)
            ActivityUtils.getActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PlayerManager.getInstance().setCurrentVideo(videoItem);
        // Entering PREPARING before the preload starts is what lets onPrepared advance to PLAYING,
        // since onPrepared leaves any other state unchanged.
        setUiWithStateAndScreen(CURRENT_STATE_PREPARING);
        PreloadManager.getInstance().preload(this);
        // Per-playback counters restart here before the initial buffer-start record.
        bufferingCount = 0;
        stallTime = 0;
        bufferDuration = 0;
        recorder.recordBufferStart(getUrl(), 0, 0, true, bufferingCount, stallTime, -1, -1, new PlayStatParams(-1, -1,
                NetworkUtils.getNetworkType(context)));
    }

    private void setupTextureView() {
        PlayerManager.getInstance().textureView = new MediaResizeTextureView(getContext());
        PlayerManager.getInstance().textureView.setSurfaceTextureListener(PlayerManager.getInstance());
    }

    /**
     * Detaches the shared texture view from whichever parent holds it, which may be another
     * player's container.
     */
    private void removeTextureView() {
        if (PlayerManager.getInstance().textureView != null && PlayerManager.getInstance().textureView.getParent() != null) {
            ((ViewGroup) PlayerManager.getInstance().textureView.getParent()).removeView(PlayerManager.getInstance().textureView);
        }
    }

    private void addTextureView() {
        LayoutParams layoutParams =
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.CENTER
                );
        // Fills the container and centres the view; MediaResizeTextureView is given the video size
        // through updateVideoSize.
        getTextureViewContainer().addView(PlayerManager.getInstance().textureView, layoutParams);
    }

    @NonNull
    protected abstract ViewGroup getTextureViewContainer();

    /**
     * 不同的屏幕和状态设置UI
     */
    protected void setUiWithStateAndScreen(int state) {
        this.state = state;
        Logger.d("VideoPlayer", "state:" + this.state);
        switch (this.state) {
            case CURRENT_STATE_NORMAL:
                onStateNormal();
                break;
            case CURRENT_STATE_PREPARING:
                onStatePreparing();
                break;
            case CURRENT_STATE_PLAYING:
                onStatePlaying();
                break;
            case CURRENT_STATE_BUFFERING_PLAYING:
                onStateBuffering();
                break;
            case CURRENT_STATE_PAUSE:
                onStatePaused();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onStateAutoComplete();
                break;
            case CURRENT_STATE_ERROR:
                onStateError();
                break;
        }
    }

    /*##############Player################*/

    private void onStateAutoComplete() {
        releaseAllVideos(true);
        stopProgressUpdates();
        isPlayReady = false;
        inBackground = false;
        if (videoItem != null) {
            recorder.record("CURRENT_STATE_AUTO_COMPLETE", docId, sourceTag,
                    videoItem.getPostBean().getContent_type(), totalDuration, videoItem.getFeatureId(), videoItem.getPageType().toString(), videoItem.getPostBean().getEditor_score(), videoItem
                            .getPostBean().getRec_reason(), System.currentTimeMillis(), -1, NetworkUtils.getNetworkType(context), null);
        }
        recorder.recordProgress(getUrl(), 100, bufferingCount, stallTime, -1, -1, new PlayStatParams(-1, -1, NetworkUtils.getNetworkType(context)));
    }

    /**
     * Stops ticks and releases the player while saving the played time, then clears readiness and
     * the background flag.
     */
    private void onStateError() {
        Logger.w("VideoPlayer", "onStateError");
        stopProgressUpdates();
        releaseAllVideos(false);
        isPlayReady = false;
        inBackground = false;
    }

    /**
     * Only stops the ticks; the player itself is paused by the caller before this state is set.
     */
    private void onStatePaused() {
        stopProgressUpdates();
        if (videoItem != null) {
            recorder.record("CURRENT_STATE_PAUSE", docId, sourceTag, videoItem.getPostBean().getContent_type(), totalDuration, videoItem.getFeatureId(),
                    videoItem.getPageType().toString(), videoItem.getPostBean().getEditor_score(), videoItem
                            .getPostBean().getRec_reason(), System.currentTimeMillis(), -1, NetworkUtils.getNetworkType(context), null);
        }
    }

    /**
     * Starts ticks and, if the grace period has not yet elapsed, posts a runnable that ends it
     * after delayMillis; a stall still ongoing at that moment is then reported.
     */
    private void onStatePlaying() {
        startProgressUpdates();
        if (!delayedStartDone) {
            // Posted again each time PLAYING is entered while the flag is false, and any of these
            // runnables may set it.
            mainHandler.postDelayed(() -> {
                delayedStartDone = true;
                if (state == CURRENT_STATE_BUFFERING_PLAYING) {
                    onPlaybackFlagsChanged(true, false, false, false, false);
                }
            }, delayMillis);
        }
        // The recorder's timer is started and stopped around the single playing record.
        recorder.startTimer();
        recorder.record(docId, "CURRENT_STATE_PLAYING", videoItem.getFeatureId(),
                progressPercent, videoItem.getPageType().toString(), videoItem.getPostBean().getEditor_score(),
                null, System.currentTimeMillis(), -1, NetworkUtils.getNetworkType(context), -1, -1);
        recorder.stopTimer();
    }

    /**
     * Writes two buffering-start records with different argument layouts; both are skipped when
     * the item or its post bean is missing.
     */
    private void onStateBuffering() {
        if (videoItem != null && videoItem.getPostBean() != null) {
            recorder.record("CURRENT_STATE_PLAYING_BUFFERING_START", docId, sourceTag, videoItem.getPostBean().getContent_type(), totalDuration,
                    videoItem.getFeatureId(), videoItem.getPageType().toString(), videoItem.getPostBean().getEditor_score()
                    , videoItem.getPostBean().getRec_reason(), System.currentTimeMillis(), -1, NetworkUtils.getNetworkType(context), null);
            recorder.record(docId, "CURRENT_STATE_PLAYING_BUFFERING_START", videoItem.getFeatureId(),
                    progressPercent, videoItem.getPageType().toString(), videoItem.getPostBean().getEditor_score(), null,
                    System.currentTimeMillis(), -1, NetworkUtils.getNetworkType(context), -1, -1);
        }
    }

    private void onStatePreparing() {
        recorder.prepare();
    }

    /**
     * The recorder may still be null here when resetPlayer runs before any setVideoSource call,
     * hence both null checks.
     */
    private void onStateNormal() {
        isPlayReady = false;
        inBackground = false;
        stopProgressUpdates();
        if (videoItem != null && recorder != null) {
            recorder.record("CURRENT_STATE_NORMAL", docId, sourceTag, videoItem.getPostBean().getContent_type(), totalDuration, videoItem.getFeatureId(),
                    videoItem.getPageType().toString(), videoItem.getPostBean().getEditor_score(), videoItem
                            .getPostBean().getRec_reason(), System.currentTimeMillis(), -1, NetworkUtils.getNetworkType(context), null);
        }
        if (recorder != null) {
            recorder.reset();
        }
    }


    /*##########Refresh Control##############*/
    private void startProgressUpdates() {
        // Removes any pending tick first, so repeated calls never start a second tick chain.
        stopProgressUpdates();
        mainHandler.sendEmptyMessageDelayed(1000, 0);
    }

    private void stopProgressUpdates() {
        mainHandler.removeMessages(1000);
    }

    /*##########FSM Control##############*/
    AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                releaseAllVideos(false);
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:

                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;

        }
    };

    /**
     * Reports preparation, reads the duration, starts the first buffer timing, stores the duration
     * on the post bean and, if the view is still preparing, moves to PLAYING.
     */
    public void onPrepared() {

        if (PreferenceStore.getInstance().getBoolean("debug_switch_video_develop", false)) {
            if (hudMonitor != null) {
                // In debug mode, the attach-to-prepared time goes to the HUD, for example attached
                // at 1000 ms and prepared at 1350 ms gives 350.
                bufferStartMillis = System.currentTimeMillis();
                hudMonitor.setPrepareDuration(bufferStartMillis - prepareStartMillis);
            }
        }

        if (callbackListener != null) {
            callbackListener.onPrepared(videoItem.getAdapterPos(), screenType);
        }

        // Before this line totalDuration is 0, and progress arithmetic divides by 1 instead to
        // avoid division by zero.
        totalDuration = getPlayerDuration();
        if (callbackListener != null) {
            bufferStartCallbackTime = System.currentTimeMillis();
            bufferStartWallTime = System.currentTimeMillis();
            callbackListener.onBufferStart(videoItem.getAdapterPos(), 0, totalDuration);
        }
        videoItem.getPostBean().setDuration(totalDuration);
        for (VideoLoadingObserver videoLoadingObserver : getVideoLoadingObserver()) {
            videoLoadingObserver.onPrepared();
        }
        Log.d(getClass().getSimpleName(), "onPrepared " + state);
        // A view that left PREPARING, for example after a reset, stays in its current state.
        if (state == CURRENT_STATE_PREPARING) {
            startProgressUpdates();
            setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * The state change releases the player and records completion before the callback and
     * observers are told.
     */
    public void onAutoComplete() {
        setUiWithStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
        Runtime.getRuntime().gc();
        if (callbackListener != null)
            callbackListener.onAutoCompletion(videoItem.getAdapterPos(), screenType);

        for (VideoLoadingObserver videoLoadingObserver : getVideoLoadingObserver()) {
            videoLoadingObserver.onPlayAutoComplete();
        }
    }

    /**
     * Tears down the playback surface: it detaches the texture view, clears the container, zeroes
     * PlayerManager's cached values, abandons audio focus, clears keep-screen-on and stops ticks.
     */
    public void onCompletion(long lastPlayedPosition) {
        if (callbackListener != null) {
            callbackListener.onCompletion(videoItem.getAdapterPos(), screenType, lastPlayedPosition);
        }
        // Observers are told of completion only if the view was not already back in the normal
        // state.
        if (state != CURRENT_STATE_NORMAL) {
            for (VideoLoadingObserver videoLoadingObserver : getVideoLoadingObserver()) {
                videoLoadingObserver.onPlayComplete();
            }
        }

        // Re-arms the grace period for the next playback.
        delayedStartDone = false;
        removeTextureView();
        if (getTextureViewContainer().getChildCount() > 0) {
            getTextureViewContainer().removeAllViews();
        }

        // Cached position, duration, buffer percent and offset are zeroed so that the next video
        // does not start with this one's values.
        PlayerManager.getInstance().cachedPosition = 0;
        PlayerManager.getInstance().cachedDuration = 0;
        PlayerManager.getInstance().bufferPercent = 0;
        PlayerManager.getInstance().cachedOffset = 0;

        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(audioFocusListener);
        if (ActivityUtils.getActivity(getContext()) != null)
            ActivityUtils.getActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        PlayerManager.getInstance().textureView = null;
        PlayerManager.getInstance().surfaceTexture = null;
        stopProgressUpdates();
        mainHandler.removeCallbacks(null);
    }

    /**
     * Buffer percent is ignored while normal or preparing, so a stale value cannot appear before
     * playback begins.
     */
    public void setBufferPercent(int percent) {
        if (state != CURRENT_STATE_NORMAL && state != CURRENT_STATE_PREPARING) {
            PlayerManager.getInstance().bufferPercent = percent;
        }
    }

    public void onPrepareHook() {
    }

    /**
     * Finds the rendition of the item whose URL equals sourceUrl and returns a new VideoInfo
     * carrying its index in dpi order, or null if none matches; sourceUrl must be non-null.
     */
    VeeuPostBean.VideoInfo findVideoInfo(VeeuVideoItem item, String sourceUrl) {
        if (item == null) {
            return null;
        }
        VeeuPostBean bean = item.getPostBean();

        // The cast requires getVideo_list to return an ArrayList, or a ClassCastException is
        // thrown.
        ArrayList<VeeuPostBean.VideoInfo> videoList = (ArrayList<VeeuPostBean.VideoInfo>) bean.getVideo_list();
        if (videoList == null || videoList.size() == 0) {
            // With no rendition list, only the top-level video URL can match, and it is reported
            // with index -1.
            if (sourceUrl.equals(bean.getVideo_url())) {
                return new VeeuPostBean.VideoInfo(bean.getVideo_url(), bean.getDuration(), bean.getVideo_ratio(), -1);
            } else {
                Logger.e("VideoPlayer", "inconsistant original video url " + sourceUrl + "  " + ":" + item.toString());
                return null;
            }
        }
        // Sorts the returned list in place by descending dpi, so the index below counts from the
        // highest dpi; dpis 480, 720 and 1080 sort to 1080, 720, 480, and a URL of the 720 entry
        // gets index 1.
        Collections.sort(videoList,
                (video0, video1) -> {
                    if (video0 == null || video1 == null) {
                        return 0;
                    }
                    int waterFall_0 = video0.getDpi();
                    int waterFall_1 = video1.getDpi();
                    return waterFall_0 > waterFall_1 ? -1 : 1;
                });
        int index = 0;

        for (VeeuPostBean.VideoInfo video : videoList) {
            if (sourceUrl.equals(video.getUrl())) {
                return new VeeuPostBean.VideoInfo(video.getUrl(), video.getDuration(), video.getVideo_ratio(), index);
            }
            index++;
        }
        Logger.e("VideoPlayer", "inconsistant not found video url " + sourceUrl + "  " + ":" + item.toString());
        return null;
    }

    /**
     * Looks up the origin URL, resolves its rendition index and current average speed from
     * Niagara, and passes the statistic to the recorder; a blank URL is only logged, and an
     * unmatched URL records nothing.
     */
    public void onPlayStatistic(IjkPlayStatistic statistic) {
        if (videoItem != null) {
            // get origin url from Niagara
            String videoUrl = Niagara.INSTANCE.getItemInfoString(videoItem.getPage(), videoItem, InfoType.INFO_TYPE_STRING_ORIGIN_URL);
            if (videoUrl != null && videoUrl.trim().length() != 0) {
                VeeuPostBean.VideoInfo video = findVideoInfo(videoItem, videoUrl);
                if (video != null) {
                    recorder.setVideoIndex(video.getIndex());
                    long bandWidth = Niagara.INSTANCE.getItemInfoLong(videoItem.getPage(), videoItem,
                            InfoType.INFO_TYPE_INT64_CURRENT_AVG_SPEED_KBITPS);
                    recorder.recordStatistic(statistic, DocDataProvider.getDocData(videoItem), context.getClass().getName(), videoUrl, progressPercent,
                            bufferDuration,
                            bufferingCount, stallTime, video.getDpi(), video.getDpi(), new PlayStatParams(bandWidth, 0, NetworkUtils.getNetworkType(context)));
                }
            } else {
                Logger.e("VideoPlayer", "onPlayStatistic getItemInfoString from Niagara error:" + statistic.toString());
            }
        }
    }

    public EventLog.PlayOrPageStayInfo getPlayInfo() {
        return recorder.getPlayOrPageStayInfo();
    }

    /**
     * Marks the start of preparation for the debug HUD timing read in onPrepared.
     */
    public void onPlayerAttached(IjkMediaPlayer mp) {
        if (PreferenceStore.getInstance().getBoolean("debug_switch_video_develop", false)) {
            if (hudMonitor != null) {
                hudMonitor.setMediaPlayer(mp);
            }
        }
        prepareStartMillis = System.currentTimeMillis();
    }

    /**
     * Moves to the error state first, which releases the player, then records status and two error
     * events carrying what, extra and the exception.
     */
    public void onError(int what, int extra, Exception e) {
        if (callbackListener != null) {
            callbackListener.onError(videoItem.getAdapterPos(), screenType);
        }
        Logger.e("VideoPlayer", "onError: " + what + "  " + extra);
        setUiWithStateAndScreen(CURRENT_STATE_ERROR);
        EventLog.PlayErrorInfo info = new EventLog.PlayErrorInfo(what, extra, e);
        recorder.recordStatus(getUrl(), progressPercent, bufferingCount, stallTime, -1, -1,
                new PlayStatParams(-1, -1, NetworkUtils.getNetworkType(context)), info);
        if (videoItem != null) {
            recorder.record(docId, "CURRENT_STATE_ERROR", videoItem.getFeatureId(),
                    progressPercent, videoItem.getPageType().toString(), videoItem.getPostBean().getEditor_score(),
                    info, System.currentTimeMillis(), -1, NetworkUtils.getNetworkType(context), -1, -1);
            recorder.record("CURRENT_STATE_ERROR", docId, sourceTag, videoItem.getPostBean().getContent_type(), totalDuration, videoItem.getFeatureId(),
                    videoItem.getPageType().toString(), videoItem.getPostBean().getEditor_score(), videoItem
                            .getPostBean().getRec_reason(), System.currentTimeMillis(), -1, NetworkUtils.getNetworkType(context), info);
        }
    }

    /**
     * No-op hook; subclasses receive true for the first flag when a stall is reported and all
     * false when buffering ends.
     */
    protected void onPlaybackFlagsChanged(boolean bufferingInterrupted,
                                          boolean seekInterrupted, boolean wrongVideoThumbnail, boolean wrongVideoDuration, boolean unknownFormat) {
    }

    /**
     * Handles player info codes: 3 marks the player ready and ends the initial buffer timing, 701
     * starts a stall and 702 ends one.
     */
    public void onInfo(int what, int extra) {
        // This runs before code 3 sets isPlayReady, so a background request made while preparing
        // is applied on the info event after the ready one.
        if (isPlayReady && inBackground) {
            handleEnterBackground();
        }
        int progress = progressPercent;
        // Ends the initial wait: bufferDuration is the time since onPrepared, and the callback
        // gets the time since its last buffer start.
        if (what == 3) {
            isPlayReady = true;

            recorder.recordBuffer(getUrl(), 0, progress, true,
                    bufferingCount, stallTime, -1, -1, new PlayStatParams(-1, -1,
                            NetworkUtils.getNetworkType(context)));

            bufferDuration = System.currentTimeMillis() - bufferStartWallTime;

            if (callbackListener != null) {
                long duration = System.currentTimeMillis() - bufferStartCallbackTime;
                callbackListener.onBufferEnd(videoItem.getAdapterPos(), duration, 0, totalDuration);
            }
            for (VideoLoadingObserver videoLoadingObserver : getVideoLoadingObserver()) {
                videoLoadingObserver.onBufferingEnd();
            }

            // The texture view created in startPlayVideo is expected to still exist when this
            // event arrives.
            PlayerManager.getInstance().textureView.setHasUpdated();
        } else if (what == 701) {
            // The stall start time is kept in prepareEndMillis so the buffering end can add the
            // elapsed time to stallTime.
            prepareEndMillis = System.currentTimeMillis();

            bufferingCount++;
            // The pre-buffering state is saved so that buffering end can restore it, normally
            // PLAYING.
            stateBeforeBuffering = state;
            setUiWithStateAndScreen(CURRENT_STATE_BUFFERING_PLAYING);
            recorder.recordBufferStart(getUrl(), getCurrentPlayPosition(),
                    progress, false, bufferingCount, stallTime,
                    -1, -1, new PlayStatParams(-1, -1, NetworkUtils.getNetworkType(context)));
            Logger.i("VideoPlayer", "MEDIA_INFO_BUFFERING_START");
            if (callbackListener != null) {
                bufferStartCallbackTime = System.currentTimeMillis();
                callbackListener.onBufferStart(videoItem.getAdapterPos(), getCurrentPlayPosition(), totalDuration);
            }

            // Within the grace period the stall is recorded and sent to the callback but not
            // reported to onPlaybackFlagsChanged or to observers.
            if (delayedStartDone) {
                onPlaybackFlagsChanged(true, false, false, false, false);
                for (VideoLoadingObserver videoLoadingObserver : getVideoLoadingObserver()) {
                    videoLoadingObserver.onBufferingStart(docId, sourceTag);
                }
            }
        } else if (what == 702) {
            // Adds the stall length, for example start at 10000 ms and end at 12500 ms adds 2500
            // ms to stallTime.
            stallTime += (System.currentTimeMillis() - prepareEndMillis);
            prepareEndMillis = 0;

            // The saved state is not restored if the user paused during the stall, and it stays
            // pending in that case.
            if (stateBeforeBuffering != -1 && state != CURRENT_STATE_PAUSE) {
                setUiWithStateAndScreen(stateBeforeBuffering);
                stateBeforeBuffering = -1;
                onPlaybackFlagsChanged(false, false, false, false, false);
            }
            recorder.recordBuffer(getUrl(), getCurrentPlayPosition(),
                    progress, false, bufferingCount, stallTime, -1, -1,
                    new PlayStatParams(-1, -1, NetworkUtils.getNetworkType(context)));
            Logger.i("VideoPlayer", "MEDIA_INFO_BUFFERING_END");
            if (callbackListener != null) {
                long duration = System.currentTimeMillis() - bufferStartCallbackTime;
                callbackListener.onBufferEnd(videoItem.getAdapterPos(), duration,
                        getCurrentPlayPosition(), totalDuration);
            }
        }
    }

    /**
     * Does nothing when no texture view exists, for example after onCompletion cleared it.
     */
    public void updateVideoSize() {
        if (PlayerManager.getInstance().textureView != null)
            PlayerManager.getInstance().textureView.setVideoSize(PlayerManager.getInstance().getVideoSize());
    }

    /**
     * Start time of the current stall, set on buffering start and zeroed on buffering end.
     */
    private long prepareEndMillis;


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int cachedPercent = PlayerManager.getInstance().bufferPercent;
        // Converts the bar's percent to milliseconds, for example 30 on a 120000 ms video gives
        // 36000.
        long progressToTime = seekBar.getProgress() * totalDuration / 100;
        dispatchProgress(progress, cachedPercent, progressToTime, totalDuration);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Ticks are stopped so they do not overwrite the position while the user drags.
        stopProgressUpdates();
        ViewParent vpdown = getParent();
        // Every ancestor is told not to intercept touches, so a scrolling parent cannot take over
        // the drag.
        while (vpdown != null) {
            vpdown.requestDisallowInterceptTouchEvent(true);
            vpdown = vpdown.getParent();
        }
        recorder.recordSeekStart(seekBar.getProgress());
    }


    private static JoinPoint.StaticPart onSeekStopJoinPoint;

    /**
     * Restarts ticks and lets ancestors intercept touches again, then seeks only if the player is
     * playing, buffering or paused; in those cases the view ends in PLAYING.
     */
    public static final void onSeekStopAdvice(VideoPlayer my, SeekBar seekBar, JoinPoint thisJoinPoint) {
        // start update progress after seek stopped
        my.startProgressUpdates();

        // allow parents to intercept touch events
        ViewParent vpup = my.getParent();
        while (vpup != null) {
            vpup.requestDisallowInterceptTouchEvent(false);
            vpup = vpup.getParent();
        }
        if (my.state == CURRENT_STATE_PLAYING ||
                my.state == CURRENT_STATE_BUFFERING_PLAYING || my.state == CURRENT_STATE_PAUSE) {
            try {
                // Same percent-to-milliseconds conversion as onProgressChanged, for example 50 on
                // 90000 ms seeks to 45000.
                long time = seekBar.getProgress() * my.totalDuration / 100;

                // A paused player is started before seeking, so releasing the bar also resumes
                // playback.
                if (my.state == CURRENT_STATE_PAUSE) {
                    PlayerManager.getInstance().mediaPlayer.start();
                }

                PlayerManager.getInstance().mediaPlayer.seekTo(time);
                my.setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
                for (VideoLoadingObserver videoLoadingObserver : my.getVideoLoadingObserver()) {
                    videoLoadingObserver.onSeek(my.docId, my.sourceTag);
                }
                my.recorder.recordSeek(seekBar.getProgress());
            } catch (IllegalStateException e) {
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Wraps this view, the seek bar and a join point for AspectManager; onSeekStopAdvice holds
        // the actual stop-tracking logic.
        JoinPoint joinPoint = Factory.makeJP(onSeekStopJoinPoint, this, this, seekBar);
        AspectManager.getInstance().aspectSeek(
                new OnSeekStopJoinPointWrapper(new Object[]{this, seekBar, joinPoint}).linkClosureAndJoinPoint(
                        69648));
    }

    public PlayEventRecorder getRecorder() {
        return recorder;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isRtl() {
        // Derived from the default locale, not from this view's layout direction.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL;
        //returns true if it is right to left dir
    }


    /**
     * 设置 seekbar 进度（video progress）
     */
    private void refreshProgress() {
        // Only playing and paused views refresh; while buffering, the last dispatched values
        // remain.
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE) {
            int cachedPercent = PlayerManager.getInstance().bufferPercent;
            setTextAndProgress(cachedPercent);
        }
    }

    private long getCurrentPlayPosition() {
        // Reads the player position only in states where a player exists; any other state reports
        // 0.
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_BUFFERING_PLAYING || state == CURRENT_STATE_PAUSE) {
            return PlayerManager.getInstance().mediaPlayer.getCurrentPosition();

        }
        return 0;
    }

    private long getPlayerDuration() {
        return PlayerManager.getInstance().mediaPlayer.getDuration();

    }

    private void setTextAndProgress(int secProgress) {
        long position = getCurrentPlayPosition();
        // A position past the duration is clamped, so progress never exceeds 100.
        if (position > totalDuration) {
            Logger.i("VideoPlayer", "\n\nWarning problem:play station > duration ~~\n\n");
            position = totalDuration;
        }
        long duration = this.totalDuration;
        // For example 45000 ms of 90000 ms gives 50; with a duration of 0 the divisor becomes 1.
        int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
        dispatchProgress(progress, secProgress, position, duration);
    }

    /**
     * Stores percent and position, then converts the secondary percent to milliseconds for the
     * listener, for example 40 percent of 90000 ms gives 36000.
     */
    protected void dispatchProgress(int progress, int secondaryProgress, long currentPosition, long duration) {
        progressPercent = progress;
        currentPlayedTime = currentPosition;
        if (progressListener != null) {
            progressListener.onPlayProgress(currentPosition, secondaryProgress * duration / 100, duration);
        }
    }


    /*##################others###################*/

    protected void onReleaseHook() {
    }

    /**
     * Releases the shared player and hands PreloadManager a saved position, which is 0 for
     * auto-play and this view's last played time otherwise.
     */
    protected void releaseAllVideos(boolean isAutoPlay) {
        Logger.d("VideoPlayer", "releaseAllVideos()");
        if (PreferenceStore.getInstance().getBoolean("debug_switch_video_develop", false)) {
            if (hudMonitor != null) {
                hudMonitor.setMediaPlayer(null);
            }
        }
        PlayerManager.getInstance().release();
        long savedPosition;
        if (isAutoPlay) {
            savedPosition = 0;
        } else {
            savedPosition = currentPlayedTime;
        }
        PreloadManager.getInstance().release(savedPosition);
    }

    public String getVideoId() {
        return docId;
    }

    /**
     * Logs and returns the last dispatched percent, which stays at its previous value until the
     * next dispatch.
     */
    public int getProgressPercent() {
        Logger.d("VideoPlayer", "getProgressPercent; return : [%s]", progressPercent);
        return progressPercent;
    }

}
