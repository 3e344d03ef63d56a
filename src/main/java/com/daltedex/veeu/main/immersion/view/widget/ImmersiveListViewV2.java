/*
 * A full-screen immersive video list that opens on one chosen video. The constructor stores the
 * channel id and runs setup. setup initialises the base views, records the starting video and the
 * name of the page it came from, and sets the shared static flags. It then switches off
 * pull-to-refresh, prepares the recycler view, loads the passed items, scrolls to the start
 * position and asks for 12 more feeds. The page name from setup decides the ad id that
 * getImmersiveAdId returns. performMuteCurrent reaches the holder at the playing position to mute
 * it.
 */
package com.daltedex.veeu.main.immersion.view.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.immersion.ImmersiveListActivityV2;
import com.daltedex.veeu.main.immersion.view.ImmersiveItemHolderV2;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.List;

import unnamed.ErrorReporter;

public class ImmersiveListViewV2 extends AbsFullScreenVideoListView {
    /**
     * These flags are static, so they are shared by every instance. setup resets isSwitched to
     * false and sets isInitialized to true.
     */
    public static boolean isSwitched;
    public static boolean isInitialized;
    public static boolean muted;
    public static boolean showUnMuteTips = true;

    public ImmersiveListViewV2(ImmersiveListActivityV2 activity, String channelId, VeeuConstant.FeedsType feedsType, int currentPosition, List<VeeuVideoItem> videoItems) {
        super(activity);
        this.channelId = channelId;

        setup(channelId, feedsType, currentPosition, videoItems);
    }

    /**
     * While adapter is null the mode is dropped, not stored for later.
     */
    public void setFrom(int from) {
        if (adapter != null) {
            adapter.setItemMode(from);
        }
    }

    private void setup(String channelId, VeeuConstant.FeedsType feedsType, int currentPosition, List<VeeuVideoItem> videoItems) {
        super.initViews();

        // This guard protects only the firstVideo lookup. loadItems reads
        // videoItems.get(currentPosition) unguarded, so callers must pass a non-null list and an
        // index below its size.
        if (currentPosition >= 0 && videoItems != null && videoItems.size() > 0) {
            this.firstVideo = videoItems.get(currentPosition);
            this.prevPage = getSourceName(this.firstVideo.getSource());
        }

        isSwitched = false;
        isInitialized = true;
        // Run here, before any fetch, so the refresh layout is already disabled when loading
        // starts.
        onFeedsFetched();
        initRecyclerView();
        loadItems(channelId, feedsType, currentPosition, videoItems);
        // Runs last, so the passed items are already in the adapter before more are requested.
        fetchFeeds(12, false);
    }

    /**
     * Maps a source code to a page-name label; for example 5 gives "lockscreen". Codes without a
     * case, such as 2 or 7, fall back to their decimal string, so 7 gives "7".
     */
    String getSourceName(int source) {
        String pageName;
        switch (source) {
            case 0:
                pageName = "foryou";
                break;
            case 1:
                pageName = "usercenter";
                break;
            case 3:
                pageName = "liked";
                break;
            case 4:
                pageName = "recommended";
                break;
            case 5:
                pageName = "lockscreen";
                break;
            case 6:
                pageName = "activity";
                break;
            case 8:
                pageName = "push";
                break;
            case 9:
                pageName = "comment";
                break;
            default:
                pageName = String.valueOf(source);
                break;
        }
        return pageName;
    }

    @Override
    public int getImmersiveAdId() {
        // prevPage is set in setup from the first video's source. So 3376 comes back only when
        // that source is 5; any other source, or no first video, gives 2843.
        if ("lockscreen".equals(prevPage)) {
            return 3376;
        }

        return 2843;
    }

    private void loadItems(String channelId, VeeuConstant.FeedsType feedsType, int currentPosition, List<VeeuVideoItem> videoItems) {
        // With no channel, only the chosen video goes in, at index 0, and the list is treated as
        // RELATED with a feed count of 0. With a channel, every passed item is added as view type
        // 2 tagged with the feed type, so feedsCount equals the list size.
        if (channelId == null) {
            adapter.addItem(0, videoItems.get(currentPosition));
            this.feedsType = VeeuConstant.FeedsType.RELATED;
            this.refreshMode = "1";
            this.feedsCount = 0;
        } else {
            this.feedsType = feedsType;
            for (VeeuVideoItem item : videoItems) {
                item.setItemViewType(2);
                item.setPageType(this.feedsType);
                adapter.addItem(item);
            }
            this.feedsCount = videoItems.size();
        }

        // Whichever branch ran, the video at currentPosition of the passed list becomes the active
        // item.
        VeeuVideoItem item = videoItems.get(currentPosition);
        setCurrentActiveItem(item);

        // needPick is only ever set to true here, when the post carries pick info; this method
        // never clears it.
        if (item.getPostBean() != null && item.getPostBean().getPick_info() != null) {
            needPick = true;
        }

        scrollToItem(layoutManager, currentPosition);
    }

    @Override
    protected void onFeedsFetched() {
        // Skipped while the layout is loading, so a load in progress keeps its state.
        if (mRefreshLayout != null && !mRefreshLayout.isLoading()) {
            mRefreshLayout.setEnabled(false);
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onHeaderRefresh() {

    }

    @Override
    protected void onFooterLoadMore() {

    }

    @Override
    public void onSwitchVideoSource(int index, VeeuPostBean.VideoInfo videoInfo) {

    }

    /**
     * Returns the holder's performMuteIfPlaying result. It returns false when there is no list,
     * when playingPosition is below 0, when the row at that position is not laid out or is not an
     * ImmersiveItemHolderV2, or when an exception was reported.
     */
    public boolean performMuteCurrent() {
        boolean result = false;
        try {

            if (mRecyclerView != null && playingPosition > -1) {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(playingPosition);
                if (viewHolder instanceof ImmersiveItemHolderV2) {
                    return ((ImmersiveItemHolderV2) viewHolder).performMuteIfPlaying();
                }

            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return result;
    }

    @Override
    protected void onScrollIdle() {

    }

    /**
     * Scrolls the list so that the item at the given position comes to the top.
     *
     * @param linearLayoutManager list layout manager
     * @param position            the position to go
     */
    public void scrollToItem(LinearLayoutManager linearLayoutManager, int position) {
        // Example: with rows 3 to 5 visible, position 2 or 7 goes to scrollToPosition. Position 4
        // takes child 4 − 3 = 1 and scrolls by that child's top offset, which moves the row to the
        // list's top edge.
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();

        if (position <= firstItem) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            View targetView = mRecyclerView.getChildAt(position - firstItem);
            int top = targetView.getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }
}
