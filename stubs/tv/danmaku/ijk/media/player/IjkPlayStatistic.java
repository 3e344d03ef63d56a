// Stand-in for ijkplayer's play statistic (no registry serves ijkplayer): the figures a playback reports.
package tv.danmaku.ijk.media.player;

public class IjkPlayStatistic {
    public long firstFrameTime;
    public long bufferingCount;
    public long playDuration;

    @Override
    public String toString() {
        return "IjkPlayStatistic{firstFrameTime=" + firstFrameTime + ", bufferingCount=" + bufferingCount
                + ", playDuration=" + playDuration + "}";
    }
}
