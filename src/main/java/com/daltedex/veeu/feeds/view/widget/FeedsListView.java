package com.daltedex.veeu.feeds.view.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.model.NewsFeedsFlow;
import com.daltedex.veeu.feeds.view.adapter.FeedsListAdapter;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.listview.BaseLinearLayoutManager;
import com.daltedex.veeu.feeds.view.listview.TNoVideoRecyclerView;
import com.daltedex.veeu.widget.PlaceholderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FeedsCallback;
import unnamed.FeedsFetcher;
import unnamed.FeedsListClickListener;
import unnamed.FeedsShareUtil;
import unnamed.FeedsViewHolderFactory;
import unnamed.PlayerManager;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * A single-column feed of playing videos: it loads pages of the feed, refreshes on pull, loads
 * more at the end and plays the video most in view.
 */
public abstract class FeedsListView extends FrameLayout implements FeedsCallback, FeedsListAdapter.Listener {
    /**
     * Items asked for per request; a load-more asks for the next page starting at loadedCount.
     */
    private static final int PAGE_SIZE = 10;
    private final VeeuConstant.FeedsType feedsType;
    private final String channelId;
    private final FeedsFetcher fetcher;
    private final FeedsListAdapter adapter;
    private final TNoVideoRecyclerView recyclerView;
    private final PlaceholderView placeholderView;
    private final TextView topTip;
    private final FeedsBaseItem emptyViewItem;
    private final FeedsBaseItem errorViewItem;
    /**
     * Header then custom item; these stay at the top across refreshes, and their count is the size
     * a list with no content has.
     */
    private final List<FeedsBaseItem> fixedItems = new ArrayList<>();
    /**
     * Counts only feed items received since the last refresh, never the fixed or placeholder
     * items.
     */
    private int loadedCount;
    /**
     * Starts true because the constructor's first load is a refresh; it tells the callbacks
     * whether the last request replaces the list or extends it.
     */
    private boolean refreshing = true;
    private VeeuVideoItem activeVideo;

