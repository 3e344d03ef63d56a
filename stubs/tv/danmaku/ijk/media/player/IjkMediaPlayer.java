// Stand-in for ijkplayer (native, no registry serves it): plays through the platform's android.media.MediaPlayer; FFmpeg options have no meaning there and are dropped.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private final MediaPlayer player = new MediaPlayer();

    public void setOption(int category, String name, String value) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(long msec) {
        // A position past Integer.MAX_VALUE ms wraps when cast; ijkplayer seeks with the full
        // long.
        player.seekTo((int) msec);
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    @Override
    public int getVideoDisplayWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoDisplayHeight() {
        return player.getVideoHeight();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    /** Like ijkplayer, a prepared player starts by itself: its callers never call start() after prepare. */
    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> {
            mp.start();
            listener.onPrepared(this);
        });
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(mp -> listener.onSeekComplete(this));
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        // The sample aspect ratio is always 1:1 here, while ijkplayer reports the stream's own.
        player.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
    }

    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnInfoListener(OnInfoListener listener) {
        player.setOnInfoListener((mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    /** The platform player keeps no play statistics, so this listener is never called. */
    public void setOnPlayStatisticListener(OnPlayStatisticListener listener) {
    }

    /** The platform player makes no native calls back, so this listener is never called. */
    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
    }
}
