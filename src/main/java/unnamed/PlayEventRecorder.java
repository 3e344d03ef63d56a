package unnamed;

import android.app.Activity;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import tv.danmaku.ijk.media.player.IjkPlayStatistic;

/**
 * Records one player's playback of a video: the play info sent with its events, the played time,
 * and the video_activity and play events of the trackers.
 */
public class PlayEventRecorder {
    private final String pageName;
    private final VeeuVideoItem item;
    private EventLog.PlayOrPageStayInfo playInfo = new EventLog.PlayOrPageStayInfo();
    private long timerStart;
    private long playedTime;
    private long bufferStart;
    private boolean replaying;

    public PlayEventRecorder(Activity activity, VeeuVideoItem item) {
        // A null activity gives an empty page name instead of failing.
        this.pageName = activity != null ? activity.getClass().getName() : "";
        this.item = item;
    }

    public EventLog.PlayOrPageStayInfo getPlayOrPageStayInfo() {
        // Adds the running span without stopping the timer; for example, 4000 ms banked plus a
        // timer started 1500 ms ago gives 5500.
        playInfo.stop_watch_stay_time = playedTime + (timerStart > 0 ? System.currentTimeMillis() - timerStart : 0);
        return playInfo;
    }

    public void setVideoIndex(long index) {
        // Narrowed to int, so an index above Integer.MAX_VALUE wraps.
        playInfo.video_source_index = (int) index;
    }

    public void setReplaying(boolean replaying) {
        this.replaying = replaying;
        playInfo.is_replay = replaying;
    }

    /**
     * Replaces the info object, dropping everything recorded so far except the replay flag.
     * Objects returned earlier keep the old values.
     */
    public void prepare() {
        playInfo = new EventLog.PlayOrPageStayInfo();
        playInfo.is_replay = replaying;
    }

    /**
     * Banks the running span and then zeroes it, so afterwards the timer is stopped and the played
     * time is 0.
     */
    public void reset() {
        stopTimer();
        playedTime = 0;
    }

    public void restart() {
        // Reset comes before prepare, so the timer is already stopped when the new info object
        // starts.
        reset();
        prepare();
    }

    public void resetPlayRecord() {
        restart();
    }

    public void startTimer() {
        // A value of 0 marks a stopped timer; a second start while running keeps the first start
        // time.
        if (timerStart == 0) {
            timerStart = System.currentTimeMillis();
        }
    }

    public void stopTimer() {
        // Does nothing when stopped, so a double stop never counts a span twice.
        if (timerStart > 0) {
            playedTime += System.currentTimeMillis() - timerStart;
            timerStart = 0;
        }
    }

    private void fill(int progress, int bufferingCount, long stallTime, PlayStatParams params) {
        playInfo.video_play_progress_ratio = progress;
        playInfo.loading_count = bufferingCount;
        playInfo.total_loading_time = stallTime;
        playInfo.network_type = params.networkType;
        // Only the exact type "none" counts as offline; a null type counts as connected.
        playInfo.connected = !"none".equals(params.networkType);
        // A negative bandwidth means unknown and keeps the last known speed.
        if (params.bandwidth >= 0) {
            playInfo.mean_net_speed = params.bandwidth;
        }
    }

    public void recordStatus(String url, int progress, int bufferingCount, long stallTime, int dpi, int defaultDpi, PlayStatParams params) {
        recordStatus(url, progress, bufferingCount, stallTime, dpi, defaultDpi, params, null);
    }

    public void recordStatus(String url, int progress, int bufferingCount, long stallTime, int dpi, int defaultDpi, PlayStatParams params, EventLog.PlayErrorInfo error) {
        playInfo.domain = url;
        // Overwritten on every call, so the overloads without an error clear any earlier one.
        playInfo.error_info = error;
        fill(progress, bufferingCount, stallTime, params);
    }

    public void record(int bufferingCount, long stallTime, int dpi, int defaultDpi, PlayStatParams params) {
        // Unlike recordStatus, this leaves progress, domain, error and connectivity as they were.
        playInfo.loading_count = bufferingCount;
        playInfo.total_loading_time = stallTime;
        playInfo.network_type = params.networkType;
    }

    public void recordProgress(String url, int progress, int bufferingCount, long stallTime, int dpi, int defaultDpi, PlayStatParams params) {
        recordStatus(url, progress, bufferingCount, stallTime, dpi, defaultDpi, params);
    }

    public void recordBufferStart(String url, long position, int progress, boolean first, int bufferingCount, long stallTime, int dpi, int defaultDpi, PlayStatParams params) {
        bufferStart = System.currentTimeMillis();
        playInfo.is_first_play_buffer = first;
        recordStatus(url, progress, bufferingCount, stallTime, dpi, defaultDpi, params);
    }