    public FeedsListView(Context context, VeeuConstant.FeedsType feedsType, String channelId, int from,
                         boolean fullScreenHeaderEnabled, FeedsViewHolderFactory factory) {
        super(context);
        this.feedsType = feedsType;
        this.channelId = channelId;
        fetcher = new FeedsFetcher(this);
        LayoutInflater.from(context).inflate(R.layout.biu_list_feeds_layout, this);
        placeholderView = findViewById(R.id.placeholderView);
        topTip = findViewById(R.id.veeu_refresh_toast_text);
        topTip.setOnClickListener(new FeedsListClickListener(this));
        recyclerView = findViewById(R.id.holder_container);
        recyclerView.setLayoutManager(new BaseLinearLayoutManager(context));
        recyclerView.setFullScreenHeaderEnable(fullScreenHeaderEnabled);
        adapter = new FeedsListAdapter(context, feedsType, factory);
        adapter.setListener(this);
        // These run inside this constructor, so a subclass override must not depend on the
        // subclass's own fields, which are not yet initialized.
        emptyViewItem = getEmptyViewItem();
        errorViewItem = getErrorViewItem();
        FeedsBaseItem customItem = getCustomItem();
        FeedsBaseItem headerItem = getHeaderItem();
        if (headerItem != null) {
            fixedItems.add(headerItem);
        }
        if (customItem != null) {
            fixedItems.add(customItem);
        }
        adapter.addItems(fixedItems);
        recyclerView.setOnLoadingListener(new TNoVideoRecyclerView.OnLoadingListener() {
            @Override
            public void onRefresh(int label) {
                load(true);
            }

            @Override
            public void onLoadMore() {
                load(false);
            }

            @Override
            public void onDragging(int totalY, int dy, boolean readyToRefresh) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Picks the video only once scrolling has settled, not on every scroll step.
                    autoPlayVisibleVideo();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        placeholderView.setState(4);
        // The first page loads as a refresh, starting at offset 0.
        load(true);
    }

    protected abstract FeedsBaseItem getEmptyViewItem();

    protected abstract FeedsBaseItem getErrorViewItem();

    protected abstract FeedsBaseItem getHeaderItem();

    protected abstract FeedsBaseItem getCustomItem();

    public abstract void onItemClickAt(FeedsBaseItem item, int position);

    public abstract void onLoadError(int errorCode);

    protected HashMap<String, String> buildRequestParams() {
        return new HashMap<>();
    }

    private void load(boolean refresh) {
        refreshing = refresh;
        // Refresh restarts at 0, and load-more continues after the items already received; for
        // example, after two pages of 10, the next offset is 20.
        fetcher.fetch(feedsType, channelId, refresh ? 0 : loadedCount, PAGE_SIZE, buildRequestParams());
    }

    @Override
    public void onFeedsListSuccess(NewsFeedsFlow flow) {
        placeholderView.setState(3);
        // Placeholders are taken out before the size check below, so they never count as content.
        adapter.getItems().remove(emptyViewItem);
        adapter.getItems().remove(errorViewItem);
        if (refreshing) {
            // The playing video is stopped before its item can be removed from the list.
            deactivateVideo();
            // Keeps only the header and custom items, and the offset restarts with this page.
            adapter.getItems().retainAll(fixedItems);
            loadedCount = 0;
        }
        adapter.addItems(flow.getNewsItemList());
        loadedCount += flow.getNewsItemList().size();
        // Only fixed items left means the feed brought nothing, so the empty item is shown when
        // the subclass supplies one.
        if (adapter.getItems().size() == fixedItems.size() && emptyViewItem != null) {
            adapter.addItem(emptyViewItem);
        }
        adapter.notifyDataSetChanged();
        if (refreshing) {
            recyclerView.refreshComplete(String.valueOf(flow.getNewsItemList().size()));
        }
        recyclerView.setNoMore(flow.isFlowFinish());
        // Posted so that the choice runs after the new items are laid out and their views can be
        // measured.
        recyclerView.post(this::autoPlayVisibleVideo);
    }

    @Override
    public void onFeedsListError() {
        placeholderView.setState(3);
        // A failed refresh keeps the items already shown; the error item, or else the empty item,
        // appears only when nothing but fixed items is there.
        if (refreshing) {
            recyclerView.refreshComplete("");
            if (adapter.getItems().size() == fixedItems.size() && errorViewItem != null) {
                adapter.addItem(errorViewItem);
            } else if (adapter.getItems().size() == fixedItems.size() && emptyViewItem != null) {
                adapter.addItem(emptyViewItem);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more leaves the list and loadedCount as they are, so a retry asks for
            // the same offset.
            recyclerView.loadMoreError(true, false);
        }
        onLoadError(0);
    }

    @Override
    public void onItemClick(FeedsBaseItem item, int position) {
        onItemClickAt(item, position);
    }

    @Override
    public void onVideoStarted(int position) {
        // Positions out of range or not holding a video item are ignored.
        if (position >= 0 && position < adapter.getItems().size() && adapter.getItems().get(position) instanceof VeeuVideoItem) {
            VeeuVideoItem item = (VeeuVideoItem) adapter.getItems().get(position);
            // A video the user started becomes the active one, and the one that played before is
            // stopped.
            if (item != activeVideo) {
                deactivateVideo();
                activeVideo = item;
            }
        }
    }

    /**
     * Plays the video that shows most of itself, and stops the one that played before.
     */
    public void autoPlayVisibleVideo() {
        VeeuVideoItem best = null;
        // It starts at 0 and must be beaten strictly, so a video showing 0% never wins and a tie
        // goes to the earlier item.
        int bestPercents = 0;
        for (FeedsBaseItem item : adapter.getItems()) {
            if (item instanceof VeeuVideoItem && item.isValidForVisibilityCalculate() && item.getItemView() != null
                    && item.getItemView().isAttachedToWindow()) {
                int percents = item.getVisibilityPercents(item.getItemView());
                if (percents > bestPercents) {
                    bestPercents = percents;
                    best = (VeeuVideoItem) item;
                }
            }
        }
        // When no video is visible, best is null, so the current video is stopped and none is
        // active.
        if (best != activeVideo) {
            deactivateVideo();
            activeVideo = best;
        }
        if (activeVideo != null) {
            activeVideo.setActive();
        }
    }

    private void deactivateVideo() {
        if (activeVideo != null) {
            activeVideo.deActivate();
            activeVideo = null;
        }
    }

    public VeeuVideoItem getCurrentActiveVideo() {
        return activeVideo;
    }

    public boolean isActiveVideoPlaying() {
        return activeVideo != null && activeVideo.isPlayingOrPausing();
    }

    /**
     * The shared player's "playing" flag is its mute flag.
     */
    public boolean isVideoUnmuted() {
        return isActiveVideoPlaying() && !PlayerManager.getInstance().isPlaying();
    }

    /**
     * A volume key unmutes the playing video; true when that changed anything.
     */
    public boolean handleVolumeKey() {
        return activeVideo != null && activeVideo.unMute();
    }

    public void onResumeView() {
        if (activeVideo != null) {
            activeVideo.resumeVideo();
        }
    }

    public void onPauseView() {
        if (activeVideo != null) {
            activeVideo.pauseVideo();
        }
    }

    /**
     * Stops and forgets the active video; resumeRecycler picks one again by visibility.
     */
    public void pauseRecycler() {
        deactivateVideo();
    }

    public void resumeRecycler() {
        autoPlayVisibleVideo();
    }

    public void cancelLoad() {
        fetcher.clear();
    }

    public void resetAndRefresh() {
        // Scrolls to the top before the refresh starts.
        recyclerView.scrollToPosition(0);
        recyclerView.startRefresh();
    }

    public void onTopTipClicked(View view) {
        topTip.setVisibility(GONE);
        resetAndRefresh();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setHeaderLoadIcon(boolean load) {
        recyclerView.setHeadLoadIcon(load);
    }

    public void handleActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        FeedsShareUtil.handleActivityResult(requestCode, resultCode, data);
    }
}
