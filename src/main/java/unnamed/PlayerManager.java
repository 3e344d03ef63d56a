/*
 * Drives a single IjkMediaPlayer through a process-wide singleton. Control calls (prepare,
 * release, volume changes) become numbered messages on a dedicated HandlerThread that MediaHandler
 * runs in send order. Player callbacks go to the VideoPlayer that PreloadManager currently
 * reports, mostly posted to the thread that created the singleton. Preparing is requested when a
 * SurfaceTexture becomes available while none is stored, and message 0 reads currentVideo and
 * seekPosition, so these must be set before it runs.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.webkit.URLUtil;

import com.daltedex.media.Niagara;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.player.MediaResizeTextureView;
import com.daltedex.veeu.player.VideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkPlayStatistic;

public class PlayerManager implements TextureView.SurfaceTextureListener
        , IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener
        , IMediaPlayer.OnInfoListener, IMediaPlayer.OnPlayStatisticListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener, IjkMediaPlayer.OnNativeInvokeListener {
    /**
     * Created lazily by getInstance().
     */
    private static PlayerManager instance;
    private static String TAG = "MediaManager";
    /**
     * Runs on the media thread: 0 prepares a new player, 2 resets and releases it, 3 sets volume
     * to 0, 4 sets volume to 1.
     */
    private MediaHandler handler;
    /**
     * Bound to the looper of the thread that first calls getInstance(); most player callbacks are
     * posted to it.
     */
    private Handler mainHandler;
    /**
     * Set by start() and stop() on the caller thread, right after their volume message is queued.
     */
    private boolean playing;
    private String videoUrl;
    public Surface surface;
    private long seekPosition;
    public MediaResizeTextureView textureView;
    public SurfaceTexture surfaceTexture;
    public IjkMediaPlayer mediaPlayer;
    public int videoWidth;
    public int videoHeight;
    /**
     * True from each prepare until the first buffering callback, so onFirstBuffer fires once per
     * prepared video.
     */
    private boolean firstBuffering;
    private VeeuVideoItem currentVideo;
    public int surfaceWidth;
    public int surfaceHeight;
    /** Buffered percent of the current video, and its cached play state; VideoPlayer resets them. */
    public int bufferPercent;
    public long cachedPosition;
    public long cachedDuration;
    public long cachedOffset;

    private PlayerManager() {
        videoWidth = 0;
        videoHeight = 0;
        firstBuffering = true;
        // Message 0 replaces this instance with a new player on every prepare.
        mediaPlayer = new IjkMediaPlayer();
        HandlerThread mediaThread = new HandlerThread(TAG);
        mediaThread.start();
        handler = new MediaHandler(mediaThread.getLooper());
        mainHandler = new Handler(Looper.myLooper());
        Log.v(TAG, "init success.");
    }

    public static PlayerManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock keeps two racing callers from building two
            // managers.
            synchronized (PlayerManager.class){
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }

        }
        return instance;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * A newly prepared player gets the current mute setting.
     */
    public void onVideoPrepared() {
        // playing keeps its value; calling start() or stop() only resends the matching volume
        // message, 3 when playing and 4 otherwise.
        if (playing) {
            start();
        } else {
            stop();
        }
    }

    /**
     * Observers are told first. The first texture is stored and a prepare is queued; after that, a
     * new view texture is replaced by the stored one so the existing video keeps rendering to it.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (getVideoPlayer() != null) {
            for (VideoLoadingObserver videoLoadingObserver : getVideoPlayer().getVideoLoadingObserver()) {
                videoLoadingObserver.onSurfaceAvailable();
            }
        }
        Log.v(getClass().getSimpleName(), "onSurfaceTextureAvailable " + surface.getTimestamp() + ",width:" + width + ",height:" + height);
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            sendPrepareMessage();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Reattaching the texture the view already holds is skipped.
            if (surfaceTexture == textureView.getSurfaceTexture()) {
                Log.e(getClass().getSimpleName(), "onSurfaceTextureAvailable same surfacetexture, don't set, return");
                return;
            }
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    private void sendPrepareMessage() {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.v(TAG, "onSurfaceTextureDestroyed " + (surfaceTexture == null));
        // Returning false while a texture is stored tells TextureView not to release it, so
        // onSurfaceTextureAvailable can reattach it later.
        return surfaceTexture == null;
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void setSeekPosition(long seekPosition) {
        // Negative values clamp to 0, e.g. -500 becomes 0; the value feeds the seek-at-start
        // option of the next prepare.
        this.seekPosition = seekPosition < 0 ? 0 : seekPosition;
    }

    public Point getVideoSize() {
        // Null until both sizes are known, e.g. 1920x0 gives null; message 0 resets both to 0.
        return (videoWidth == 0 || videoHeight == 0) ? null : new Point(videoWidth, videoHeight);
    }

    public boolean onNativeInvoke(int what, Bundle args) {
        return true;
    }

    /**
     * The player is reset and released on the media thread; the fields are cleared on the calling
     * thread. surfaceTexture is kept, so the next prepare can reuse it.
     */
    public void release() {
        // Cleared before the release message, so a later prepare starts at 0 unless
        // setSeekPosition is called again.
        seekPosition = 0;
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
        playing = false;
        currentVideo = null;
        surface = null;
        videoUrl = null;
    }

    // Message 3 mutes the player
    public void start() {
        Message message = new Message();
        message.what = 3;
        handler.sendMessage(message);
        playing = true;
    }

    // Message 4 restores full volume
    public void stop() {
        Message message = new Message();
        message.what = 4;
        handler.sendMessage(message);
        playing = false;
    }

    private VideoPlayer getVideoPlayer() {
        // Looked up on each callback; when it is null, the callback is dropped.
        return PreloadManager.getInstance().getCurrentPlayer();
    }

    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Observers are called on the player callback thread, and the VideoPlayer is notified
        // later on the main handler.
        if (getVideoPlayer() != null) {
            for (VideoLoadingObserver videoLoadingObserver : getVideoPlayer().getVideoLoadingObserver()) {
                videoLoadingObserver.onPrepared();
            }
        }
        mainHandler.post(() -> {
            if (getVideoPlayer() != null) {
                getVideoPlayer().onPrepared();
            }
        });
    }

    public void onCompletion(IMediaPlayer iMediaPlayer) {
        Logger.info(getClass().getSimpleName(), "onCompletion");
        mainHandler.post(() -> {
            if (getVideoPlayer() != null) {
                getVideoPlayer().onAutoComplete();
            }
        });
    }

    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, final int percent) {
        // Runs once per prepare because message 0 sets firstBuffering back to true.
        if (firstBuffering) {
            if (getVideoPlayer() != null) {
                for (VideoLoadingObserver videoLoadingObserver : getVideoPlayer().getVideoLoadingObserver()) {
                    videoLoadingObserver.onFirstBuffer();
                }
            }
            firstBuffering = false;
        }
        mainHandler.post(() -> {
            if (getVideoPlayer() != null) {
                getVideoPlayer().setBufferPercent(percent);
            }
        });
    }

    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        mainHandler.post(() -> {
            if (getVideoPlayer() != null) {
                // A finished seek is reported to the VideoPlayer as onPrepareHook.
                getVideoPlayer().onPrepareHook();
            }
        });
    }

    public boolean onError(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        mainHandler.post(() -> {
            if (getVideoPlayer() != null) {
                this.getVideoPlayer().onError(what, extra, null);
            }
        });
        // Returns true to mark the error as handled by this listener.
        return true;
    }

    public boolean onInfo(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        mainHandler.post(() -> {
            if (getVideoPlayer() != null) {
                getVideoPlayer().onInfo(what, extra);
            }
            // For info code 10001, extra is applied as the view rotation in degrees.
            if (what == 10001 && textureView != null) {
                textureView.setRotation(extra);
            }
        });
        return false;
    }

    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // Uses the display size, not the raw width/height values. It is written on the player thread and
        // read by getVideoSize() from any thread.
        videoWidth = iMediaPlayer.getVideoDisplayWidth();
        videoHeight = iMediaPlayer.getVideoDisplayHeight();
        mainHandler.post(() -> {
            if (getVideoPlayer() != null) {
                getVideoPlayer().updateVideoSize();
            }
        });
    }

    /**
     * Unlike the other callbacks, this calls the VideoPlayer directly on the callback thread.
     */
    public void onPlayStatistic(IMediaPlayer iMediaPlayer, IjkPlayStatistic ijkPlayStatistic) {
        if (getVideoPlayer() != null) {
            getVideoPlayer().onPlayStatistic(ijkPlayStatistic);
        }
    }

    public void setCurrentVideo(VeeuVideoItem video) {
        // Read by message 0 when it builds the data source.
        currentVideo = video;
    }

    public class MediaHandler extends Handler {

        public MediaHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message message) {
            Logger.debug(TAG, "MediaHandler.handle message = [%s]", message.what);
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    try {
                        // Clearing the sizes makes getVideoSize() return null until the new video
                        // reports its size.
                        videoWidth = 0;
                        videoHeight = 0;
                        firstBuffering = true;
                        // The previous instance is not released here; release() queues that as
                        // message 2.
                        mediaPlayer = new IjkMediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        if (getVideoPlayer() != null) {
                            for (VideoLoadingObserver videoLoadingObserver : getVideoPlayer().getVideoLoadingObserver()) {
                                videoLoadingObserver.onPrepareStart();
                            }
                        }
                        // A non-null URL that is not a network URL, such as a local file path, is
                        // used as is; otherwise Niagara resolves the final URL, and when it
                        // returns null, the raw URL is used.
                        if (currentVideo.getPostBean().getVideo_url() != null && !URLUtil.isNetworkUrl(currentVideo.getPostBean().getVideo_url())) {
                            videoUrl = currentVideo.getPostBean().getVideo_url();
                        } else {
                                String finalUrl = Niagara.INSTANCE.getFinalUrl(currentVideo.getPage(), currentVideo);
                                if (finalUrl != null) {
                                    videoUrl = finalUrl;
                                } else {
                                    Logger.error(TAG, "play url is null from niagara:%s", currentVideo.toString());
                                    videoUrl = currentVideo.getPostBean().getVideo_url();
                                }
                        }
                        // Category 1 holds ijkplayer format options: a larger probe size and
                        // analysis duration, plus reconnect enabled.
                        mediaPlayer.setOption(1, "probesize", "10000000");
                        mediaPlayer.setOption(1, "analyzeduration", "10000000");
                        mediaPlayer.setOption(1, "reconnect", 1);
                        // The MediaCodec options (auto-rotate, all videos, resolution change) are
                        // set only when FeatureSwitch reports no software-decode support.
                        if (!FeatureSwitch.getSupportSoftwareDecode()) {
                                mediaPlayer.setOption(4, "mediacodec-auto-rotate", "1");
                                mediaPlayer.setOption(4, "mediacodec-all-videos", "1");
                                mediaPlayer.setOption(4, "mediacodec-handle-resolution-change", "1");
                        }
                        // Category 4 holds player options; accurate seeking is enabled with a 2000
                        // timeout.
                        mediaPlayer.setOption(4, "enable-accurate-seek", 1);
                            mediaPlayer.setOption(4, "accurate-seek-timeout", 2000);

                        mediaPlayer.setOption(4, "min-frames", 120);
                        // Uses seekPosition as it is when this message runs.
                        mediaPlayer.setOption(4, "seek-at-start", seekPosition);
                        mediaPlayer.setDataSource(videoUrl);
                        mediaPlayer.setOnPreparedListener(PlayerManager.this);
                        mediaPlayer.setOnCompletionListener(PlayerManager.this);
                        mediaPlayer.setOnBufferingUpdateListener(PlayerManager.this);
                        mediaPlayer.setScreenOnWhilePlaying(true);
                        mediaPlayer.setOnSeekCompleteListener(PlayerManager.this);
                        mediaPlayer.setOnErrorListener(PlayerManager.this);
                        mediaPlayer.setOnInfoListener(PlayerManager.this);
                        mediaPlayer.setOnVideoSizeChangedListener(PlayerManager.this);
                        mediaPlayer.setOnNativeInvokeListener(PlayerManager.this);
                        mediaPlayer.setOnPlayStatisticListener(PlayerManager.this);
                        // Returns at once; onPrepared arrives later through the listener set
                        // above.
                        mediaPlayer.prepareAsync();
                        mainHandler.post(() -> {
                            if (getVideoPlayer() != null) {
                                getVideoPlayer().onPlayerAttached(mediaPlayer);
                            }
                        });
                        // The old Surface is released before the stored SurfaceTexture is wrapped
                        // in a new one.
                        if (surface != null) {
                            surface.release();
                        }
                        surface = new Surface(surfaceTexture);
                        mediaPlayer.setSurface(surface);
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                        mainHandler.post(() -> {
                            if (getVideoPlayer() != null) {
                                getVideoPlayer().onError(-1, -1, e);
                            }
                        });
                        return;
                    }
                    return;
                case 2:
                    // Reset and release run on the media thread, after any prepare queued earlier.
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    return;
                case 3:
                    mediaPlayer.setVolume(0.0f, 0.0f);
                    return;
                case 4:
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    return;
                default:
                    return;
            }
        }
    }
}
