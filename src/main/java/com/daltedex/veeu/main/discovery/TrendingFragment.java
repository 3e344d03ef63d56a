/*
 * Builds a trending discovery list: a rank block at adapter position 0, then one row for each
 * channel that has at least four posts. The data is a TrendingBean read from the fragment
 * arguments on attach, or fetched again on pull-to-refresh. bindContent turns the bean into
 * FeedItems and hands them to a new TrendingAdapter. When the Niagara feature switch is on, it
 * also registers the page and a flat list of the channels' videos for preloading. After each bind,
 * and whenever scrolling stops, the visible rows are reported as impressions and the videos in
 * those rows are marked focused. The adapter logs one impression per post when a channel row is
 * attached, and block impressions when the rank row is attached.
 */
package com.daltedex.veeu.main.discovery;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.daltedex.media.DpiType;
import com.daltedex.media.FocusLevel;
import com.daltedex.media.INiagaraItemListener;
import com.daltedex.media.INiagaraPageListener;
import com.daltedex.media.IPlatformItem;
import com.daltedex.media.Niagara;
import com.daltedex.media.PreloadStatisticInfo;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.FeedsImpressionItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.discovery.holder.ChannelViewHolder;
import com.daltedex.veeu.main.discovery.holder.RankViewHolder;
import com.daltedex.veeu.main.discovery.holder.ScrollRankViewHolder;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.VeeuCallback;
import com.daltedex.veeu.network.bean.ChannelBean;
import com.daltedex.veeu.network.bean.FeaturedRanking;
import com.daltedex.veeu.network.bean.PickRankBean;
import com.daltedex.veeu.network.bean.TrendingBean;
import com.daltedex.veeu.network.bean.TrendingRankBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.LogV3Provider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;
import com.daltedex.veeu.widget.PlaceholderView;
import com.daltedex.veeu.widget.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.DisplayUtil;
import unnamed.FeatureSwitch;
import unnamed.MonitorAssist;
import unnamed.Logger;
import unnamed.ErrorReporter;
import unnamed.RefreshContainer;
import unnamed.RefreshListener;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Fragment that owns the list and its refresh layout, and receives pull-to-refresh callbacks
 * through RefreshListener; the UI setup waits for onFirstVisible, not view creation.
 */
