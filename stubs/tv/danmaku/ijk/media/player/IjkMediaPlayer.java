// Stand-in for ijkplayer (native, no registry serves it): there is no decoder here, so preparing fails through the error listener.
package tv.danmaku.ijk.media.player;

import android.os.Bundle;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private String dataSource;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnPlayStatisticListener onPlayStatisticListener;
    private OnNativeInvokeListener onNativeInvokeListener;

    public void setOption(int category, String name, String value) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setSurface(Surface surface) {
    }

    public void setVolume(float left, float right) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void prepareAsync() {
        if (onErrorListener != null) {
            onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void start() {
    }

    public void pause() {
    }

    public void seekTo(long msec) {
    }

    public void reset() {
        dataSource = null;
    }

    public void release() {
        reset();
    }

    /**
     * Nothing is decoded here, so there is no picture size.
     */
    @Override
    public int getVideoDisplayWidth() {
        return 0;
    }

    @Override
    public int getVideoDisplayHeight() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnPlayStatisticListener(OnPlayStatisticListener listener) {
        onPlayStatisticListener = listener;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        onNativeInvokeListener = listener;
    }
}
