/*
 * Wraps one VeeuPostBean as a feed list entry and connects it to the VideoPlayer handed in through
 * setVideoPlayer. setActive, pauseVideo, resumeVideo and deActivate act only when that player's
 * tag equals this item's post bean. That check stops them from touching a reused player that now
 * shows another post. Callers keep state the list needs across rebinding in plain fields: focus,
 * saved position, adapter position and page context. Video sources come from the bean's video
 * list, or from one source built from the bean's own URL, duration and ratio when that list is
 * empty.
 */
package com.daltedex.veeu.feeds.view.items;

import android.content.Context;
import android.view.View;

import com.daltedex.media.IVideoInfo;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.player.ListVideoPlayer;
import com.daltedex.veeu.player.VideoPlayer;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.MonitorAssist;
import unnamed.PlayerManager;

public class VeeuVideoItem extends FeedsBaseItem {
    private VeeuPostBean postBean;
    /**
     * Filled by saveCurrentProgress from the player's current played time, or set directly by
     * callers.
     */
    private long playedPosition;
    /**
     * Set to true by setActive and to false by deActivate.
     */
    private boolean hasFocus;
    private int itemHeight = 0;
    private int itemWith = 0;
    private VeeuConstant.FeedsType pageType;
    private String featureId;
    private int adapterPos;
    private View mImmersiveSwipeUpTipsLayout;
    private int videoWidth;
    private int videoHeight;
    /**
     * The player may be bound to another post, so every playback action also compares its tag with
     * postBean.
     */
    private VideoPlayer mVideoPlayer;
    private boolean needActive;
    private String dataSource;
    /**
     * Stays -1 until setSource is called.
     */
    private int source = -1;
    private String page;
    private VeeuConstant.Refer refer;

    public VeeuVideoItem(VeeuPostBean postBean) {
        this.postBean = postBean;
    }

    @Override
    public String toString() {
        return "VeeuVideoItem{" +
            "postBean=" + postBean +
            ", playedPosition=" + playedPosition +
            ", hasFocus=" + hasFocus +
            ", itemHeight=" + itemHeight +
            ", itemWith=" + itemWith +
            ", pageType=" + pageType +
            ", featureId='" + featureId + '\'' +
            ", adapterPos=" + adapterPos +
            ", videoWidth=" + videoWidth +
            ", videoHeight=" + videoHeight +
            ", needActive=" + needActive +
            ", dataSource='" + dataSource + '\'' +
            ", source=" + source +
            ", page='" + page + '\'' +
            ", refer=" + refer +
            "} " + super.toString();
    }

    public VeeuConstant.Refer getRefer() {
        return refer;
    }

    public void setRefer(VeeuConstant.Refer refer) {
        this.refer = refer;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Picks the source with the highest dpi. For dpis 240, 480 and 320, it sorts them to 480, 320,
     * 240 and returns the 480 entry.
     */
    public VeeuPostBean.VideoInfo getDefaultVideoSourceInfo() {
        VeeuPostBean.VideoInfo videoInfo;

        //按照dpi倒序排列
        List<VeeuPostBean.VideoInfo> sourceInfoList = postBean.getVideo_list();
        if (sourceInfoList == null || sourceInfoList.size() == 0) {
            // When there is no list and no URL, there is nothing to play, so callers must handle a
            // null result.
            if (postBean.getVideo_url() == null) {
                videoInfo = null;
            } else {
                // The -1 dpi marks this single entry as built from the bean's own fields.
                videoInfo = new VeeuPostBean.VideoInfo(postBean.getVideo_url(), postBean.getDuration(), postBean.getVideo_ratio(), -1);
            }
        } else {
            // Sorts the list returned by getVideo_list() in place, so later readers of that list
            // see it in this order. A null element compares as 0 against anything.
            Collections.sort(sourceInfoList, (o1, o2) -> {
                        if (o1 == null || o2 == null) {
                            return 0;
                        }
                        return o1.getDpi() > o2.getDpi() ? -1 : 1;
                    }
            );
            videoInfo = sourceInfoList.get(0);
        }
        return videoInfo;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public VeeuPostBean getPostBean() {
        return postBean;
    }

    public boolean isNeedActive() {
        return needActive;
    }

    public void setNeedActive(boolean needActive) {
        this.needActive = needActive;
    }

    public int getAdapterPos() {
        return adapterPos;
    }

    public void setAdapterPos(int adapterPos) {
        this.adapterPos = adapterPos;
    }

    public long getPlayedPosition() {
        return playedPosition;
    }

    public void setPlayedPosition(long playedPosition) {
        this.playedPosition = playedPosition;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }


    public VeeuConstant.FeedsType getPageType() {
        return pageType;
    }

    public void setPageType(VeeuConstant.FeedsType pageType) {
        this.pageType = pageType;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VeeuVideoItem)) {
            return false;
        }

        VeeuVideoItem item = (VeeuVideoItem) o;
        // Two items are equal when their posts share a doc id, whatever their player or position
        // state.
        return postBean.getDoc_id().equals(item.getPostBean().getDoc_id());
    }


