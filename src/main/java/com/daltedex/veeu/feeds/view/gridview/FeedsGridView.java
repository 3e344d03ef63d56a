/*
 * Shows a two-column feed of video, ad and fixed rows in a pull-to-refresh recycler, fetching
 * pages through FeedsFetcher and merging each result into the adapter. Three fetch modes drive the
 * flow: "0" for the first load and reload, "2" for pull-down refresh and "1" for loading more at
 * the bottom. loadFeeds records the mode and sets the loading flag, and onFeedsListSuccess or
 * onFeedsListError reads that mode to decide whether items are appended, put in front of the old
 * ones, or replaced by an empty or error row. The loading flag stops a second request while one is
 * in flight, and loadedCount and exhausted carry paging state between calls. When scrolling
 * settles or a refresh lands, visible items are logged as impressions and nearby items are handed
 * to Niagara for preloading when its feature switch is on.
 */
package com.daltedex.veeu.feeds.view.gridview;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.media.DpiType;
import com.daltedex.media.FocusLevel;
import com.daltedex.media.INiagaraItemListener;
import com.daltedex.media.INiagaraPageListener;
import com.daltedex.media.IPlatformItem;
import com.daltedex.media.Niagara;
import com.daltedex.media.PreloadStatisticInfo;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.base.adapter.BaseRecyclerViewAdapter;
import com.daltedex.veeu.feeds.model.NewsFeedsFlow;
import com.daltedex.veeu.feeds.model.NewsFetchCacheManager;
import com.daltedex.veeu.feeds.view.BaseFeedsView;
import com.daltedex.veeu.feeds.view.items.AdNativeItem;
import com.daltedex.veeu.feeds.view.items.ErrorContentItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.FeedsImpressionItem;
import com.daltedex.veeu.feeds.view.items.VeeuOneCenterHeaderItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.widget.RefreshFooter;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanViewModel;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.ImprRecorder;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.LogV3Provider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;
import com.daltedex.veeu.widget.PlaceholderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AccountSession;
import unnamed.VeeuIntentMaker;
import unnamed.ForyouInterestManager;
import unnamed.CompletionCallback;
import unnamed.FeedsViewHolderFactory;
import unnamed.FeedsFetcher;
import unnamed.ActivityUtils;
import unnamed.FeatureSwitch;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.DateUtils;
import unnamed.ToastUtils;
import unnamed.ErrorReporter;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Base class for grid feeds that also acts as its own recycler listener, adapter position listener
 * and LiveData observer, so the adapter and the PostBeanViewModel call straight back into the
 * methods below. The constructor runs initPage, which calls the abstract getters to build the
 * adapter and its fixed rows, so subclasses answer them before their own constructor body has run
 * and before their own fields are set.
 */