public class TrendingFragment extends BaseTabFragment implements RefreshListener {
    /**
     * Set to true in onFirstVisible; nothing in this class sets it back to false.
     */
    public static boolean active = false;
    private static final String TAG = TrendingFragment.class.getSimpleName();

    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(com.daltedex.veeu.login.R.id.holder_container)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.daltedex.veeu.login.R.id.placeholderView)
    PlaceholderView placeholderView;

    /**
     * Created in onFirstVisible on the main looper; reportImpressions posts through it, so that
     * method depends on onFirstVisible having run first.
     */
    private Handler handler;
    private TrendingAdapter adapter;

    /**
     * Comes from the arguments in onAttach and is replaced by each successful fetch; bindContent
     * renders whatever it holds at the time.
     */
    private TrendingBean trendingBean;
    /**
     * Used as the page key for every Niagara call here (initPage, onItemListChanged,
     * onItemFocused, gotoIdle, cleanPage), so all of them address the same page.
     */
    private final String className = getClass().getName();
    /**
     * Flat list of VeeuVideoItems in channel order, set only when Niagara is on and the channel
     * list is non-empty; focusVisibleRows reads it as four entries per channel row and returns
     * early while it is null.
     */
    private List<IPlatformItem> items;

    @Override
    public String getPageTag() {
        return "f_1";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onFirstVisible, so trendingBean is already filled when the first bindContent
        // call reads it.
        readArguments();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_trending;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops the pending impression posts so they do not run against a destroyed view.
            handler.removeCallbacksAndMessages(null);
        }
        if (FeatureSwitch.getSupportNiagara()) {
            // Releases the page registered by initPage in bindContent under the same className
            // key.
            Niagara.INSTANCE.cleanPage(className);
        }
    }

    @Override
    public void onFirstVisible() {
        active = true;
        // Must exist before bindContent, because bindContent's delayed callback leads to
        // reportImpressions, which posts to this handler.
        handler = new Handler(Looper.getMainLooper());

        header.setEnableLastTime(false);
        header.pullDownText = getString(com.daltedex.veeu.login.R.string.veeu_refresh_header_pull_down);
        header.refreshingText = getString(com.daltedex.veeu.login.R.string.veeu_refresh_header_refreshing);
        header.releaseText = getString(com.daltedex.veeu.login.R.string.veeu_refresh_header_release);
        header.lastTimeFormat = "";
        header.setAccentColorId(com.daltedex.veeu.sdk.R.color.biu_grey_400);

        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is enabled; the list is replaced as a whole, never paged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);

        placeholderView.setContentView(recyclerView);

        // Custom layout manager that sizes the RecyclerView from its children and shields layout
        // from exceptions.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            private int[] childSize = new int[2];
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Any exception during layout is reported and any Error is logged, instead of
                // crashing the fragment.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                } catch (Error error) {
                    Logger.error(error);
                }
            }

            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                // Sums the child sizes along the orientation and takes the cross size from the
                // first child; an EXACTLY spec then replaces the computed value. Example:
                // vertical, three items whose first view measures 1080x300 gives 1080x900, and an
                // EXACTLY height of 1500 turns that into 1080x1500.
                int widthMode = View.MeasureSpec.getMode(widthSpec);
                int heightMode = View.MeasureSpec.getMode(heightSpec);
                int widthSize = View.MeasureSpec.getSize(widthSpec);
                int heightSize = View.MeasureSpec.getSize(heightSpec);
                int width = 0;
                int height = 0;
                for (int i = 0; i < getItemCount(); i++) {
                    measureChild(recycler, i,
                            View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                            childSize);
                    if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                        width = width + childSize[0];
                        if (i == 0) {
                            height = childSize[1];
                        }
                    } else {
                        height = height + childSize[1];
                        if (i == 0) {
                            width = childSize[0];
                        }
                    }
                }
                // The EXACTLY case falls through into empty cases, so for AT_MOST and UNSPECIFIED
                // the summed size is kept as computed.
                switch (widthMode) {
                    case View.MeasureSpec.EXACTLY:
                        width = widthSize;
                    case View.MeasureSpec.AT_MOST:
                    case View.MeasureSpec.UNSPECIFIED:
                }

                switch (heightMode) {
                    case View.MeasureSpec.EXACTLY:
                        height = heightSize;
                    case View.MeasureSpec.AT_MOST:
                    case View.MeasureSpec.UNSPECIFIED:
                }

                setMeasuredDimension(width, height);
            }

            // Fetches the view for position 0 whatever position is passed, so each loop step
            // measures that first view.
            private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                      int heightSpec, int[] dimensions) {
                try {
                    View view = recycler.getViewForPosition(0);
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                                getPaddingLeft() + getPaddingRight(), p.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                                getPaddingTop() + getPaddingBottom(), p.height);
                        view.measure(childWidthSpec, childHeightSpec);
                        // Margins are added so that the sums in onMeasure cover the full space
                        // each child takes.
                        dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        // Returns the scrap view to the recycler so that the real layout pass can
                        // reuse it.
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has settled to idle and the adapter has rows, so the
                // reports below run once per stop, not for every frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || adapter == null || adapter.getItems().isEmpty()) {
                    return;
                }
                // Impressions are reported first and the preload focus is updated after, both from
                // the same settled positions.
                reportVisibleItems((LinearLayoutManager) recyclerView.getLayoutManager());

                focusVisibleRows();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        bindContent();

    }

    /**
     * 将全部 部分可见的 item 状态变为 focus
     */
    private void focusVisibleRows() {
        // Adapter positions of the first and last rows on screen, both -1 when nothing is laid
        // out.
        int firstVisibleRow = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisibleRow = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        List<IPlatformItem> platformItems = new ArrayList<>();
        Logger.debug(TAG, "focus trending row start :" + firstVisibleRow + ", end :" + lastVisibleRow);
        // 因为trendingPick 在 row 0 ，这里逻辑统一，减一
        if (trendingBean != null && trendingBean.getPick_ranking() != null){
            // Clamps at 0 so the rank row itself maps to channel row 0 rather than -1.
            firstVisibleRow = firstVisibleRow - 1 < 0 ? 0 : firstVisibleRow - 1;
            lastVisibleRow = lastVisibleRow - 1;
        }
        // Gives up when nothing is visible, when there are no preload items, or when the last row
        // index reaches the number of four-item rows. Example: 12 items give a limit of 3.
        if (firstVisibleRow < 0 || items == null || lastVisibleRow >= items.size()/4) return;
        Logger.debug(TAG, "Actually row visible start :" + firstVisibleRow + ", end :" + lastVisibleRow);
        // Collects rows firstVisibleRow up to lastVisibleRow minus one. Example: adapter rows 1..3
        // become rows 0..2 after the shift, so i runs 0..7 and takes the items of rows 0 and 1.
        for (int i = firstVisibleRow * 4; i < items.size() && i < (lastVisibleRow * 4); i++) {
            platformItems.add(items.get(i));
            if (items.get(i) instanceof VeeuVideoItem) {
                Logger.debug(TAG, "######## 开始预加载 row: " + i/4
                        + ", 标题: " + ((VeeuVideoItem) items.get(i)).getPostBean().getTitle());
            }
        }
        // Nothing is sent when no item was collected, so an empty focus list never reaches
        // Niagara.
        if (FeatureSwitch.getSupportNiagara() && platformItems.size() > 0) {
            Niagara.INSTANCE.onItemFocused(className, platformItems, true, FocusLevel.FOCUS_LEVEL_HIGH);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshContainer refreshLayout) {
        // Waits 2000 ms, renews the trending page id and starts the fetch; finishRefresh is called
        // right after loadTrending returns, not when the response arrives.
        refreshLayout.getLayout()
                .postDelayed(() -> {
                    VeeuApplication.renewPageId("page_id_key_trending");
                    loadTrending();
                    refreshLayout.finishRefresh();
                }, 2000);

    }

    /**
     * A missing bundle or key leaves trendingBean as it was, so bindContent later shows the
     * placeholder.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            trendingBean = arguments.getParcelable("TRENDING_BASE_ITEM");
        }
    }

    /**
     * Fetches the bean again; the callback is bound to placeholderView, and a successful body is
     * rendered through bindContent.
     */
    private void loadTrending() {
        VeeuApiService.getTrending(new VeeuCallback<TrendingBean>() {
            @Override
            public void onResponse(Call<TrendingBean> call, Response<TrendingBean> response) {
                super.onResponse(call, response);
                // Stops if the activity is gone, so no view is touched after it finishes.
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }
                if (response != null && response.isSuccessful()) {
                    // A successful response with a null body still goes to bindContent, which then
                    // takes its null-bean path.
                    trendingBean = response.body();
                    bindContent();
                } else {
                    // Same pair of placeholder states that bindContent sets when it has nothing to
                    // show.
                    placeholderView.setState(4);
                    placeholderView.setState(5);
                }
            }
        }.bindPlaceholderView(placeholderView));
    }

    /**
     * Flattens every post of every ChannelItem into VeeuVideoItems in row order and skips the rank
     * item. Example: channels with 4 and 5 posts give 9 items, and null or empty input gives an
     * empty list.
     */
    List<VeeuVideoItem> buildVideoItems(List<FeedItem> feedItems) {
        List<VeeuVideoItem> result = new ArrayList<>();
        if (feedItems != null && feedItems.size() > 0) {
            for (FeedItem feedItem : feedItems) {
                if (feedItem instanceof ChannelItem) {
                    List<VeeuPostBean> docs = ((ChannelItem) feedItem).channel.getDoc_list();
                    if (docs != null && docs.size() > 0) {
                        for (VeeuPostBean doc : docs) {
                            VeeuVideoItem videoItem = new VeeuVideoItem(doc);
                            result.add(videoItem);
                        }
                    }
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private void bindContent() {
        // With no bean or a dead context, only the placeholder changes; any adapter already set
        // keeps showing.
        if (trendingBean == null || !ActivityUtils.isAlive(getContext())) {
            placeholderView.setState(4);
            placeholderView.setState(5);
            return;
        }

        List<FeedItem> feedItems = new ArrayList<>();

        RankItem rankItem = null;
        // The three-argument RankItem (view type 4, ScrollRankViewHolder) is used only when the
        // featured ranking carries a doc; otherwise the two-argument one (view type 2,
        // RankViewHolder).
        if (trendingBean.getFeatured_ranking() != null && trendingBean.getFeatured_ranking().getDoc() != null) {
            rankItem = new RankItem(trendingBean.getPick_ranking(),
                    trendingBean.getTrending_ranking(), trendingBean.getFeatured_ranking());
        } else {
            rankItem = new RankItem(trendingBean.getPick_ranking(), trendingBean.getTrending_ranking());
        }
        // The rank item is always at position 0, so channel rows start at adapter position 1; the
        // minus-one offsets in the impression and focus code depend on this.
        feedItems.add(rankItem);

        // channel
        if (trendingBean.getChannel_list() != null && !trendingBean.getChannel_list().isEmpty()) {
            for (ChannelBean channel : trendingBean.getChannel_list()) {
                // Channels with fewer than four posts get no row, which keeps at least four posts
                // behind each row.
                if (channel.getDoc_list() != null && channel.getDoc_list().size() >= 4) {
                    feedItems.add(new ChannelItem(channel));
                }
            }
            // Niagara is set up only when the channel list is non-empty; otherwise items keeps its
            // earlier value.
            if (FeatureSwitch.getSupportNiagara()) {
                // Registers the page at 720p; both DPI change callbacks are left empty.
                Niagara.INSTANCE.initPage(className, DpiType.DPI_720P, new INiagaraPageListener() {

                    @Override
                    public void onItemDpiChanged(String itemName, IPlatformItem item, DpiType dpiType) {

                    }

                    @Override
                    public void onPageDpiChanged(String itemName, DpiType dpiType) {

                    }
                });
                // Arrays.asList over toArray gives a fixed-size list; the raw cast lets it be
                // typed as IPlatformItem.
                items = (List) Arrays.asList(buildVideoItems(feedItems).toArray());
                // Hands the video list to Niagara; preload statistics come back through the
                // listener, keyed by each item's extra id.
                Niagara.INSTANCE.onItemListChanged(className, items, new INiagaraItemListener() {
                    @Override
                    public void onPreloadStatisticInfo(String itemName, IPlatformItem iPlatformItem,
                                                       PreloadStatisticInfo statisticInfo) {
                        // The extra id is matched against post doc ids to find which video the
                        // statistics belong to; a null id is ignored.
                        String extraId = iPlatformItem.getExtraId();
                        if (extraId == null) {
                            return;
                        }
                        for (IPlatformItem item : items) {
                            if (item instanceof VeeuVideoItem) {
                                if (((VeeuVideoItem)item).getPostBean() != null) {
                                    if (extraId.equals(((VeeuVideoItem) item).getPostBean().getDoc_id())) {
                                        LogV3Provider.getIns().preloadedVideo((VeeuVideoItem) item,
                                                "trending", VeeuApplication.getPageId("page_id_key_trending"),
                                                String.format("%s_vlist", "f_1"), statisticInfo,
                                                getContext() instanceof VeeuActivity
                                                        ? ((VeeuActivity) getContext()).getPagerReferData() : null);
                                        // Only the first post with a matching doc id is logged.
                                        break;
                                    }
                                }

                            }
                        }
                    }
                });
            }
        }
        // Each bind creates a new adapter, so the impression count and seen-id state of the
        // previous adapter are dropped.
        recyclerView.setAdapter(adapter = new TrendingAdapter(getContext(), feedItems));
        // The 300 ms delay lets the new rows be laid out before visible positions are read; the
        // null checks cover a view torn down in the meantime.
        recyclerView.postDelayed(() -> {
            if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                return;
            }
            reportVisibleItems((LinearLayoutManager) recyclerView.getLayoutManager());
            // 如果有初始化的数据， 重新刷新
            focusVisibleRows();
        }, 300);

    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (FeatureSwitch.getSupportNiagara()) {
            // Tells Niagara the page is idle while hidden; onFragmentVisible reverses it with
            // false.
            Niagara.INSTANCE.gotoIdle(className, true);
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.gotoIdle(className, false);
        }
    }

    private void reportVisibleItems(@NonNull LinearLayoutManager layoutManager) {
        // Fragment-level impressions go first, then each visible holder reports its own.
        reportImpressions(layoutManager);
        reportVisibleChannels(layoutManager);
    }

    private void reportVisibleChannels(@NonNull LinearLayoutManager layoutManager) {
        // Clamps the -1 returned when nothing is laid out to 0.
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                < 0 ? 0 : layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // When the last position is -1 the loop body never runs, and positions beyond the adapter
        // skip the whole pass.
        if (adapter != null && lastVisibleItemPosition < adapter.getItemCount()) {
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                final int pos = i;
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    // Each holder type reports through its own method and receives its adapter
                    // position.
                    if (viewHolder instanceof ChannelViewHolder) {
                        ((ChannelViewHolder) viewHolder).bindPosition(getActivity(), pos);
                    } else if (viewHolder instanceof RankViewHolder) {
                        ((RankViewHolder) viewHolder).reportImpressions(getActivity(), pos);
                    } else if (viewHolder instanceof ScrollRankViewHolder) {
                        ((ScrollRankViewHolder) viewHolder).trackImpressions(getActivity(), pos);
                    }
                }
            }
        }
    }

    /**
     * Turns visible adapter positions into a channel-row start index and count, drops rows that
     * are more than half hidden, and posts the result for recording. The adapter must be non-null;
     * both callers check this first.
     */
    private void reportImpressions(@NonNull LinearLayoutManager layoutManager) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // Subtracts the rank row. Example: positions 3..5 give realIndex 2 and realCount 3, while
        // a first position of 0 stays 0.
        int realIndex = firstVisibleItemPosition != 0 ? firstVisibleItemPosition - 1 : 0;
        int realCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;

        // Child 0 is the first attached child view, which during normal layout is the first
        // visible row.
        View firstItem = recyclerView.getChildAt(0);
        View lastItem = recyclerView.getChildAt(realCount - 1);
        // If more than half of the first row has scrolled above the top padding, it is not
        // counted. Example: height 400 and top at -250 gives 250 > 200, so the index moves up one
        // and the count drops by one.
        if (firstItem != null && recyclerView.getPaddingTop() - firstItem.getTop() > firstItem.getHeight() / 2) {
            realIndex += 1;
            realCount -= 1;
        }
        // Compares the last row's bottom with the inner height of the list and drops it if more
        // than half lies below. Example: inner height 1000, bottom 1200 and height 300 give 200 >
        // 150.
        if (lastItem != null && lastItem.getBottom() - (recyclerView.getBottom() - recyclerView.getPaddingBottom() - (recyclerView.getTop() + recyclerView.getPaddingTop())) > lastItem.getHeight() / 2) {
            realCount -= 1;
        }
        // Captures all channel posts and the current time when the message is built; the record
        // step runs later on the handler.
        FeedsImpressionItem msg = new FeedsImpressionItem(realIndex, realCount, adapter.getAllPosts(), getFeedsType(), System.currentTimeMillis());
        handler.post(() -> recordImpression(msg));
    }

    private void recordImpression(FeedsImpressionItem feedsImpressionItem) {
        Logger.debug(TAG, "MSG_RECORD_IMPRESSION");
        // Takes a new timestamp instead of the one stored in the message, and finds the activity
        // from the fragment view at the time the message runs.
        VeeuApplicationTracker.getIns().onDiscoveryChannelImpression("f_1",
                VeeuConstant.FeedsType.CHANNEL,
                feedsImpressionItem.getFirstVisibleIndex(), feedsImpressionItem.getVisibleCount(),
                feedsImpressionItem.getPostBeans(),
                ActivityUtils.findActivity(getView()).getClass().getName(),
                System.currentTimeMillis()
        );
    }

    private VeeuConstant.FeedsType getFeedsType() {
        return VeeuConstant.FeedsType.CHANNEL;
    }

    /**
     * viewType selects the holder in onCreateViewHolder: 1 channel, 2 rank, 4 scroll rank.
     */
    public static class FeedItem {
        public int viewType;

        public FeedItem(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * Inner class, so each instance holds a reference to the fragment.
     */
    public class RankItem extends FeedItem {
        private FeaturedRanking featuredRanking;

        private final PickRankBean pickRanking;
        private final TrendingRankBean trendingRanking;

        public RankItem(PickRankBean pickRanking, TrendingRankBean trendingRanking,
                        FeaturedRanking featuredRanking) {
            super(4);
            this.pickRanking = pickRanking;
            this.trendingRanking = trendingRanking;
            this.featuredRanking = featuredRanking;
        }

        public RankItem(PickRankBean pickRanking, TrendingRankBean trendingRanking) {
            // featuredRanking stays null here; onViewAttachedToWindow checks for that and then
            // skips the campaign impression.
            super(2);
            this.pickRanking = pickRanking;
            this.trendingRanking = trendingRanking;
        }

        public FeaturedRanking getFeaturedRanking() {
            return featuredRanking;
        }

        public PickRankBean getPickRanking() {
            return pickRanking;
        }

        public TrendingRankBean getTrendingRanking() {
            return trendingRanking;
        }
    }

    public class ChannelItem extends FeedItem {
        private ChannelBean channel;

        public ChannelItem(ChannelBean channel) {
            super(1);
            this.channel = channel;
        }

        public ChannelBean getChannel() {
            return channel;
        }
    }

    /**
     * Builds one holder per FeedItem and logs post and block impressions as rows are attached to
     * the window.
     */
    public class TrendingAdapter extends RecyclerView.Adapter {
        /**
         * Counts posts reported by reportImpression over this adapter's life; from 15 on, each
         * report also runs the duplicate check and logs an event.
         */
        private int impressionCount;
        private final List<FeedItem> items;
        private final LayoutInflater inflater;

        /**
         * Replaced on every reportImpression call by a set holding only that call's post id.
         */
        private HashSet<String> impressedDocIds;

        /**
         * Passed to the block impression action info; starts at 0 and is set to 1 when a rank row
         * is attached.
         */
        private int lastViewType;

        public TrendingAdapter(Context context, List<FeedItem> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
            impressedDocIds = new HashSet<>();
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // The position can be -1 (NO_POSITION) while a holder is being laid out. The ">= 0"
            // check skips that case.
            if (holder != null && items != null && !items.isEmpty()
                    && items.size() > holder.getAdapterPosition() && holder.getAdapterPosition() >= 0) {
                // The item is read at the adapter position, matching the adapter's own lookup in
                // getItem(position). The guard above requires a position inside the list.
                final FeedItem feedItem = items.get(holder.getAdapterPosition());
                // Rows are created from non-null items, so this check only guards unexpected list
                // contents.
                if (feedItem == null) return;
                if (feedItem instanceof ChannelItem) {
                    // Posting waits until the view is placed, so getLocationOnScreen returns its
                    // real coordinates.
                    holder.itemView.post(() -> {
                        if (holder.itemView == null) {
                            return;
                        }
                        int[] location = new int[2];
                        holder.itemView.getLocationOnScreen(location);
                        String v2TabName = holder.itemView.getContext().getClass().getName();
                        ChannelItem channelData = ((ChannelItem) feedItem);
                        if (channelData.getChannel() != null && channelData.getChannel().getDoc_list() != null
                                && !channelData.getChannel().getDoc_list().isEmpty()) {
                            // Each row gets four index numbers, counted from 1 after the rank row.
                            // Example: position 1 starts at 1 and position 2 starts at 5.
                            int startIndex = (holder.getAdapterPosition() - 1) * 4 + 1;
                            List<VeeuPostBean> beans = channelData.getChannel().getDoc_list();
                            for (VeeuPostBean bean : beans) {
                                reportImpression(startIndex++, bean, v2TabName, channelData.getChannel().getChannel_id(),
                                        "vlist", location);
                            }
                        }
                    });

                } else if (feedItem instanceof RankItem) {

                    holder.itemView.post(() -> {
                        if (holder.itemView == null) {
                            return;
                        }
                        int[] location = new int[2];
                        holder.itemView.getLocationOnScreen(location);
                        String v2TabName = holder.itemView.getContext().getClass().getName();

                        RankItem rankItem = ((RankItem) feedItem);
                        // Each block that gets logged takes the next index: featured 1, pick 2 and
                        // trending 3 when all are present, or pick 1 and trending 2 without a
                        // featured block.
                        int index = 1;
                        if (rankItem.getFeaturedRanking() != null) {
                            VeeuApplicationTrackerV3.scrollImpr(new LogV3DataProvider
                                    .Builder(index, VeeuApplication.getPageId("page_id_key_trending"),
                                    "trending", "campaign_test",
                                    getActivity() instanceof VeeuActivity ? ((VeeuActivity)getActivity()).getPagerReferData() : null)
                                    .setDoc_data(new LogV3DataProvider
                                            .V3DocData(LogV3DataProvider.processUserId(rankItem.getFeaturedRanking().getDoc()),
                                            LogV3DataProvider.processDocId(rankItem.getFeaturedRanking().getDoc())))
                                    .setAction_info(new LogV3DataProvider
                                            .OtherBlockImpressionActionInfo(lastViewType))
                                    .setRec_reason(rankItem.getFeaturedRanking().getDoc() == null ?null : rankItem.getFeaturedRanking().getDoc().getRec_reason())
                                    .get(), System.currentTimeMillis());
                            index++;
                        }
                        if (rankItem.getPickRanking() != null) {
                            // A doc pick is logged with doc data and reason, a user pick without
                            // them; a pick of neither kind logs nothing and does not use an index.
                            if (rankItem.getPickRanking().isDailyDocPick()) {
                                VeeuApplicationTrackerV3.scrollImpr(new LogV3DataProvider
                                        .Builder(index++, VeeuApplication.getPageId("page_id_key_trending"),
                                        "trending", "toppick",
                                        getActivity() instanceof VeeuActivity ? ((VeeuActivity)getActivity()).getPagerReferData() : null)
                                        .setDoc_data(new LogV3DataProvider
                                                .V3DocData(LogV3DataProvider.processUserId(rankItem.getPickRanking().getDoc()),
                                                LogV3DataProvider.processDocId(rankItem.getPickRanking().getDoc())))
                                        .setAction_info(new LogV3DataProvider
                                                .OtherBlockImpressionActionInfo(lastViewType))
                                        .setRec_reason(rankItem.getPickRanking().getDoc() == null ? null : rankItem.getPickRanking().getDoc().getRec_reason())
                                        .get(), System.currentTimeMillis());
                            } else if (rankItem.getPickRanking().isDailyUserPick()) {
                                VeeuApplicationTrackerV3.scrollImpr(new LogV3DataProvider
                                        .Builder(index++, VeeuApplication.getPageId("page_id_key_trending"),
                                        "trending", "toppick_vietnam",
                                        getActivity() instanceof VeeuActivity ? ((VeeuActivity)getActivity()).getPagerReferData() : null)
                                        .setAction_info(new LogV3DataProvider
                                                .OtherBlockImpressionActionInfo(lastViewType))
                                        .get(), System.currentTimeMillis());
                            }
                        }
                        if (rankItem.getTrendingRanking() != null) {
                            VeeuApplicationTrackerV3.scrollImpr(new LogV3DataProvider
                                    .Builder(index++, VeeuApplication.getPageId("page_id_key_trending"),
                                    "trending", "trending_veeuer",
                                    getActivity() instanceof VeeuActivity ? ((VeeuActivity)getActivity()).getPagerReferData() : null)
                                    .setAction_info(new LogV3DataProvider
                                            .OtherBlockImpressionActionInfo(lastViewType))
                                    .get(), System.currentTimeMillis());
                        }
                    });
                    // Set right away, before the posted runnable runs, so the block impressions
                    // above already read 1.
                    lastViewType = 1;
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);

            if (items != null && items.size() > 0 && items.size() > holder.getAdapterPosition() - 1 && holder.getAdapterPosition() > 0) {
                final FeedItem feedItem = items.get(holder.getAdapterPosition() - 1);
                if (feedItem instanceof ChannelItem) {
                    holder.itemView.post(() -> {
                        ChannelItem channelData = ((ChannelItem) feedItem);
                        if (channelData.getChannel() != null && channelData.getChannel().getDoc_list() != null
                                && !channelData.getChannel().getDoc_list().isEmpty()) {
                        }
                    });
                }
            }
        }

        /**
         * @param position            位置
         * @param videoBean           帖子
         * @param v2TabName           页面类名
         * @param channelId           频道id
         * @param localRecommendIndex 区块名
         * @param location            屏幕坐标
         */
        private void reportImpression(Integer position, VeeuPostBean videoBean, String v2TabName,
                                      String channelId, String localRecommendIndex, int[] location) {
            // Logs one post: a V2 impression with screen size and coordinates when the post is
            // non-null, then a V3 impression in every case.
            HashSet<String> allImpressDocSet = new HashSet<>();
            int duplicated = 0;
            VeeuVideoItem videoItem = new VeeuVideoItem(videoBean);
            if (videoBean != null) {
                allImpressDocSet.add(videoBean.getDoc_id());
                impressionCount++;
                // Below 15 reports duplicated stays 0; from then on it is 1 when this doc id is in
                // impressedDocIds.
                if (impressionCount >= 15) {
                    MonitorAssist.logFacebookEvent("video_impression");
                    if (impressedDocIds.contains(videoBean.getDoc_id())) {
                        duplicated = 1;
                    } else {
                        duplicated = 0;
                    }
                }
                EventLog.ImpressionInfo impressionInfo = new EventLog.ImpressionInfo();
                impressionInfo.is_duplicated = duplicated;
                impressionInfo.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
                impressionInfo.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                impressionInfo.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
                // Screen coordinates of the row, shared by every post in it.
                impressionInfo.coordinate = String.format("(%s, %s)", location[0], location[1]);

                // The boxed position may be null, in which case the item keeps whatever adapter
                // position the new VeeuVideoItem holds.
                if (position != null) {
                    videoItem.setAdapterPos(position);
                }
                EventLog.DocData docData = DocDataProvider.getDocData(videoBean);
                docData.page_type = VeeuConstant.FeedsType.CHANNEL.toString();
                VeeuApplicationTracker.getIns()
                        .scrollingImpression(docData, impressionInfo, v2TabName, "f_1", System.currentTimeMillis());
            }

            // Runs even when videoBean is null; the rec reason is null-checked, and user and doc
            // ids come from the process helpers.
            VeeuApplicationTrackerV3.scrollImpr(new LogV3DataProvider
                    .Builder(videoItem.getAdapterPos(), VeeuApplication.getPageId("page_id_key_trending"),
                    channelId, localRecommendIndex,
                    getActivity() instanceof VeeuActivity ? ((VeeuActivity)getActivity()).getPagerReferData() : null)
                    .setDoc_data(new LogV3DataProvider
                            .V3DocData(LogV3DataProvider.processUserId(videoItem.getPostBean()),
                            LogV3DataProvider.processDocId(videoItem.getPostBean())))
                    .setAction_info(new LogV3DataProvider
                            .DocImpressionActionInfo(duplicated))
                    .setRec_reason(videoItem.getPostBean() == null ?null : videoItem.getPostBean().getRec_reason())
                    .get(), System.currentTimeMillis());

            // After this line the duplicate test on the next call can match only this one id.
            impressedDocIds = allImpressDocSet;

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Any other view type, including the MIN_VALUE from getItemViewType, leaves the holder
            // null.
            switch (viewType) {
                case 1:
                    viewHolder = new ChannelViewHolder(inflater.inflate(R.layout.item_channel, null), "f_1");
                    break;
                case 2:
                    viewHolder = new RankViewHolder(inflater.inflate(R.layout.veeu_pick_trending_layout, null), "f_1");
                    break;
                case 4:
                    viewHolder = new ScrollRankViewHolder(inflater.inflate(R.layout.veeu_scroll_pick_trending_layout, null), "f_1");
                    break;
            }
            return viewHolder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each holder type receives getItem(position), which is null for out-of-range
            // positions.
            if (holder != null) {
                if (holder instanceof ChannelViewHolder) {
                    ((ChannelViewHolder) holder).bindItem(getItem(position));
                } else if (holder instanceof RankViewHolder) {
                    ((RankViewHolder) holder).bindRankItem(getItem(position));
                } else if (holder instanceof ScrollRankViewHolder) {
                    ((ScrollRankViewHolder) holder).bindData(getItem(position));
                }
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < 0 || position >= getItemCount()) {
                // Out-of-range positions return MIN_VALUE, which matches no case in
                // onCreateViewHolder.
                return Integer.MIN_VALUE;
            }
            return items.get(position).viewType;
        }

        public FeedItem getItem(int position) {
            if (items == null || position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        public List<FeedItem> getItems() {
            return items;
        }

        /**
         * Returns null when items is null; otherwise every channel post in row order, with the
         * rank item skipped.
         */
        public ArrayList<VeeuPostBean> getAllPosts() {
            ArrayList<VeeuPostBean> list = null;
            if (items != null) {
                list = new ArrayList<>();
                for (FeedItem item : items) {
                    if (item instanceof ChannelItem) {
                        ChannelBean channelBean = ((ChannelItem) item).getChannel();
                        if (channelBean != null && channelBean.getDoc_list() != null) {
                            list.addAll(channelBean.getDoc_list());
                        }
                    }
                }
            }
            return list;
        }
    }
}