    public void setActive() {
        // The player must be present, idle and bound to this post. A second call while it is
        // already active does nothing.
        if (mVideoPlayer != null && !mVideoPlayer.isActiveState() && postBean.equals(mVideoPlayer.getTag())) {
            setFocus(true);
            mVideoPlayer.playIfIdle();
            // Needs pageType to be set first, because toString() is called on it.
            MonitorAssist.logAutoPlay(mVideoPlayer.getVideoId(), pageType.toString(), getAdapterPos(), postBean.getRec_reason(),
                    System.currentTimeMillis());
        }
    }

    public void pauseVideo() {
        if (mVideoPlayer != null && mVideoPlayer.isActiveState() && postBean.equals(mVideoPlayer.getTag())) {
            mVideoPlayer.handleEnterBackground();
        }
    }

    public boolean isPlayingOrPausing() {
        // Unlike the other playback methods, this does not check the player's tag, so it reports
        // on whatever post the player holds.
        return mVideoPlayer != null && mVideoPlayer.isActiveState();
    }

    public void resumeVideo() {
        if (mVideoPlayer != null && mVideoPlayer.isActiveState() && postBean.equals(mVideoPlayer.getTag())) {
            mVideoPlayer.resumeFromBackground();
        }
    }

    @Override
    public void deActivate() {
        if (mVideoPlayer != null && mVideoPlayer.isActiveState() && postBean.equals(mVideoPlayer.getTag())) {
            setFocus(false);

            // Runs before reset(), so getPlayInfo() and getContext() are read while the player
            // still holds this playback.
            VeeuApplicationTracker.getIns().scrollToStopPlay(
                    DocDataProvider.getDocData(this),
                    mVideoPlayer.getPlayInfo(),
                    mVideoPlayer.getContext().getClass().getName(),
                    System.currentTimeMillis()
            );

            mVideoPlayer.reset();

        }
    }

    public boolean hasFocus() {
        return hasFocus;
    }

    @Override
    public boolean isValidForVisibilityCalculate() {
        return true;
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.mVideoPlayer = videoPlayer;
        return;
    }

    public void saveCurrentProgress() {
        if (mVideoPlayer != null) {
            // Does nothing without a player, so the last saved position is kept.
            playedPosition = mVideoPlayer.getCurrentPlayedTime();
        }
        return;
    }

    public VideoPlayer getVideoPlayer() {
        return mVideoPlayer;
    }

    public boolean unMute() {
        // Acts only when the global mute state differs from the requested one, and reports whether
        // anything changed. The mute button is refreshed only for list players.
        if (PlayerManager.getInstance().isPlaying() && mVideoPlayer != null) {
            // Acts only when the shared PlayerManager reports playing and a player is attached.
            // Otherwise nothing is called and false is returned.
            PlayerManager.getInstance().stop();
            // Only ListVideoPlayer gets its mute control refreshed after the state change.
            if (mVideoPlayer instanceof ListVideoPlayer) {
                ((ListVideoPlayer) mVideoPlayer).refreshMute();
            }
            return true;
        }
        return false;
    }

    public boolean mute() {
        // Mirror of unMute: calls start() only when the manager is not playing and a player is
        // attached, and returns whether it did.
        if (!PlayerManager.getInstance().isPlaying() && mVideoPlayer != null) {
            PlayerManager.getInstance().start();
            if (mVideoPlayer instanceof ListVideoPlayer) {
                ((ListVideoPlayer) mVideoPlayer).refreshMute();
            }
            return true;
        }
        return false;
    }

    public void setFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    @Override
    public boolean isSend() {
        return false;
    }

    @Override
    public void render(Context context, BaseViewHolder viewHolder, int position, Object... payloads) {
        // Drawing is handed to the view holder, which gets this item and ignores position and
        // payloads.
        viewHolder.render(context, this);
    }

    public int getItemWith() {
        return itemWith;
    }

    public void setItemWith(int itemWith) {
        this.itemWith = itemWith;
    }

    @Override
    public boolean isVideoItem() {
        return true;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public View getImmersiveSwipeUpTipsLayout() {
        return mImmersiveSwipeUpTipsLayout;
    }

    public void setImmersiveSwipeUpTipsLayout(View mImmersiveSwipeUpTipsLayout) {
        this.mImmersiveSwipeUpTipsLayout = mImmersiveSwipeUpTipsLayout;
    }

    @Override
    public List<IVideoInfo> getVideoInfoList() {
        List<IVideoInfo> videoInfoList = new ArrayList<>();
        List<VeeuPostBean.VideoInfo> dataList = postBean.getVideo_list();
        if (dataList != null && dataList.size() > 0) {
            videoInfoList.addAll(dataList);
        } else {
            // Unlike getDefaultVideoSourceInfo, this adds the fallback entry even when the URL is
            // null, so the list always has at least one element.
            videoInfoList.add(new VeeuPostBean.VideoInfo(
                    postBean.getVideo_url(),
                    postBean.getDuration(),
                    postBean.getVideo_ratio(),
                    -1));
        }
        // Arrays.asList gives a fixed-size list, so add or remove on the result throws
        // UnsupportedOperationException.
        return (List) Arrays.asList(videoInfoList.toArray());
    }

    @Override
    public String getExtraId() {
        // Uses the same doc id that equals compares.
        return postBean.getDoc_id();
    }
}
