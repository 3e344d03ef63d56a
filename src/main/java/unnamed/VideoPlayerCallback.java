/*
 * Callbacks a video player reports to its host: entering and restoring fullscreen, source
 * switches, preparation, playback start, buffering, completion and errors. Every method except
 * onEnterFullScreen takes an int source as its first argument, and several also pass a video
 * index, duration or position.
 */
package unnamed;

import com.daltedex.veeu.network.bean.VeeuPostBean;

public interface VideoPlayerCallback {
    void onEnterFullScreen();

    void onSwitchVideoSource(int triggerSource, VeeuPostBean.VideoInfo videoInfo);

    void onPrepared(int triggerSource, int duration);

    void onStartPlay(int triggerSource);

    void onBufferEnd(int triggerSource, long buffered, long duration, long position);

    void onBufferStart(int triggerSource, long buffered, long duration);

    void onAutoCompletion(int source, int videoIndex);

    void onRestoreFromFullScreen(int source, int position, boolean useCellularFlux);

    void onCompletion(int source, int videoIndex, long duration);

    void onError(int source, int videoIndex);

    void onTouchVideoPlayer(int source, int triggerSource);
}