public abstract class FeedsGridView extends BaseFeedsView implements RecyclerView.RecyclerListener,
        BaseRecyclerViewAdapter.PositionChangedListener, Observer {
    /**
     * Key under which this view registers, updates, focuses, idles and cleans its page in Niagara;
     * fixed at construction.
     */
    private final String niagaraPageId;
    protected TGridRecyclerView recyclerView;
    protected BaseGridLayoutManager layoutManager;
    private GridViewAdapter adapter;
    /** 瀑布流item之间的间距 */
    protected RecyclerView.ItemDecoration itemDecoration;
    protected FeedsViewHolderFactory viewHolderFactory;

    private PlaceholderView placeholderView;
    protected TextView refreshToastText;
    private boolean fullScreenHeaderEnabled;

    /**
     * Cleared by the first successful result that carries items, or by the first error.
     */
    private boolean firstLoad = true;
    private String channelId;
    private FeedsFetcher feedsFetcher;
    /**
     * Count of non-ad items received since the last reload, summed over all modes. It is the
     * offset sent with load-more fetches, while refresh and first load always fetch from offset 0.
     */
    private int loadedCount;
    /**
     * Set from flow.isFlowFinish() only by load-more results and reset to false by every refresh
     * or first-load result; while it is true, load-more requests are dropped.
     */
    private boolean exhausted;
    /**
     * True from the moment a fetch is issued until onFeedsListSuccess or onFeedsListError runs;
     * loadFeeds and refreshIfIdle start nothing while it is set.
     */
    private boolean loading;
    /**
     * Mode of the last request actually issued; the result callbacks read it to pick append or
     * prepend handling, so it must not change while a fetch is running.
     */
    private String fetchMode = "1";
    /**
     * Fixed rows from the subclass, any of which may be null. They are left out when counting real
     * items, and the header and custom rows set the head offset used when a refresh rebuilds the
     * list.
     */
    private FeedsBaseItem headerItem;
    private FeedsBaseItem customItem;
    private FeedsBaseItem emptyViewItem;
    private FeedsBaseItem errorViewItem;
    private PostBeanViewModel postBeanViewModel;
    private ImprRecorder imprRecorder;
    private CompletionCallback refreshListener;
    /**
     * Page size used when a scroll to the top triggers a refresh.
     */
    private static final int DEF_LOAD_NUM = 10;
    private HandlerThread handlerThread;
    /**
     * Bound to the main looper in initPage; impression records are posted on it, and its pending
     * messages are dropped in onPageDestroy.
     */
    private Handler handler;
    private Context context;

    /**
     * Fields read by the impression callback and by initPage are assigned first, then the handler
     * thread is started, and initPage inflates the layout and sends the first fetch as the last
     * step.
     */
    public FeedsGridView(Context context, String niagaraPageId, String channelId, int from, boolean isPublic, FeedsViewHolderFactory viewHolderFactory) {
        super(context);
        this.niagaraPageId = niagaraPageId;
        this.channelId = channelId;
        this.viewHolderFactory = viewHolderFactory;
        this.context = context;
        handlerThread = new HandlerThread(getClass().getSimpleName(), 10);
        handlerThread.start();
        imprRecorder = ImprRecorder.getInstance();
        // The shared ImprRecorder calls this per recorded item. It builds a V3 impression log from
        // the item's user and doc ids, the adapter position as action info and the post's
        // recommendation reason, falling back to null when the item has no post bean; a null item
        // is ignored.
        imprRecorder.setOnItemImprCallback((item, adapterPos) -> {
            VeeuPostBean.Rec_reason rec_reason = null;
            if (item != null) {
                LogV3DataProvider.Builder builder = new LogV3DataProvider.Builder(item.getAdapterPos(),
                        getPageId(), getFrom(), getBlock(), context instanceof VeeuActivity ? ((VeeuActivity) context).getPagerReferData() : null);
                builder.setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(item.getPostBean()), LogV3DataProvider.processDocId(item.getPostBean())))
                        .setAction_info(new LogV3DataProvider.DocImpressionActionInfo(adapterPos))
                        .setRec_reason(item.getPostBean() != null ? item.getPostBean().getRec_reason() : rec_reason);
                VeeuApplicationTrackerV3.impr(builder.get(), System.currentTimeMillis());

            }
        });

        initPage(from, isPublic);
    }

    protected abstract VeeuConstant.FeedsType getPageTypeForFetchDocs();
    protected abstract VeeuConstant.FeedsType getPageTypeForLog();
    protected abstract String getBlock();
    protected abstract String getFrom();
    protected abstract String getPageId();
    protected abstract FeedsBaseItem getHeaderItem();
    protected abstract FeedsBaseItem getCustomItem();
    protected abstract FeedsBaseItem getEmptyViewItem();
    protected abstract FeedsBaseItem getErrorViewItem();

    /**
     * Walks the adapter items in order and acts only on the first VeeuVideoItem it meets: opens it
     * in the immersive player, logs the click with the legacy tracker and as a V3 click under the
     * "halfplayer" block, then stops. With no adapter or no items nothing happens.
     */
    @Override
    public void onPlayVideo(int position) {
        VeeuPostBean.Rec_reason rec_reason = null;
        GridViewAdapter adapter = (GridViewAdapter) recyclerView.getAdapter();
        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
            for (FeedsBaseItem item : adapter.getItems()) {
                if (item instanceof VeeuVideoItem) {
                    VeeuVideoItem videoItem = (VeeuVideoItem) item;
                    VeeuIntentMaker.openImmerseVideoPost(getContext(), videoItem.getPostBean(), 0, 11,
                            "halfplay", "halfplayer");
                    VeeuApplicationTracker.getIns().clickYouMayLikeDoc(DocDataProvider.getDocData(videoItem),
                            getContext().getClass().getName(), "description_docs", System.currentTimeMillis());
                    LogV3DataProvider.Builder builder = new LogV3DataProvider.Builder(videoItem.getAdapterPos(),
                            getPageId(), getFrom(), "halfplayer", context instanceof VeeuActivity ? ((VeeuActivity) context).getPagerReferData() : null);
                    builder.setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(videoItem.getPostBean()), LogV3DataProvider.processDocId(videoItem.getPostBean())))
                            .setRec_reason(videoItem.getPostBean() != null ? videoItem.getPostBean().getRec_reason() : rec_reason);
                    VeeuApplicationTrackerV3.clickVideo(builder.get(), System.currentTimeMillis());
                    break;
                }
            }
        }
    }

    /**
     * Registers the Niagara page at 720p before any items exist, so later onItemListChanged and
     * onItemFocused calls have a page to address. The fetcher is created only if absent. initViews
     * builds the adapter and sends the first fetch, and only after that is the activity's view
     * model observed.
     */
    public void initPage(int from, boolean isPublic) {
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.initPage(niagaraPageId, DpiType.DPI_720P, new INiagaraPageListener() {
                @Override
                public void onItemDpiChanged(String pageId, IPlatformItem item, DpiType dpi) {
                }

                @Override
                public void onPageDpiChanged(String pageId, DpiType dpiType) {
                }
            });
        }

        if (feedsFetcher == null) {
            feedsFetcher = new FeedsFetcher(this);
        }
        // Created before initViews so that any impression posted once items arrive finds a
        // handler.
        handler = new Handler(Looper.getMainLooper());
        View view = LayoutInflater.from(this.context).inflate(R.layout.biu_grid_feeds_layout, null);
        addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        initViews();
        findViewById(com.daltedex.veeu.sdk.R.id.empty_view).setBackgroundResource(com.daltedex.veeu.sdk.R.drawable.default_grid_feeds);
        observeViewModel();
    }

    /**
     * Reads the subclass's fixed rows, then wires the recycler, adapter, two-column layout
     * manager, spacing decoration and listeners, attaches the adapter and issues the first load
     * with the count from getABTest_FirstLoadFeedsCount.
     */
    private void initViews() {
        emptyViewItem = getEmptyViewItem();
        errorViewItem = getErrorViewItem();
        headerItem = getHeaderItem();
        customItem = getCustomItem();
        placeholderView = (PlaceholderView) findViewById(com.daltedex.veeu.login.R.id.placeholderView);
        recyclerView = (TGridRecyclerView) findViewById(com.daltedex.veeu.login.R.id.holder_container);
        refreshToastText = (TextView) findViewById(com.daltedex.veeu.login.R.id.veeu_refresh_toast_text);
        // Zero durations and disabled change animations make inserts, removals and full data set
        // changes redraw at once.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setRecyclerListener(this);

        // Only channel pages hand channelId to the adapter.
        if (VeeuConstant.FeedsType.CHANNEL == getPageTypeForLog()) {
            adapter = new GridViewAdapter(this.context, getFrom(), getBlock(), getPageId(), getPageTypeForLog(), channelId, viewHolderFactory);
        } else {
            adapter = new GridViewAdapter(this.context, getFrom(), getBlock(), getPageId(), getPageTypeForLog(), viewHolderFactory);
        }
        adapter.setEnabled(true);
        adapter.setPageId(getFrom());
        recyclerView.setFootViewBackground(com.daltedex.veeu.sdk.R.color.grid_view_item_decoration_bg);

        // Two spans per row. Exceptions from a layout pass are reported and Errors logged instead
        // of being thrown, so a failed layout does not take the screen down.
        layoutManager = new BaseGridLayoutManager(this.getContext(), 2) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                } catch (Error e) {
                    Logger.logThrowable(e);
                }
            }
        };
        // span size lookup
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first and last recycler positions take the full width. Other positions read
                // item position-1, treating the first recycler position as a leading row: ads and
                // error rows fill both columns, everything else one. Example: position 3 looks at
                // item 2; if that is an AdNativeItem the span is 2.
                if (recyclerView.isLastPosition(position) || recyclerView.isFirstPosition(position)) {
                    return layoutManager.getSpanCount();
                } else {
                    if (adapter != null && adapter.getItems() != null && position > 0) {
                        try {
                            Object obj = adapter.getItems().get((position - 1));
                            if (obj instanceof AdNativeItem) {
                                return layoutManager.getSpanCount();
                            } else if (obj instanceof ErrorContentItem) {
                                return layoutManager.getSpanCount();
                            }
                        } catch (IndexOutOfBoundsException e) {
                            ErrorReporter.report(e);
                        }
                    }
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // 列间距
        itemDecoration = new GridItemDecoration(8, 8);
        refreshItemDecoration();
        // The header is inserted at index 0 and the custom item then also at 0, so the custom item
        // ends first and the header second.
        addFirstItems(headerItem, customItem);
        adapter.setPositionChangedListener(this);
        adapter.setOnItemClickListener(new FeedsGridViewClosure4(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger.info("CommonGridView", String.format("onScrollStateChanged newState=%s, isRefreshing=%s, adapter=%s, hasDatas=%s", newState, isInLoadingState(), adapter, adapter != null ? !adapter.getItems().isEmpty() : false));
                // Impressions and preloading are worked out only when scrolling stops and the
                // adapter has items, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (adapter != null && !adapter.getItems().isEmpty()) {
                        recordVisibleImpression(layoutManager);
                        preloadVideos();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        recyclerView.setOnLoadingListener(new TGridRecyclerView.OnLoadingListener() {
            // Pull-down refresh: the refresh listener is told first, then a 10-item refresh is
            // requested. While a fetch is already running the count text is cleared and loadFeeds
            // returns without fetching. State 110 is logged as a click-to-refresh, any other state
            // as a scroll-to-refresh.
            @Override
            public void onStateChanged(int state) {
                if (refreshListener != null) {
                    refreshListener.onComplete();
                }
                if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                    placeholderView.setState(4);
                }
                if (loading) {
                    recyclerView.updateCount("");
                }
                loadFeeds("2", 10);
                if (state == 110) {
                    VeeuApplicationTracker.getIns().clickHomePageToRefresh(ActivityUtils.getActivity(FeedsGridView.this).getClass().getName(),
                            getPageTypeForLog().toString(), System.currentTimeMillis());
                } else {
                    VeeuApplicationTracker.getIns().scrollToRefreshPage(ActivityUtils.getActivity(FeedsGridView.this).getClass().getName(),
                            getPageTypeForLog().toString(), System.currentTimeMillis());
                }
            }

            @Override
            public void onLoadMore() {
                // Asks for 10 more items starting at loadedCount; ignored while loading or once
                // exhausted.
                loadFeeds("1", 10);
                VeeuApplicationTracker.getIns().loadPage(ActivityUtils.getActivity(FeedsGridView.this).getClass().getName(),
                        getPageTypeForLog().toString(), System.currentTimeMillis());
            }

            @Override
            public void onPullMove(int srcOffsetX, int dstOffsetX, boolean atHeader) {
                // Only logs the drag direction relative to the header; no state changes here.
                if (dstOffsetX > 0 && atHeader) {
                    Log.v("fullScreenHeader",
                            "FeedsListView.onDragging() over ");
                } else if (dstOffsetX < 0 && !atHeader) {
                    Log.v("fullScreenHeader",
                            "FeedsListView.onDragging()  not over");
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The first-load count comes from an overridable hook; the base class returns 10.
        int count = getABTest_FirstLoadFeedsCount();
        Logger.debug("CommonGridView","A/B test Videofeeds_firstshow = " + count);
        loadFeeds("0", count);
    }

    /**
     * The callback fires when the recycler reports a pull refresh, before the fetch is sent, not
     * when the result arrives.
     */
    public void setOnRefreshListener(CompletionCallback callback) {
        this.refreshListener = callback;
    }

    /**
     * Picks the first fully visible item and the one before it and marks both as high focus in
     * Niagara. Example: focus 4 sends items 4 and 3; focus 0 sends only item 0. Positions outside
     * the item list add nothing.
     */
    private void preloadVideos() {
        int focus = layoutManager.findFirstCompletelyVisibleItemPosition();
        List itemArrayList = new ArrayList<>();
        Logger.debug("CommonGridView", "preloadVideos findFirstCompletelyVisibleItemPosition focus:" + focus);
        if (focus >= 0 && adapter != null && adapter.getItems() != null && focus < adapter.getItems().size()) {
            itemArrayList.add(adapter.getItems().get(focus));
            if (focus - 1 >= 0) {
                itemArrayList.add(adapter.getItems().get(focus - 1));
            }
        }
        // With no fully visible item, the first partly visible item and its predecessor are used
        // instead.
        if (focus == RecyclerView.NO_POSITION) {
            int visiblePos = layoutManager.findFirstVisibleItemPosition();
            Logger.debug("CommonGridView", "preloadVideos findFirstVisibleItemPosition focus:" + visiblePos);
            if (visiblePos >= 0 && adapter != null && adapter.getItems() != null && visiblePos < adapter.getItems().size()) {
                itemArrayList.add(adapter.getItems().get(visiblePos));
                if (visiblePos - 1 >= 0) {
                    itemArrayList.add(adapter.getItems().get(visiblePos - 1));
                }
            }
        }

        // Niagara is called only with its switch on and at least one item chosen.
        if (FeatureSwitch.getSupportNiagara() && itemArrayList.size() > 0) {
            Niagara.INSTANCE.onItemFocused(niagaraPageId, itemArrayList, true, FocusLevel.FOCUS_LEVEL_HIGH);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * Removing first keeps the same decoration from being added twice when this runs after an
     * empty or error row is cleared.
     */
    public void refreshItemDecoration() {
        removeItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void removeItemDecoration() {
        recyclerView.removeItemDecoration(itemDecoration);
    }

    /**
     * Starts over: zeroes the load-more offset, resets the adapter's data, redraws and sends a
     * first-load fetch with the hook's count. loadFeeds ignores the call while loading is true, so
     * a reload during a running fetch only clears the list.
     */
    @Override
    public void reload() {
        loadedCount = 0;
        placeholderView.setState(4);
        int count = getABTest_FirstLoadFeedsCount();
        recyclerView.setRefreshing(false);
        adapter.resetData();
        try {
            adapter.notifyDataSetChanged();
            Logger.debug("CommonGridView", "A/B test Videofeeds_firstshow = " + count);
            loadFeeds("0", count);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public boolean isInLoadingState() {
        return recyclerView.isInLoadingState();
    }

    /**
     * Null arguments are skipped; both inserts go to index 0, so the second argument ends before
     * the first.
     */
    private void addFirstItems(FeedsBaseItem firstItem, FeedsBaseItem secondItem) {
        Logger.info("CommonGridView", "addFirstVideoItem(item = [%s])");
        if (firstItem != null) {
            adapter.addItem(0, firstItem);
            adapter.notifyDataSetChanged();
        }
        if (secondItem != null) {
            adapter.addItem(0, secondItem);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts adapter items minus each fixed row present. Example: header, custom and empty rows
     * only gives 3 - 3 = 0, so false; add two videos and it is 2, so true.
     */
    private boolean hasRealItems() {
        if (adapter == null || adapter.getItems() == null) {
            return false;
        }
        int count = adapter.getItems().size();
        if (containsItem(customItem)) {
            count--;
        }
        if (containsItem(headerItem)) {
            count--;
        }
        if (containsItem(emptyViewItem)) {
            count--;
        }
        if (containsItem(errorViewItem)) {
            count--;
        }
        return count > 0;
    }

    /**
     * False for a null target, so an absent fixed row never counts; matching uses the list's
     * contains, which relies on equals.
     */
    private boolean containsItem(FeedsBaseItem targetItem) {
        return targetItem != null && adapter.getItems().size() > 0 && adapter.getItems().contains(targetItem);
    }

    /**
     * LiveData callback from the PostBeanViewModel data source; the value is cast to a map and
     * only logged.
     */
    @Override
    public void onChanged(@Nullable Object o) {
        logChanged((HashMap<String, Object>) o);
    }

    /**
     * Observation is bound to the hosting VeeuActivity's lifecycle; in any other activity no view
     * model is fetched and nothing is observed.
     */
    private void observeViewModel() {
        Activity activity = ActivityUtils.getActivity(this);
        if (activity instanceof VeeuActivity) {
            postBeanViewModel = ViewModelProviders.of((VeeuActivity) activity)
                    .get(PostBeanViewModel.class);
            postBeanViewModel.getDataSource().observe((VeeuActivity) activity, this);
        }
    }

    /**
     * Issues at most one fetch at a time. Load more ("1") starts at loadedCount and is skipped
     * once exhausted, with a toast in debug builds only; refresh ("2") and first load ("0") always
     * start at offset 0. The placeholder state is set even when the request is then skipped as
     * exhausted.
     */
    private void loadFeeds(String fetchMode, int num) {
        if (!loading) {
            MonitorAssist.logListActivity(getPageTypeForLog().toString(),fetchMode, System.currentTimeMillis());
            HashMap<String, String> params = buildFetchParams();
            placeholderView.setState(1);
            if ("1".equals(fetchMode)) {
                if (exhausted) {
                    if (Logger.isDebug) {
                        Toast.makeText(getContext(), "Oops, that's all", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    loading = true;
                    this.fetchMode = fetchMode;
                    feedsFetcher.fetch(getPageTypeForFetchDocs(), channelId, loadedCount, num, params);
                }
            } else {
                loading = true;
                this.fetchMode = fetchMode;
                // First load adds FETCH_MODE=0 to the params; refresh sends only what
                // buildFetchParams built.
                if (fetchMode == "0") {
                    params.put("FETCH_MODE", "0");
                }
                feedsFetcher.fetch(getPageTypeForFetchDocs(), channelId, 0, num, params);
            }
        }
    }

    /**
     * Item count for the first load and reload; subclasses may return another number.
     */
    protected int getABTest_FirstLoadFeedsCount() {
        return 10;
    }

    /**
     * Sends the doc id of the topmost video item in the adapter, or an empty map when there are no
     * items or no video items.
     */
    protected HashMap<String, String> buildFetchParams() {
        HashMap<String, String> params = new HashMap<>();
        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
            ArrayList<FeedsBaseItem> items = adapter.getItems();
            int size = items.size();
            VeeuVideoItem videoItem = null;
            for (int i = 0; i < size; i++) {
                if (items.get(i) instanceof VeeuVideoItem) {
                    videoItem = (VeeuVideoItem) items.get(i);
                    break;
                }
            }
            if (videoItem != null) {
                params.put("doc_id", videoItem.getPostBean().getDoc_id());
            }
            return params;
        }
        return params;
    }

    @Override
    public void onFeedsListSuccess(NewsFeedsFlow flow) {
        Logger.debug("CommonGridView", "onFeedsListSuccess");
        placeholderView.setState(3);
        loading = false;
        updateErrorView(false);
        if (flow == null) return;
        if (adapter == null) return;
        // A server cache-clear request drops clearable items only when real items exist; with only
        // fixed rows there is nothing to clear.
        if (flow.isClear_cache() && hasRealItems()) {
            Logger.warn("CommonGridView", "clear cache on " + getPageTypeForFetchDocs() + " !");
            adapter.removeClearableItems();
            adapter.notifyDataSetChanged();
        }
        ArrayList<FeedsBaseItem> list = flow.getNewsItemList();
        // Items already shown or held in the fetch cache are removed before counting, so they are
        // neither counted toward loadedCount nor shown twice.
        removeDuplicates(list);
        int size = list.size();
        // Keeps an even count so the two-column grid ends on a full row: 7 items become 6, while 0
        // stays 0.
        if (size % 2 != 0 && size > 0) {
            list.remove(size - 1);
            size--;
        }
        // The empty row appears only when there are no real items and this result adds none; any
        // other case removes it.
        if (!hasRealItems()) {
            if (list.isEmpty()) {
                updateEmptyView(true);
            } else {
                updateEmptyView(false);
            }
        } else {
            updateEmptyView(false);
        }
        // A refresh with nothing new shows a toast; one with items first drops the old clearable
        // items on For You and channel feeds. Interest data is cleared on every refresh result.
        if ("2".equals(fetchMode)) {
            if (list.size() == 0) {
                showNothingNew();
            } else {

                if (isRefreshableFeed() && hasRealItems()) {
                    Logger.warn("CommonGridView", " clear cache in FouYou when pulling down !");
                    adapter.removeClearableItems();
                    adapter.notifyDataSetChanged();
                }
            }
            ForyouInterestManager.getInstance().clearAll();
        }
        // Ads are merged in only when a host account exists with ads enabled.
        if (AccountSession.getHost() != null && AccountSession.getHost().isAdEnabled()) {
            list = flow.insertAdToNewsList(list, this.getPageTypeForFetchDocs());
        }
        // Ads are subtracted so the paging offset counts news only: 8 items with an ad count of 2
        // give 6, and loadedCount grows by 6.
        int realNewsCount = list.size() - flow.getAdCount();
        loadedCount += realNewsCount;
        exhausted = "1".equals(fetchMode) ? flow.isFlowFinish() : false;
        int oldSize = adapter.getItems().size();
        Log.d("CommonGridView", "updateCount = " + realNewsCount + ", items =  " + list.size() + "  ,isExhuastBelow = " + exhausted + " @ " + getPageTypeForFetchDocs());
        // No new items: a refresh shows a count of "0", other modes pass the exhausted state to
        // the recycler, and the list is redrawn.
        if (realNewsCount == 0) {
            if ("2".equals(fetchMode)) {
                recyclerView.updateCount("0");
            } else {
                recyclerView.setRefreshing(exhausted);
            }
            adapter.notifyDataSetChanged();
            if (!"2".equalsIgnoreCase(fetchMode) && "0".equalsIgnoreCase(fetchMode)) {
            }
        } else {
            if (firstLoad) {
                firstLoad = false;
            }
            // Number of fixed rows at the top; these stay in place and are skipped when old items
            // are copied behind the new ones.
            int headOffset = 0;
            if (containsItem(headerItem)) {
                headOffset++;
            }
            if (containsItem(customItem)) {
                headOffset++;
            }
            String loadingRst;
            // Load-more branch: items are appended at the end and only the inserted range is
            // announced.
            if (!("2".equalsIgnoreCase(fetchMode) || "0".equalsIgnoreCase(fetchMode))) {
                for (FeedsBaseItem item2 : list) {
                    if (item2 instanceof VeeuVideoItem) {
                        VeeuPostBean postBean = ((VeeuVideoItem) item2).getPostBean();
                        if (postBean != null) {
                            // Videos with no post bean are dropped silently, videos with an empty
                            // URL are dropped and logged, all other items are kept. Interest
                            // lookup still runs for every video item, kept or not.
                            if (!TextUtils.isEmpty(postBean.getVideo_url())) {
                                adapter.addItem(item2);
                            } else {
                                MonitorAssist.logVideoUrlEmpty(postBean.getDoc_id());
                            }
                        }
                    } else {
                        adapter.addItem(item2);
                    }

                    if (item2 instanceof VeeuVideoItem) {
                        ForyouInterestManager.getInstance().fetchInterestIfFollowed((VeeuVideoItem) item2);
                    }
                }
                // When pull-to-refresh is on, the recycler has one extra leading row, so inserted
                // positions shift by one. The count is the number of items actually added, so ads
                // are included and skipped empty-URL videos are not.
                adapter.notifyItemRangeInserted(oldSize + (recyclerView.isPullToRefreshEnabled() ? 1 : 0), adapter.getItems().size() - oldSize);
                recyclerView.setRefreshing(exhausted);
            } else {
                // refresh or first load: new items go before the kept old ones
                ArrayList<FeedsBaseItem> newList = new ArrayList<>();
                // The shown count is realNewsCount, which is taken before videos without a URL are
                // filtered out.
                loadingRst = String.format(Locale.getDefault(), this.context.getString(com.daltedex.veeu.login.R.string.biu_loading_result), realNewsCount);
                for (FeedsBaseItem item2 : list) {
                    if (item2 instanceof VeeuVideoItem) {
                        VeeuPostBean postBean = ((VeeuVideoItem) item2).getPostBean();
                        if (postBean != null) {
                            if (!TextUtils.isEmpty(postBean.getVideo_url())) {
                                newList.add(item2);
                            } else {
                                MonitorAssist.logVideoUrlEmpty(postBean.getDoc_id());
                            }
                        }
                    } else {
                        newList.add(item2);
                    }

                    if (item2 instanceof VeeuVideoItem) {
                        ForyouInterestManager.getInstance().fetchInterestIfFollowed((VeeuVideoItem) item2);
                    }
                }
                // Old items after the fixed rows go behind the new ones. Example: adapter [custom,
                // header, a, b] with headOffset 2 and new items x, y give newList [x, y, a, b].
                for (int i = headOffset; i < adapter.getItems().size(); i++) {
                    newList.add(adapter.getItems().get(i));
                }
                // The old items copied into newList are re-added by addItems after
                // removeClearableItems runs, and the whole set is redrawn at once.
                adapter.removeClearableItems();
                adapter.addItems(newList);
                adapter.notifyDataSetChanged();
                recyclerView.updateCount(loadingRst);
                // Waiting 300 ms gives the recycler time to lay out the new items before visible
                // positions are read; the null checks cover a view torn down in between.
                recyclerView.postDelayed(() -> {
                    if (recyclerView != null) {
                        if (recyclerView.getLayoutManager() != null) {
                            recordVisibleImpression((GridLayoutManager) recyclerView.getLayoutManager());
                            preloadVideos();
                        }
                    }
                }, 300L);

                // The toast appears only on a refresh that brought items and never when the header
                // is a one-center header.
                if (!isOneCenterHeader() && "2".equalsIgnoreCase(fetchMode) && realNewsCount > 0) {
                    showToast(String.format(getResources().getString(com.daltedex.veeu.login.R.string.veeu_list_toast), realNewsCount));
                }
                // New items sit at the top, so the list is scrolled there to show them.
                scrollToPosition(0);
            }
            if (FeatureSwitch.getSupportNiagara()) {
                // toArray copies the adapter list, so the list given to Niagara and searched by
                // the callback does not follow later adapter changes. Each video item is tagged
                // with this page id first.
                final List items = Arrays.asList(adapter.getItems().toArray());
                for (IPlatformItem item3 : (List<IPlatformItem>) items) {
                    if (item3 instanceof VeeuVideoItem) {
                        ((VeeuVideoItem) item3).setPage(niagaraPageId);
                    }
                }
                Niagara.INSTANCE.onItemListChanged(niagaraPageId, items, new INiagaraItemListener() {
                    @Override
                    public void onPreloadStatisticInfo(String pageId, IPlatformItem item, PreloadStatisticInfo statisticInfo) {
                        // Preload statistics are matched to a video by comparing the item's extra
                        // id with each post's doc id; only the first match is logged, and an item
                        // with no extra id is ignored.
                        String item_extraId = item.getExtraId();
                        if (item_extraId == null) {
                            return;
                        }
                        for (IPlatformItem item2 : (List<IPlatformItem>) items) {
                            if (item2 instanceof VeeuVideoItem) {
                                VeeuVideoItem veeuVideoItem = (VeeuVideoItem) item2;
                                if (veeuVideoItem.getPostBean() != null
                                        && item_extraId.equals(veeuVideoItem.getPostBean().getDoc_id())) {
                                    LogV3Provider.getIns().preloadedVideo(veeuVideoItem, getFrom(),
                                            getPageId(), getBlock(), statisticInfo, context instanceof VeeuActivity ? ((VeeuActivity) context).getPagerReferData() : null);
                                    break;
                                }
                            }
                        }
                    }
                });
            }

            Logger.info("CommonGridView", "onFeedsListSuccess(); page type == [%s]", getPageTypeForFetchDocs().toString());
            // Load time is reported only when positive and under 50000. With a recorded cold start
            // the two are summed: a start time of 1200 plus 800 elapsed gives 2000, logged as
            // cold_start; without one, the elapsed time alone is logged as hot_start.
            long sBarrierTime = DateUtils.elapsedSince("feeds_load");
            Logger.trace("performance","sColdStartTime:%s    feedsLoadTime:%s",DateUtils.lastStartTime,sBarrierTime);
            if (DateUtils.lastStartTime > 0 && sBarrierTime > 0) {
                sBarrierTime += DateUtils.lastStartTime;
                if (sBarrierTime < 50000) {
                    VeeuApplicationTracker.getIns().launchFeedsLoaded("cold_start", sBarrierTime, getClass().getName(),
                            System.currentTimeMillis());
                }
            } else if (sBarrierTime > 0 && sBarrierTime < 50000) {
                VeeuApplicationTracker.getIns().launchFeedsLoaded("hot_start", sBarrierTime, getClass().getName(),
                        System.currentTimeMillis());
            }
        }
    }

    private boolean isOneCenterHeader() {
        return headerItem instanceof VeeuOneCenterHeaderItem;
    }

    /**
     * Only hot, for-you and following feeds show the "nothing new" toast; other feed types stay
     * silent.
     */
    protected void showNothingNew() {
        if (VeeuConstant.FeedsType.HOT.equals(getPageTypeForFetchDocs())
                || VeeuConstant.FeedsType.FOR_YOU.equals(getPageTypeForFetchDocs())
                || VeeuConstant.FeedsType.FOLLOWING.equals(getPageTypeForFetchDocs())) {
            String result = getResources().getString(com.daltedex.veeu.login.R.string.nothing_new);
            adapter.notifyDataSetChanged();
            showToast(result);
        }
    }

    /**
     * The text view is shown at once and hidden again 1500 ms later.
     */
    protected void showToast(String text) {
        refreshToastText.setVisibility(View.VISIBLE);
        refreshToastText.setText(text);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshToastText.setVisibility(View.GONE);
            }
        }, 1500);
    }

    /**
     * Feeds whose old items are cleared when a pull refresh returns new ones.
     */
    protected boolean isRefreshableFeed() {
        return VeeuConstant.FeedsType.FOR_YOU.equals(getPageTypeForFetchDocs())
                || VeeuConstant.FeedsType.CHANNEL.equals(getPageTypeForFetchDocs());
    }

    /**
     * Walks the new list from the end so that removing an element does not shift indices still to
     * be visited. It compares against both the adapter's items and the shared fetch cache.
     * Whenever neither list is empty, the removed items are reported, even if none were found.
     */
    private void removeDuplicates(ArrayList<FeedsBaseItem> list) {
        ArrayList<FeedsBaseItem> otherList = new ArrayList<>();
        otherList.addAll(adapter.getItems());
        ArrayList<FeedsBaseItem> cacheList = NewsFetchCacheManager.getInstance().getCacheList();
        if (cacheList != null && cacheList.size() > 0) {
            otherList.addAll(cacheList);
        }
        if (otherList.size() == 0 || list == null || list.size() == 0) return;
        ArrayList<FeedsBaseItem> duplicatedList = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (otherList.contains(list.get(i))) {
                Logger.warn("CommonGridView", "duplicate # " + String.valueOf(list.get(i)));
                duplicatedList.add(list.get(i));
                list.remove(i);
            }
        }
        VeeuApplicationTracker.getIns().duplicatedImpression(duplicatedList, System.currentTimeMillis());
    }

    @Override
    public void onFeedsListError() {
        placeholderView.setState(3);
        Log.i(getClass().getSimpleName(), "onFeedsListError");

        if (firstLoad) {
            firstLoad = false;
        }

        loading = false;
        boolean isNetworkActive = NetworkUtils.isNetworkAvailable(context);
        if (!isNetworkActive) {
            ToastUtils.show(this.context, context.getString(R.string.no_internet_connection));
        }

        if (!"2".equalsIgnoreCase(fetchMode) && !"0".equalsIgnoreCase(fetchMode)) {
            recyclerView.setPullToRefreshEnable(
                    VeeuConstant.FeedsType.FOR_YOU.equals(getPageTypeForFetchDocs())
                            || VeeuConstant.FeedsType.CHANNEL.equals(getPageTypeForFetchDocs()));
            recyclerView.setLoadState(isNetworkActive, exhausted);
        } else {
            String loadingResult = "";
            if (adapter.getItems() == null
                    || adapter.getItems().size() <= 0
                    || !hasRealItems()) {
                updateErrorView(true);
            } else {
                loadingResult = context.getString(isNetworkActive ? com.daltedex.veeu.login.R.string.biu_loading_fail : com.daltedex.veeu.login.R.string.biu_net_error);
                recyclerView.setPullToRefreshEnable(VeeuConstant.FeedsType.FOR_YOU.equals(getPageTypeForFetchDocs())
                        || VeeuConstant.FeedsType.CHANNEL.equals(getPageTypeForFetchDocs()));
            }
            recyclerView.updateCount(loadingResult);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Same scroll to the top as refreshIfIdle, which scrolls again itself.
     */
    public void backToTopAndRefresh() {
        scrollToPosition(0);
        refreshIfIdle();
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Showing adds the empty row once and turns off load more; the spacing decoration is removed
     * only when no header row is present. Hiding removes the row if present, restores the
     * decoration and turns load more back on, even when the row was never there.
     */
    private void updateEmptyView(boolean isEmptyView) {
        if (isEmptyView) {
            if (!adapter.getItems().contains(emptyViewItem)) {
                if (!containsItem(headerItem)) {
                    removeItemDecoration();
                }
                adapter.addItem(emptyViewItem);
                adapter.notifyDataSetChanged();
            }
            recyclerView.setLoadingMoreEnable(false);
        } else {
            int index = indexOfItem(emptyViewItem);
            if (index >= 0) {
                adapter.removeItemAt(index);
                refreshItemDecoration();
                adapter.notifyDataSetChanged();
            }
            recyclerView.setLoadingMoreEnable(true);
        }
    }

    /**
     * The error row is not added while the empty row is shown, and pull refresh and load more are
     * turned off while it is up. Clearing it restores the decoration and re-enables pull refresh
     * only for For You and channel feeds.
     */
    private void updateErrorView(boolean isErrorView) {
        if (isErrorView) {
            if (!containsItem(errorViewItem) && !containsItem(emptyViewItem)) {
                if (!containsItem(headerItem)) {
                    removeItemDecoration();
                }
                adapter.addItem(errorViewItem);
                adapter.notifyDataSetChanged();
            }
            recyclerView.setPullToRefreshEnable(false);
            recyclerView.setLoadingMoreEnable(false);
        } else {
            int index = indexOfItem(errorViewItem);
            if (index >= 0) {
                adapter.removeItemAt(index);
                refreshItemDecoration();
                adapter.notifyDataSetChanged();
            }
            recyclerView.setPullToRefreshEnable(VeeuConstant.FeedsType.FOR_YOU.equals(getPageTypeForFetchDocs())
                    || VeeuConstant.FeedsType.CHANNEL.equals(getPageTypeForFetchDocs()));
            recyclerView.setLoadingMoreEnable(true);
        }
    }

    /**
     * Returns -1 when the adapter has no items, so callers can skip removal.
     */
    private int indexOfItem(FeedsBaseItem item) {
        return !hasAdapterItems() ? -1 : adapter.getItems().indexOf(item);
    }

    private boolean hasAdapterItems() {
        return !(adapter == null || adapter.getItems() == null || adapter.getItems().size() == 0);
    }

    /**
     * Scrolls to the top and triggers a refresh only when no fetch is running; the full-screen
     * header flag is re-applied after the trigger.
     */
    public void refreshIfIdle() {
        scrollToPosition(0);
        if (!loading) {
            recyclerView.triggerRefresh();
            if (fullScreenHeaderEnabled) {
                setFullScreenHeaderEnable(true);
            }
        }
    }

    /**
     * The flag is kept so refreshIfIdle can re-apply it; it reaches the recycler only if the view
     * is built.
     */
    public void setFullScreenHeaderEnable(boolean enable) {
        fullScreenHeaderEnabled = enable;
        if (recyclerView != null) {
            recyclerView.setFullScreenHeaderEnable(enable);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    public void logChanged(@Nullable HashMap<String, Object> info) {
        Logger.info(String.format("%s_%s", "onChanged", "CommonGridView"), "info = [%s]", info);
    }

    @Override
    public void onPageResume() {
        // Niagara is taken out of idle on resume and put back on pause, only with its switch on.
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.gotoIdle(niagaraPageId, false);
        }
    }

    @Override
    public void onPagePause() {
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.gotoIdle(niagaraPageId, true);
        }
    }

    @Override
    public void onPageDestroy() {
        if (feedsFetcher != null) {
            feedsFetcher.clear();
        }
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.cleanPage(niagaraPageId);
        }
    }

    @Override
    public void onPositionChanged(int position) {

    }

    /**
     * Reaching position 0 requests a refresh with the default page size; other positions are
     * ignored.
     */
    @Override
    public void onScrollToPosition(int position) {
        if (position == 0) {
            loadFeeds("2", DEF_LOAD_NUM);
        }
    }

    public void setBannerPosition(String position) {
        if (recyclerView != null) {
            recyclerView.setBannerPosition(position);
        }
    }

    /**
     * Computes the visible range, skipping a leading header at position 0. Example: with a header,
     * first visible 0 and last 5 give first 1, relative start 0 and a view count of 5; if the
     * recycler child at index 5 is a RefreshFooter the count drops to 4. The impression item is
     * built here and the record is posted to the handler.
     */
    private void recordVisibleImpression(@NonNull GridLayoutManager layoutMgr) {
        Logger.debug("pokertest", "==============start=================");
        int firstVisibleIndex = layoutMgr.findFirstVisibleItemPosition() < 0 ? 0 : layoutMgr.findFirstVisibleItemPosition();
        int lastVisibleIndex = layoutMgr.findLastVisibleItemPosition();
        if (adapter.hasHeader() && firstVisibleIndex == 0) {
            firstVisibleIndex = 1 <= lastVisibleIndex ? 1 : lastVisibleIndex;
        }
        int firstRelativeIndex = adapter.hasHeader() ? firstVisibleIndex - 1 : firstVisibleIndex;
        int viewCount = lastVisibleIndex - firstVisibleIndex + 1;
        Logger.debug("pokertest", String.format("firstVisibleIndex=%s, lastVisibleIndex=%s, firstRelativeIndex=%s, lastRelativeIndex=%s, viewCount=%s",
                firstVisibleIndex,  lastVisibleIndex, firstVisibleIndex, lastVisibleIndex, viewCount));
        View view = recyclerView.getChildAt(lastVisibleIndex);
        if (view != null && view instanceof RefreshFooter) {
            viewCount -= 1;
            Logger.debug("pokertest", String.format("RefreshFooter position=%s", lastVisibleIndex - 1));
        }
        Logger.debug("pokertest", String.format( "firstDataIndex=%s, viewCount=%s", firstRelativeIndex, viewCount));

        Logger.debug("pokertest", "==============end=================");
        FeedsImpressionItem item = new FeedsImpressionItem(firstRelativeIndex, viewCount, (List) adapter.getItems(), getPageTypeForLog(), System.currentTimeMillis());
        handler.post(() -> doRecordImpression(item));
    }

    /**
     * Logs shown items, then sends them to the tracker picked by page type: related feeds, channel
     * feeds with the channel id, or the general one. The item is then handed to the shared
     * ImprRecorder.
     */
    private void doRecordImpression(FeedsImpressionItem obj) {
        Log.d("CommonGridView", "MSG_RECORD_IMPRESSION");
        MonitorAssist.logFeedsShown(obj.getVisibleCount(), obj.getFirstVisibleIndex(), obj.getFeedsBaseItem(),
                obj.getFeedsType().toString(), obj.getTimestamp());
        if (VeeuConstant.FeedsType.RELATED.equals(getPageTypeForFetchDocs())) {
            VeeuApplicationTracker.getIns().onRecordRecommendItemShow(obj.getFirstVisibleIndex(), obj.getVisibleCount(), obj.getFeedsBaseItem(),
                    ActivityUtils.getActivity(this).getClass().getName(), "description_docs", System.currentTimeMillis());
        } else if (VeeuConstant.FeedsType.CHANNEL.equals(getPageTypeForFetchDocs())) {
            VeeuApplicationTracker.getIns().onDiscoveryChannelImpression(obj.getFirstVisibleIndex(), obj.getVisibleCount(), obj.getFeedsBaseItem(),
                    ActivityUtils.getActivity(this).getClass().getName(), channelId, System.currentTimeMillis());
        } else {
            VeeuApplicationTracker.getIns().onRecordItemShow(obj.getFirstVisibleIndex(), obj.getVisibleCount(), obj.getFeedsBaseItem(),
                    ActivityUtils.getActivity(this).getClass().getName(), System.currentTimeMillis());
        }

        imprRecorder.onRecord(obj);
    }

    /**
     * Pushes the subclass's current page id to the adapter when one exists.
     */
    public void updatePageId() {
        if (adapter != null) {
            adapter.updatePageId(getPageId());
        }
    }
}