    public void recordBuffer(String url, long position, int progress, boolean first, int bufferingCount, long stallTime, int dpi, int defaultDpi, PlayStatParams params) {
        // Measured from the last recordBufferStart and then cleared, so a second end without a new
        // start keeps the old buffer_time.
        if (bufferStart > 0) {
            playInfo.buffer_time = System.currentTimeMillis() - bufferStart;
            bufferStart = 0;
        }
        playInfo.is_first_play_buffer = first;
        recordStatus(url, progress, bufferingCount, stallTime, dpi, defaultDpi, params);
        // Without a video item the info is still filled, but no buffer end is sent.
        if (item != null) {
            VeeuApplicationTracker.getIns().bufferEndAndStartPlay(DocDataProvider.getDocData(item), playInfo, pageName, System.currentTimeMillis());
        }
    }

    public void recordStatistic(IjkPlayStatistic statistic, EventLog.DocData docData, String page, String url, int progress, long bufferDuration,
                                int bufferingCount, long stallTime, int dpi, int defaultDpi, PlayStatParams params) {
        playInfo.dpi = dpi;
        playInfo.default_dpi = defaultDpi;
        playInfo.pre_fetch_buffer_time = bufferDuration;
        recordStatus(url, progress, bufferingCount, stallTime, dpi, defaultDpi, params);
    }

    /**
     * A state change of the player, sent as a video_activity log.
     */
    public void record(String docId, String state, String featureId, int progress, String pageType, int score, EventLog.PlayErrorInfo error,
                       long timestamp, long speed, String networkType, int dpi, int defaultDpi) {
        MonitorAssist.logVideoActivity(docId, state, featureId, progress, pageType, score, error, timestamp, speed,
                !"none".equals(networkType), dpi, defaultDpi);
    }

    /**
     * A state change of the player, sent to the app tracker: buffering starts, or the play stops.
     */
    public void record(String state, String docId, String sourceTag, String contentType, long totalDuration, String featureId, String pageType,
                       int score, VeeuPostBean.Rec_reason reason, long timestamp, long speed, String networkType, EventLog.PlayErrorInfo error) {
        // Without a video item no tracker event is sent for any state.
        if (item == null) {
            return;
        }
        EventLog.DocData docData = DocDataProvider.getDocData(item);
        if ("CURRENT_STATE_PLAYING_BUFFERING_START".equals(state)) {
            VeeuApplicationTracker.getIns().bufferStart(docData, playInfo, pageName, timestamp);
        } else if ("CURRENT_STATE_ERROR".equals(state)) {
            // The error is set before getPlayOrPageStayInfo, which returns this same object, so
            // the error goes out with the stop.
            playInfo.error_info = error;
            VeeuApplicationTracker.getIns().playErrorAndStopPlay(docData, pageName, getPlayOrPageStayInfo(), timestamp);
        } else if (playedTime > 0 || timerStart > 0) {
            VeeuApplicationTracker.getIns().scrollToStopPlay(docData, getPlayOrPageStayInfo(), pageName, timestamp);
        }
    }

    public void recordSeekStart(int progress) {
        playInfo.video_play_progress_ratio = progress;
    }

    public void recordSeek(int progress) {
        playInfo.video_play_progress_ratio = progress;
    }

    public void recordReplay() {
        setReplaying(true);
    }

    public void recordNext() {
        setReplaying(false);
    }

    public void recordEnterFullScreen() {
    }

    public void recordExitFullScreen() {
    }

    public void onEnterFullScreen() {
        recordEnterFullScreen();
    }

    public void onExitFullScreen() {
        recordExitFullScreen();
    }

    public void reportPlayExit(String url, long totalDuration, int progress, int bufferingCount, long stallTime, int dpi, int defaultDpi, PlayStatParams params) {
        recordStatus(url, progress, bufferingCount, stallTime, dpi, defaultDpi, params);
        // Sends the stop even with no play time, unlike the state-based stop in record.
        if (item != null) {
            VeeuApplicationTracker.getIns().scrollToStopPlay(DocDataProvider.getDocData(item), getPlayOrPageStayInfo(), pageName, System.currentTimeMillis());
        }
    }

    public void reportRetry(String url, boolean success, int progress, boolean fromUser, int bufferingCount, long stallTime, int dpi, int defaultDpi, PlayStatParams params) {
        recordStatus(url, progress, bufferingCount, stallTime, dpi, defaultDpi, params);
    }
}
