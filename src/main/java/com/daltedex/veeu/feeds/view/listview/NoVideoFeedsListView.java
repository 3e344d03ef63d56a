/*
 * Shows a feed of posts in a RecyclerView, fetching pages through FeedsFetcher and merging each
 * response into a ListViewAdapter that also holds placeholder items supplied by subclasses. Every
 * request goes through fetchFeeds with a mode string: "0" on first load and reload, "2" on
 * pull-to-refresh and "1" on load-more. The fetcher answers through onFeedsListSuccess or
 * onFeedsListError, which read the stored fetchMode to decide whether to replace the list or
 * append to it. The isLoading flag allows one request at a time, while loadedCount and isExhausted
 * carry load-more paging state from call to call. When scrolling stops, the visible range is
 * turned into impression events, and when the switch is on the focused item is passed to Niagara;
 * construction fires the first fetch and onPageDestroy releases the fetcher, pending handler work,
 * the thread and the Niagara page.
 */
package com.daltedex.veeu.feeds.view.listview;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.daltedex.veeu.feeds.view.gridview.GridItemDecoration;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.FeedsImpressionItem;
import com.daltedex.veeu.feeds.view.items.VeeuOneCenterHeaderItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.widget.RefreshFooter;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanViewModel;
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
 * Subclasses supply the empty, error, header and custom items, the two page types and the logging
 * ids. The class registers itself as the recycler listener, as the adapter's position listener and
 * as the observer of the view model data source. Its onViewRecycled and onPositionChanged bodies
 * are empty.
 */
public abstract class NoVideoFeedsListView extends BaseFeedsView implements RecyclerView.RecyclerListener, BaseRecyclerViewAdapter.PositionChangedListener, Observer
{
    private static final String TAG = "CommonGridView";
    private FeedsFetcher feedsFetcher;
    protected TNoVideoRecyclerView recyclerView;
    private ListViewAdapter adapter;
    /**
     * Page size passed as the fallow count on every refresh ("2") and load-more ("1") request;
     * first loads use getABTest_FirstLoadFeedsCount instead.
     */
    private static final int FALLOW = 10;
    private Handler handler;
    /**
     * Set just before a fetch is sent and cleared in both callbacks. While it is true, fetchFeeds
     * returns at once, so fetchMode and the response it describes stay paired.
     */
    private boolean isLoading;
    /**
     * Recomputed on every successful response and can only become true after a "1" response whose
     * flow reports it is finished, so any "0" or "2" success resets it to false. While true,
     * further "1" fetches are refused.
     */
    private boolean isExhausted;
    /**
     * Mode of the request in flight. The success and error callbacks branch on it rather than on
     * anything sent back by the fetcher.
     */
    private String fetchMode = "1";
    /**
     * Running count of real documents received in load-more order, excluding ads. It is the offset
     * sent on "1" fetches and resets to 0 in reload.
     */
    private int loadedCount;
    private boolean isFirstLoad = true;
    private PostBeanViewModel postBeanViewModel;
    private static final String REQUEST_FETCH_MODE = "FETCH_MODE";
    private CompletionCallback refreshListener;
    private FeedsBaseItem emptyViewItem;
    private FeedsBaseItem headerItem;
    private FeedsBaseItem errorViewItem;
    private FeedsBaseItem customItem;
    private boolean fullScreenHeaderEnabled;
    /**
     * Identity of this view's page in Niagara, built from the runtime class name and hash code;
     * for a subclass Foo whose hash code is 42 it is "Foo.42". The same key is used for init, idle
     * switching, focus, list changes, item tagging and cleanup.
     */
    private String niagaraPageKey = getClass().getSimpleName() + "." + hashCode();
    private String channelId;
    protected RecyclerView.ItemDecoration itemDecoration;
    protected BaseLinearLayoutManager layoutManager;
    private PlaceholderView placeholderView;
    protected TextView toastText;
    /**
     * Started in the constructor and stopped in onPageDestroy; the handler that receives
     * impression work is bound to the main looper, not to this thread.
     */
    private HandlerThread handlerThread;
    private ImprRecorder imprRecorder;
    protected FeedsViewHolderFactory feedsConfig;
    private Context context;

    /**
     * Any subclass override called from here, including the abstract item and page hooks reached
     * through initView, runs before the subclass's own field initializers and constructor body.
     * Those overrides must therefore not depend on subclass fields.
     */
    public NoVideoFeedsListView(Context context, String channelId, int firstVisibleItemPos, boolean fullScreenHeaderEnabled, FeedsViewHolderFactory config) {
        super(context);
        this.channelId = channelId;
        feedsConfig = config;
        this.context = context;
        // The thread takes the runtime class name and background priority, and is started at once
        // so it exists before anything can quit it.
        handlerThread = new HandlerThread(getClass().getSimpleName(), Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        imprRecorder = ImprRecorder.getInstance();
        // For each impression the recorder reports with a non-null item, builds a V3 impression
        // event from the item's adapter position and this page's id, source and block. It adds the
        // user and doc ids taken from the post, the recommendation id and the post's rec reason,
        // or null when the post is missing. Refer data is attached only when the context is a
        // VeeuActivity.
        imprRecorder.setOnItemImprCallback((feedsItem, recId) -> {
            if (feedsItem != null) {
                VeeuApplicationTrackerV3.impr(
                        new LogV3DataProvider.Builder(
                                feedsItem.getAdapterPos(),
                                getPageId(),
                                getFrom(),
                                getBlock(),
                                context instanceof VeeuActivity ? ((VeeuActivity) context).getPagerReferData() : null
                        )
                        .setDoc_data(new LogV3DataProvider.V3DocData(
                                LogV3DataProvider.processUserId(feedsItem.getPostBean()),
                                LogV3DataProvider.processDocId(feedsItem.getPostBean())))
                        .setAction_info(new LogV3DataProvider.DocImpressionActionInfo(recId))
                        .setRec_reason(feedsItem.getPostBean() != null ? feedsItem.getPostBean().getRec_reason() : null)
                        .get(),
                        System.currentTimeMillis());
            }
        });

        // Must run last here, since it builds the list and starts the first fetch, which needs the
        // thread, recorder and channel id set above.
        initView(firstVisibleItemPos, fullScreenHeaderEnabled);
    }

    /**
     * Registers the Niagara page when the switch is on, then inflates the layout, builds the list
     * and subscribes to view model data. The fetcher is created only if none exists yet, so a
     * second call keeps the existing one.
     */
    public void initView(int firstVisibleItemPos, boolean enabled) {
        fullScreenHeaderEnabled = enabled;
        if(FeatureSwitch.getSupportNiagara()) {
            // Pages start at 720p; both DPI change callbacks are left empty, so DPI changes have
            // no effect on this view.
            Niagara.INSTANCE.initPage(niagaraPageKey, DpiType.DPI_720P,
                    new INiagaraPageListener() {
                        @Override
                        public void onPageDpiChanged(String pageKey, DpiType dpiType) {

                        }

                        @Override
                        public void onItemDpiChanged(String pageKey, IPlatformItem platformItem, DpiType dpiType) {

                        }
                    });
        }

        if (feedsFetcher == null) {
            feedsFetcher = new FeedsFetcher(this);
        }

        // Bound to the main looper; reportImpression posts its tracking work here, and
        // onPageDestroy clears whatever is still queued.
        handler = new Handler(Looper.getMainLooper());
        // Inflated with no parent, so the layout params given to addView decide its size: it fills
        // this view in both directions.
        View view = LayoutInflater.from(context).inflate(R.layout.biu_list_feeds_layout, null);
        addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // Ends by sending the first "0" fetch, so the empty-view background set below is applied
        // after that request has gone out.
        initRecyclerView();
        findViewById(com.daltedex.veeu.sdk.R.id.empty_view).setBackgroundResource(com.daltedex.veeu.sdk.R.drawable.default_single_column);
        // Only hooks up when the hosting activity is a VeeuActivity; otherwise onChanged is never
        // called.
        observePostBeanData();
    }

    /**
     * The position argument is ignored. The first child view, or the second one while the
     * recycler's own header is showing, is treated as the selected row. Its holder is told about
     * the selection only when it is a VeeuListPostContentHolder.
     */
    @Override
    public void onItemSelected(int position) {
        int index = 0;
        if (recyclerView.isHeaderShowing()) {
            index = 1;
        }
        View view = recyclerView.getChildAt(index);
        if (view != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            if (viewHolder instanceof VeeuListPostContentHolder) {
                ((VeeuListPostContentHolder) viewHolder).onSelected();
            }
        }
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onPagePause() {
        // The boolean passed to gotoIdle is false on pause and true on resume; nothing happens
        // when the Niagara switch is off.
        if(FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.gotoIdle(niagaraPageKey, false);
        }
    }

    @Override
    public void onPageResume() {
        if(FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.gotoIdle(niagaraPageKey, true);
        }
    }

    /**
     * The four placeholder items are read from the subclass first, because addFirstItems,
     * hasRealItems and the empty and error views all compare adapter contents against these exact
     * objects. The adapter is created before addFirstItems, and setAdapter comes before the
     * initial fetch.
     */
    private void initRecyclerView() {
        emptyViewItem = getEmptyViewItem();
        errorViewItem = getErrorViewItem();
        headerItem = getHeaderItem();
        customItem = getCustomItem();
        placeholderView = (PlaceholderView) findViewById(com.daltedex.veeu.login.R.id.placeholderView);
        recyclerView = (TNoVideoRecyclerView) findViewById(com.daltedex.veeu.login.R.id.holder_container);
        toastText = (TextView) findViewById(com.daltedex.veeu.login.R.id.veeu_refresh_toast_text);
        // With every animation duration at zero and change animations disabled,
        // notifyDataSetChanged and range inserts swap rows in place without fades or cross-fades.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setRecyclerListener(this);


        // Only channel pages pass channelId to the adapter; every other page type uses the
        // constructor without it.
        if (VeeuConstant.FeedsType.CHANNEL == getPageTypeForLog()) {
            adapter = new ListViewAdapter(context, getFrom(), getBlock(), getPageId(), getPageTypeForLog(), channelId, feedsConfig);
        } else {
            adapter = new ListViewAdapter(context, getFrom(), getBlock(), getPageId(), getPageTypeForLog(), feedsConfig);
        }
        recyclerView.setFootViewBackground(com.daltedex.veeu.sdk.R.color.grid_view_item_decoration_bg);
        // Any Exception thrown while laying out children is reported and any Error is logged, so a
        // failed layout pass is dropped instead of crashing the app.
        layoutManager = new BaseLinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                } catch (Error e) {
                    Logger.printError(e);
                }
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        itemDecoration = new GridItemDecoration(8, 8);
        // refreshItemDecoration removes the decoration before adding it, so calling it here and
        // again later never attaches two copies.
        refreshItemDecoration();
        // Both items go in at index 0, so when both exist the custom item ends up above the
        // header: [custom, header]. onFeedsListSuccess later counts these leading items as
        // headerNum.
        addFirstItems(headerItem, customItem);
        adapter.setPositionChangedListener(this);
        adapter.setOnItemClickListener(new NoVideoFeedsListView$3(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger.info(TAG, "onScrollStateChanged newState=" + newState + ",isRefreshing=" + isRefreshing());
                // Impressions and preload focus are only computed once scrolling has stopped and
                // the adapter holds at least one item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (adapter == null || adapter.getItems().isEmpty()) {
                        return;
                    }
                    reportImpression(layoutManager);
                    preloadVideos();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        recyclerView.setOnLoadingListener(new TNoVideoRecyclerView.OnLoadingListener() {
            @Override
            public void onRefresh(int label) {
                if (refreshListener != null) {
                    refreshListener.onComplete();
                }

                if (null == adapter.getItems() || adapter.getItems().isEmpty()) {
                    placeholderView.setState(4);
                }
                if (isLoading) {
                    recyclerView.refreshComplete("");
                }
                fetchFeeds("2", FALLOW);
                // Label 110 is tracked with clickHomePageToRefresh and any other label with
                // scrollToRefreshPage; both fire even when the fetch was skipped.
                if (label == 110) {
                    VeeuApplicationTracker.getIns().clickHomePageToRefresh(ActivityUtils.getActivity(NoVideoFeedsListView.this).getClass().getName(), getPageTypeForLog().toString(), System.currentTimeMillis());
                } else {
                    VeeuApplicationTracker.getIns().scrollToRefreshPage(ActivityUtils.getActivity(NoVideoFeedsListView.this).getClass().getName(), getPageTypeForLog().toString(), System.currentTimeMillis());
                }
            }

            @Override
            public void onLoadMore() {
                // Sends loadedCount as the offset. It does nothing if a request is in flight or
                // the flow is exhausted, but loadPage is tracked either way.
                fetchFeeds("1", FALLOW);
                VeeuApplicationTracker.getIns().loadPage(ActivityUtils.getActivity(NoVideoFeedsListView.this).getClass().getName(), getPageTypeForLog().toString(), System.currentTimeMillis());
            }

            @Override
            public void onDragging(int direction, int dy, boolean arriveTop) {
                if (dy > 0 && arriveTop) {
                    Log.v("fullScreenHeader", "FeedsListView.onDragging() over ");

                } else if (dy < 0 && !arriveTop) {
                    Log.v("fullScreenHeader", "FeedsListView.onDragging()  not over");
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // fetch initial docs for first time
        int firstLoadFallow = getABTest_FirstLoadFeedsCount();
        Logger.debug(TAG, "A/B test Videofeeds_firstshow = " + firstLoadFallow);
        // Mode "0" marks the first load; the fetch count comes from the overridable A/B hook, 10
        // by default.
        fetchFeeds("0", firstLoadFallow);
    }

    /**
     * Focus goes to the first fully visible row. Only when no row is fully visible, giving -1,
     * does it fall back to the first partly visible one. The list therefore holds at most one
     * item, and an out-of-range position adds nothing, so Niagara is not called.
     */
    private void preloadVideos() {

        int focus = layoutManager.findFirstCompletelyVisibleItemPosition();
        List feedsBaseItems = new ArrayList<>();
        Logger.debug(TAG, "preloadVideos " + "findFirstCompletelyVisibleItemPosition" + " focus:" + focus);
        if (focus >= 0 && adapter != null && adapter.getItems() != null && focus < adapter.getItems().size()) {
            feedsBaseItems.add(adapter.getItems().get(focus));
        }

        if (focus == -1) {
            focus = layoutManager.findFirstVisibleItemPosition();
            Logger.debug(TAG, "preloadVideos " + "findFirstVisibleItemPosition" + " focus:" + focus);
            if (focus >= 0 && adapter != null && adapter.getItems() != null && focus < adapter.getItems().size()) {
                feedsBaseItems.add(adapter.getItems().get(focus));
            }
        }

        if (FeatureSwitch.getSupportNiagara() && feedsBaseItems.size() > 0) {
            Niagara.INSTANCE.onItemFocused(niagaraPageKey, feedsBaseItems, true, FocusLevel.FOCUS_LEVEL_HIGH);
        }
    }

    public void setOnRefreshListener(CompletionCallback listener) {
        refreshListener = listener;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Safe to call repeatedly, since the remove before the add keeps exactly one copy of the
     * decoration attached.
     */
    public void refreshItemDecoration() {
        removeItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void removeItemDecoration() {
        recyclerView.removeItemDecoration(itemDecoration);
    }

    @Override
    public void reload() {
        loadedCount = 0;
        placeholderView.setState(4);
        int firstLoadCount = getABTest_FirstLoadFeedsCount();
        recyclerView.setNoMore(false);
        adapter.resetData();
        adapter.notifyDataSetChanged();
        Logger.debug(TAG, "A/B test Videofeeds_firstshow = " + firstLoadCount);
        fetchFeeds("0", firstLoadCount);
    }

    public boolean isRefreshing() {
        return recyclerView.isRefreshing();
    }

    /**
     * A null item is skipped. Each insertion goes to index 0 and triggers a full redraw.
     */
    private void addFirstItems(FeedsBaseItem header, FeedsBaseItem customItem) {
        Logger.info(TAG, "addFirstVideoItem(item = [%s])");
        if (header != null) {
            adapter.addItem(0, header);
            adapter.notifyDataSetChanged();
        }
        if (customItem != null) {
            adapter.addItem(0, customItem);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts adapter items minus each placeholder item found in it, and returns true when anything
     * is left. For example, [custom, header, empty] gives 3 - 3 = 0 and so false, while [header,
     * A, B] gives 2 and so true. A null adapter or item list also yields false.
     */
    private boolean hasRealItems() {
        boolean result = false;
        if (adapter != null && adapter.getItems() != null) {
            int num = adapter.getItems().size();

            if (containsItem(customItem)) {
                num--;
            }

            if (containsItem(headerItem)) {
                num--;
            }

            if (containsItem(emptyViewItem)) {
                num--;
            }

            if (containsItem(errorViewItem)) {
                num--;
            }
            result = num > 0;
        }
        return result;
    }

    /**
     * Returns false for a null item or an empty adapter; otherwise matches with List.contains,
     * which uses equals.
     */
    private boolean containsItem(FeedsBaseItem item) {
        return item != null && adapter.getItems().size() > 0 && adapter.getItems().contains(item);
    }

    /**
     * The view model is scoped to the activity, and the observation is tied to the activity's
     * lifecycle, so it stops when the activity is destroyed.
     */
    private void observePostBeanData() {
        Activity activity = ActivityUtils.getActivity(this);
        if (activity instanceof VeeuActivity) {
            postBeanViewModel = ViewModelProviders.of((VeeuActivity) activity).get(PostBeanViewModel.class);
            postBeanViewModel.getDataSource().observe((VeeuActivity) activity, this);
        }
    }

    /**
     * A busy loader drops the call entirely, with no queueing. Otherwise the placeholder goes to
     * state 1 before the mode is checked. Load-more sends loadedCount as the offset and is refused
     * once the flow is exhausted; other modes always start at offset 0. fetchMode is stored only
     * when a request really goes out.
     */
    private void fetchFeeds(String fetchMode, int fallow) {
        if (isLoading) {
            return;
        }
        MonitorAssist.logListActivity(getPageTypeForLog().toString(), fetchMode, System.currentTimeMillis());
        HashMap<String, String> params = buildFetchParams();
        placeholderView.setState(1);
        if ("1".equals(fetchMode)) {
            if (isExhausted) {
                if (Logger.isDebug) {
                    Toast.makeText(getContext(), "Oops, that's all", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            isLoading = true;
            this.fetchMode = fetchMode;
            feedsFetcher.fetch(getPageTypeForFetchDocs(), channelId, loadedCount, fallow, params);
        } else {
            isLoading = true;
            this.fetchMode = fetchMode;
            // Only the first-load mode adds the FETCH_MODE entry to the request params; refresh
            // sends the params unchanged.
            if ("0" == fetchMode) {
                params.put(REQUEST_FETCH_MODE, "0");
            }
            feedsFetcher.fetch(getPageTypeForFetchDocs(), channelId, 0, fallow, params);
        }
    }

    /**
     * Default item count for "0" requests from the constructor path and reload; subclasses can
     * override it.
     */
    protected int getABTest_FirstLoadFeedsCount() {
        // the normal fallow.
        return 10;
    }

    /**
     * Sends the doc_id of the first VeeuVideoItem in the adapter, skipping header and other
     * leading items. For example, [header, A, B] sends A's id. An empty adapter, or one with no
     * video items, gives an empty map.
     */
    protected HashMap<String, String> buildFetchParams() {
        HashMap<String, String> params = new HashMap<>();
        if (adapter == null || adapter.getItems() == null || adapter.getItems().size() <= 0) {
            return params;
        } else {
            ArrayList<FeedsBaseItem> items = adapter.getItems();
            int size = items.size();
            VeeuVideoItem nextDelimit = null;
            for (int index = 0; index < size; index++) {
                if (items.get(index) instanceof VeeuVideoItem) {
                    nextDelimit = (VeeuVideoItem) items.get(index);
                    break;
                }
            }
            if (nextDelimit != null) {
                params.put("doc_id", nextDelimit.getPostBean().getDoc_id());
            }
            return params;
        }
    }


    @Override
    public void onFeedsListSuccess(NewsFeedsFlow newsFeedsFlow) {
        Logger.debug(TAG, "onFeedsListSuccess");
        placeholderView.setState(3);
        isLoading = false;
        updateErrorView(false);
        if (newsFeedsFlow != null && adapter != null) {
            // The response's clear-cache flag only clears clearable items when real content is
            // present; on an empty list there is nothing to clear.
            if (newsFeedsFlow.isClear_cache() && hasRealItems()) {
                Logger.warn(TAG, "clear cache on " + getPageTypeForFetchDocs() + " !");
                adapter.clearClearableItems();
                adapter.notifyDataSetChanged();
            }
            ArrayList<FeedsBaseItem> items = newsFeedsFlow.getNewsItemList();

            // Dedupe runs before trimming, so the even-count rule below applies to the items that
            // are left.
            removeDuplicateItems(items);
            int countOriginal = items.size();
            // An odd, non-zero count drops its last item to make the count even. For example, 7
            // items become 6, with index 6 removed. An empty list is left as is.
            if (countOriginal % 2 != 0 && countOriginal > 0) {
                countOriginal--;
                items.remove(countOriginal);
            }
            // The empty view is shown only when the adapter has no real items and the response
            // brought none; any content on either side hides it.
            if (!hasRealItems()) {
                if (items.isEmpty()) {
                    updateEmptyView(true);
                } else {
                    updateEmptyView(false);
                }
            } else {
                updateEmptyView(false);
            }
            // On refresh, an empty response shows the nothing-new toast. A non-empty one on For
            // You or Channel clears old clearable items, so the new page replaces them rather than
            // sitting above them. The interest manager is cleared on every refresh response.
            if ("2".equals(fetchMode)) {
                if (items.size() == 0) {
                    showNothingNewToast();
                } else if (isForYouOrChannel() && hasRealItems()) {
                    Logger.warn(TAG, " clear cache " + "in FouYou when pulling down !");
                    adapter.clearClearableItems();
                    adapter.notifyDataSetChanged();
                }
                ForyouInterestManager.getInstance().clearAll();
            }

            if (AccountSession.getHost() != null && AccountSession.getHost().isAdEnabled()) {
                items = newsFeedsFlow.insertAdToNewsList(items, getPageTypeForFetchDocs());
            }
            // Ads are excluded from the offset. For example, 6 posts plus 2 inserted ads give 8
            // items and an ad count of 2, so realDocCnt is 6 and loadedCount grows by 6. The count
            // is taken before posts with empty video urls are filtered out below.
            int realDocCnt = items.size() - newsFeedsFlow.getAdCount();
            loadedCount += realDocCnt;
            // Only a finished "1" response can set exhaustion; a "0" or "2" success clears it
            // again.
            isExhausted = "1".equals(fetchMode) && newsFeedsFlow.isFlowFinish();
            // Size before any insert; the "1" branch uses it as the start of the range it reports
            // as inserted.
            int adapterOriginalCount = adapter.getItems().size();
            Log.d(TAG, "updateCount = " + realDocCnt + ", items =  " + items.size() + "  ,isExhuastBelow = " + isExhausted + " @ " + getPageTypeForFetchDocs());
            if (realDocCnt == 0) {// no more to fetch
                if ("2".equals(fetchMode)) {
                    // On an empty refresh, the pull indicator is closed with the message "0". On
                    // the other modes, the footer shows no-more only if the flow is exhausted.
                    recyclerView.refreshComplete("0");
                } else {
                    recyclerView.setNoMore(isExhausted);
                }
                adapter.notifyDataSetChanged();
                if (!"2".equalsIgnoreCase(fetchMode) && "0".equalsIgnoreCase(fetchMode)) {
                }
            } else {
                if (isFirstLoad) {
                    isFirstLoad = false;
                }
                // Number of fixed items at the top of the list, which addFirstItems always inserts
                // at index 0. Old rows are copied from this index on, so they are not duplicated.
                int headerNum = 0;
                if (containsItem(headerItem)) {
                    headerNum++;
                }
                if (containsItem(customItem)) {
                    headerNum++;
                }
                // New items go above the existing rows. For example, with adapter [custom, header,
                // A, B] and new [C, D], resultArray becomes [C, D, A, B] before
                // clearClearableItems and addItems. If the refresh branch above already cleared A
                // and B, the result is just [C, D].
                if ("2".equalsIgnoreCase(fetchMode) || "0".equalsIgnoreCase(fetchMode)) {
                    ArrayList<FeedsBaseItem> resultArray = new ArrayList<>();
                    String toastMessage = String.format(Locale.getDefault(), context.getString(com.daltedex.veeu.login.R.string.biu_loading_result), realDocCnt);
                    // Video items with a null post are dropped silently, and those with an empty
                    // video url are logged and dropped. Every other item type, such as ads, is
                    // kept. Interest lookup still runs for every video item, dropped or not.
                    for (FeedsBaseItem item : items) {
                        if (item instanceof VeeuVideoItem) {
                            VeeuPostBean postBean = ((VeeuVideoItem) item).getPostBean();
                            if (postBean != null) {
                                if (!TextUtils.isEmpty(postBean.getVideo_url())) {
                                    resultArray.add(item);
                                } else {
                                    //invalid video url,discard this item
                                    MonitorAssist.logVideoUrlEmpty(postBean.getDoc_id());
                                }
                            }
                        } else {
                            resultArray.add(item);
                        }
                        if (item instanceof VeeuVideoItem) {
                            ForyouInterestManager.getInstance().fetchInterestIfFollowed((VeeuVideoItem) item);
                        }
                    }
                    for (int i = headerNum; i < adapter.getItems().size(); i++) {
                        resultArray.add(adapter.getItems().get(i));
                    }
                    adapter.clearClearableItems();
                    adapter.addItems(resultArray);
                    adapter.notifyDataSetChanged();
                    recyclerView.refreshComplete(toastMessage);
                    // Waits 300 ms so the rebuilt list has been laid out before visible positions
                    // are read for impressions and preload focus. Both steps are skipped if the
                    // recycler or its layout manager is gone.
                    recyclerView.postDelayed(() -> {
                        if (recyclerView != null) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                reportImpression((LinearLayoutManager) recyclerView.getLayoutManager());
                                preloadVideos();
                            }
                        }
                    }, 300);
                    // The count toast appears only on refresh, and not when the header is a
                    // one-center header.
                    if (!isOneCenterHeader() && "2".equalsIgnoreCase(fetchMode) && realDocCnt > 0) {
                        showToast(String.format(getResources().getString(com.daltedex.veeu.login.R.string.veeu_list_toast), realDocCnt));
                    }
                    // Returns to the top so the newly prepended items are visible.
                    scrollToPosition(0);
                } else {
                    // Load-more applies the same url filtering, then appends only the valid items.
                    // The inserted range is reported as starting at the old size, so rows already
                    // on screen are not rebound.
                    ArrayList<FeedsBaseItem> validItems = new ArrayList<>();
                    for (FeedsBaseItem item : items) {
                        if (item instanceof VeeuVideoItem) {
                            VeeuPostBean postBean = ((VeeuVideoItem) item).getPostBean();
                            if (postBean != null) {
                                if (!TextUtils.isEmpty(postBean.getVideo_url())) {
                                    validItems.add(item);
                                } else {
                                    //invalid video url,discard this item
                                    MonitorAssist.logVideoUrlEmpty(postBean.getDoc_id());
                                }
                            }
                        } else {
                            validItems.add(item);
                        }
                        if (item instanceof VeeuVideoItem) {
                            ForyouInterestManager.getInstance().fetchInterestIfFollowed((VeeuVideoItem) item);
                        }
                    }

                    for (FeedsBaseItem item : validItems) {
                        adapter.addItem(item);
                    }
                    // The range count is the number of items actually added. The start
                    // position is shifted by 1 when the recycler shows its own header view.
                    adapter.notifyItemRangeInserted(adapterOriginalCount + (recyclerView.hasHeaderView() ? 1 : 0), validItems.size());
                    recyclerView.setNoMore(isExhausted);
                }

                if(FeatureSwitch.getSupportNiagara()) {
                    // Sends a snapshot of the whole adapter list, not just the new page. The loop
                    // casts every element to IPlatformItem, so every adapter item must implement
                    // that interface. Each video item is tagged with this page's key first.
                    List platformItems = Arrays.asList(adapter.getItems().toArray());
                    for (IPlatformItem platformItem : (List<IPlatformItem>) platformItems) {
                        if(platformItem instanceof VeeuVideoItem) {
                            ((VeeuVideoItem)platformItem).setPage(niagaraPageKey);
                        }
                    }
                    Niagara.INSTANCE.onItemListChanged(
                            niagaraPageKey,
                            platformItems,
                            new INiagaraItemListener() {
                                @Override
                                public void onPreloadStatisticInfo(String pageKey, IPlatformItem platformItem, PreloadStatisticInfo info) {
                                    if (platformItem.getExtraId() != null) {
                                        IPlatformItem target = null;
                                        for (IPlatformItem item : (List<IPlatformItem>) platformItems) {
                                            if (item instanceof VeeuVideoItem) {
                                                if (((VeeuVideoItem) item).getPostBean() != null &&
                                                        platformItem.getExtraId().equals(((VeeuVideoItem) item).getPostBean().getDoc_id())) {
                                                    target = item;
                                                    break;
                                                }
                                            }
                                        }
                                        if (target != null) {
                                            LogV3Provider.getIns().preloadedVideo(
                                                    (VeeuVideoItem) target,
                                                    getFrom(),
                                                    getPageId(),
                                                    getBlock(),
                                                    info,
                                                    context instanceof VeeuActivity ? ((VeeuActivity) context).getPagerReferData() : null
                                            );
                                        }

                                    }
                                }
                            });
                }

                Logger.info(TAG, "onFeedsListSuccess(); page type == [%s]", getPageTypeForFetchDocs().toString());
                // Time since the feeds_load mark. When a cold-start time is recorded, the two are
                // added and reported as cold_start if the sum is below 50000; for example, 1200 +
                // 800 gives 2000. Otherwise the load time alone is reported as hot_start when it
                // is positive and below 50000.
                long feedsLoadTime = DateUtils.elapsedSince("feeds_load");
                Logger.error("performance","sColdStartTime:%s    feedsLoadTime:%s",DateUtils.lastStartTime,feedsLoadTime);
                if (DateUtils.lastStartTime > 0 && feedsLoadTime > 0) {
                    long totle = DateUtils.lastStartTime + feedsLoadTime;
                    if (totle < 50000L) {
                        VeeuApplicationTracker.getIns().launchFeedsLoaded("cold_start", totle, getClass().getName(), System.currentTimeMillis());
                    }
                } else if (feedsLoadTime > 0 && feedsLoadTime < 50000L) {
                    VeeuApplicationTracker.getIns().launchFeedsLoaded("hot_start", feedsLoadTime, getClass().getName(), System.currentTimeMillis());
                }
            }
        }
    }

    private boolean isOneCenterHeader() {
        return headerItem instanceof VeeuOneCenterHeaderItem;
    }

    /**
     * The nothing-new toast applies only to the Hot, For You and Following page types; other pages
     * stay silent.
     */
    protected void showNothingNewToast() {
        if (VeeuConstant.FeedsType.HOT.equals(getPageTypeForFetchDocs()) || VeeuConstant.FeedsType.FOR_YOU.equals(getPageTypeForFetchDocs()) || VeeuConstant.FeedsType.FOLLOWING.equals(getPageTypeForFetchDocs())) {
            String message = getResources().getString(com.daltedex.veeu.login.R.string.nothing_new);
            adapter.notifyDataSetChanged();
            showToast(message);
        }
    }

    /**
     * Each call schedules its own hide after 1500 ms. A second toast within that window is
     * therefore hidden when the first call's timer fires.
     */
    protected void showToast(String message) {
        toastText.setVisibility(View.VISIBLE);
        toastText.setText(message);
        postDelayed(() -> {
            toastText.setVisibility(View.GONE);
        }, 1500L);
    }


    protected boolean isForYouOrChannel() {
        return VeeuConstant.FeedsType.FOR_YOU.equals(getPageTypeForFetchDocs()) || VeeuConstant.FeedsType.CHANNEL.equals(getPageTypeForFetchDocs());
    }

    /**
     * Duplicates are found by equals against the current adapter items plus the shared cache list.
     * The loop walks backwards so that removing an item never shifts indexes it has not visited
     * yet. The duplicates, possibly none, are reported as a duplicated impression.
     */
    private void removeDuplicateItems(ArrayList<FeedsBaseItem> items) {
        ArrayList allItems = new ArrayList();
        allItems.addAll(adapter.getItems());
        ArrayList<FeedsBaseItem> cacheItems = NewsFetchCacheManager.getInstance().getCacheList();
        if (cacheItems != null && cacheItems.size() > 0) {
            allItems.addAll(cacheItems);
        }
        if (allItems.size() == 0 || items == null || items.size() == 0) {
            return;
        } else {
            ArrayList list = new ArrayList();
            for (int i = items.size() - 1; i >= 0; i--) {
                if (allItems.contains(items.get(i))) {
                    Logger.warn(TAG, "duplicate # " + String.valueOf(items.get(i)));
                    list.add(items.get(i));
                    items.remove(i);
                }
            }
            VeeuApplicationTracker.getIns().duplicatedImpression(list, System.currentTimeMillis());
        }
    }


    @Override
    public void onFeedsListError() {
        placeholderView.setState(3);
        boolean isNetAvailable;
        Log.i(getClass().getSimpleName(), "onFeedsListError");
        if (isFirstLoad) {
            isFirstLoad = false;
        }
        isLoading = false;
        isNetAvailable = NetworkUtils.isNetworkAvailable(context);
        if (!isNetAvailable) {
            ToastUtils.show(context, context.getString(R.string.no_internet_connection));
        }
        if ("2".equalsIgnoreCase(fetchMode) || "0".equalsIgnoreCase(fetchMode)) {
            String errorMessage = "";
            if (adapter.getItems() != null && adapter.getItems().size() > 0 && hasRealItems()) {
                errorMessage = context.getString(isNetAvailable ? com.daltedex.veeu.login.R.string.biu_loading_fail : com.daltedex.veeu.login.R.string.biu_net_error);
                // Pull-to-refresh stays on only for For You and Channel pages.
                recyclerView.setPullToRefreshEnable(VeeuConstant.FeedsType.FOR_YOU.equals(getPageTypeForFetchDocs()) || VeeuConstant.FeedsType.CHANNEL.equals(getPageTypeForFetchDocs()));
            } else {
                updateErrorView(true);
            }
            recyclerView.refreshComplete(errorMessage);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setPullToRefreshEnable(VeeuConstant.FeedsType.FOR_YOU.equals(getPageTypeForFetchDocs()) || VeeuConstant.FeedsType.CHANNEL.equals(getPageTypeForFetchDocs()));
            recyclerView.loadMoreError(isNetAvailable, isExhausted);
        }
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null)
            recyclerView.scrollToPosition(position);
    }


    /**
     * true adds the empty view once, dropping the decoration unless a header is present, and
     * disables load-more. false removes it if present, restores the decoration and enables
     * load-more again.
     */
    private void updateEmptyView(boolean addOrDismiss) {
        if (addOrDismiss) {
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
     * The error view is never added while the empty view is showing. Adding it turns off both
     * pull-to-refresh and load-more. Removing it turns load-more back on, and pull-to-refresh only
     * for For You and Channel pages, which also happens on every successful response.
     */
    private void updateErrorView(boolean addOrDismiss) {
        if (addOrDismiss) {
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
            recyclerView.setPullToRefreshEnable(VeeuConstant.FeedsType.FOR_YOU.equals(getPageTypeForFetchDocs()) || VeeuConstant.FeedsType.CHANNEL.equals(getPageTypeForFetchDocs()));
            recyclerView.setLoadingMoreEnable(true);
        }
    }

    /**
     * Returns -1 when the adapter is empty or missing, as well as when the item is absent.
     */
    private int indexOfItem(FeedsBaseItem item) {
        return !hasAdapterItems() ? -1 : adapter.getItems().indexOf(item);
    }


    private boolean hasAdapterItems() {
        return adapter != null && adapter.getItems() != null && adapter.getItems().size() != 0;
    }

    /**
     * Always scrolls to the top, but starts a refresh only when no request is in flight. The
     * full-screen header is re-enabled only if it was enabled before.
     */
    public void scrollToTop() {
        scrollToPosition(0);
        if (!isLoading) {
            recyclerView.startRefresh();
            if (fullScreenHeaderEnabled) {
                setFullScreenHeaderEnable(true);
            }
        }
    }

    /**
     * The flag is kept even when the recycler does not exist yet.
     */
    public void setFullScreenHeaderEnable(boolean result) {
        fullScreenHeaderEnabled = result;
        if (recyclerView != null) {
            recyclerView.setFullScreenHeaderEnable(result);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onChanged(@Nullable Object o) {
        logChanged((HashMap<String, Object>) o);
    }

    public void logChanged(@Nullable HashMap<String, Object> o) {
        Logger.info(String.format("%s_%s", "onChanged", TAG), "info = [%s]", o);
    }

    @Override
    public void onPageDestroy() {
        if (feedsFetcher != null) {
            feedsFetcher.clear();
        }
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        if(FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.cleanPage(niagaraPageKey);
        }
    }

    @Override
    public void onScrollToPosition(int dy) {
        if (dy == RecyclerView.SCROLL_STATE_IDLE) {
            fetchFeeds("2", FALLOW);
        }
    }

    /**
     * 1. findFirstVisibleItemPosition() findLastVisibleItemPosition()
     * 2. as first one and last footer may exists, need to set as real value
     */
    private void reportImpression(@NonNull LinearLayoutManager layoutManager) {
        Logger.debug("pokertest", "==============start=================");
        // Trace with a header, first 0 and last 4: first moves to 1, the data index becomes 0 and
        // the count is 4 - 1 + 1 = 4. If the child at the last index is a RefreshFooter, the count
        // drops to 3. A negative first position is clamped to 0 beforehand.
        int firstVisibleIndex;
        if (layoutManager.findFirstVisibleItemPosition() < 0) {
            firstVisibleIndex = 0;
        } else {
            firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
        }
        int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
        if (adapter.hasHeader()) {// for first item exists
            if (firstVisibleIndex == 0) {// include the first item
                if (1 <= lastVisibleIndex) {
                    firstVisibleIndex = 1;
                } else {
                    firstVisibleIndex = lastVisibleIndex;
                }
            }
        }
        int realFirstIndex;
        int realVisibleCount;
        if (adapter.hasHeader()) {
            realFirstIndex = firstVisibleIndex - 1;
        } else {
            realFirstIndex = firstVisibleIndex;
        }
        realVisibleCount = lastVisibleIndex - firstVisibleIndex + 1;
        Logger.debug("pokertest", String.format("firstVisibleIndex=%s, lastVisibleIndex=%s, firstRelativeIndex=%s," +
                        " lastRelativeIndex=%s, viewCount=%s",
                firstVisibleIndex, lastVisibleIndex, firstVisibleIndex, lastVisibleIndex, realVisibleCount));
        View lastView = this.recyclerView.getChildAt(lastVisibleIndex);
        if (lastView != null && lastView instanceof RefreshFooter) {
            realVisibleCount--;
            Logger.debug("pokertest", String.format("RefreshFooter position=%s", lastVisibleIndex - 1));
        }
        Logger.debug("pokertest", String.format("firstDataIndex=%s, viewCount=%s", realFirstIndex, realVisibleCount));
        Logger.debug("pokertest", "==============end=================");

        FeedsImpressionItem feedsImpressionItem = new FeedsImpressionItem(realFirstIndex,
                realVisibleCount, (List) adapter.getItems(), getPageTypeForLog(), System.currentTimeMillis());
        // Only the index arithmetic runs here; the tracker calls are posted to the main-looper
        // handler, so they run after the current scroll callback returns.
        handler.post(() -> reportImpressionItem(feedsImpressionItem));
    }

    /**
     * Tracks impressions per page type: Related pages use the recommend-show event, Channel pages
     * add channelId, and all others use the generic item-show event. Every impression is then
     * passed to the recorder.
     */
    private void reportImpressionItem(FeedsImpressionItem feedsImpressionItem) {
        Log.d(TAG, "MSG_RECORD_IMPRESSION");
        MonitorAssist.logFeedsShown(feedsImpressionItem.getVisibleCount(), feedsImpressionItem.getFirstVisibleIndex(), feedsImpressionItem.getFeedsBaseItem(), feedsImpressionItem.getFeedsType().toString(), feedsImpressionItem.getTimestamp());
        if (VeeuConstant.FeedsType.RELATED.equals(getPageTypeForFetchDocs())) {
            VeeuApplicationTracker.getIns().onRecordRecommendItemShow(feedsImpressionItem.getFirstVisibleIndex(), feedsImpressionItem.getVisibleCount(), feedsImpressionItem.getFeedsBaseItem(), ActivityUtils.getActivity(NoVideoFeedsListView.this).getClass().getName(), "description_docs", System.currentTimeMillis());
        } else if (VeeuConstant.FeedsType.CHANNEL.equals(getPageTypeForFetchDocs())) {
            VeeuApplicationTracker.getIns().onDiscoveryChannelImpression(feedsImpressionItem.getFirstVisibleIndex(), feedsImpressionItem.getVisibleCount(), feedsImpressionItem.getFeedsBaseItem(), ActivityUtils.getActivity(NoVideoFeedsListView.this).getClass().getName(), channelId, System.currentTimeMillis());
        } else {
            VeeuApplicationTracker.getIns().onRecordItemShow(feedsImpressionItem.getFirstVisibleIndex(), feedsImpressionItem.getVisibleCount(), feedsImpressionItem.getFeedsBaseItem(), ActivityUtils.getActivity(NoVideoFeedsListView.this).getClass().getName(), System.currentTimeMillis());
        }
        imprRecorder.onRecord(feedsImpressionItem);
    }

    /**
     * The four item hooks are read once, in initRecyclerView. A null header or custom item is
     * simply not inserted by addFirstItems.
     */
    protected abstract FeedsBaseItem getEmptyViewItem();

    protected abstract FeedsBaseItem getErrorViewItem();

    protected abstract FeedsBaseItem getHeaderItem();

    protected abstract FeedsBaseItem getCustomItem();

    /**
     * Drives dedupe logging, the toast and pull-to-refresh rules, impression routing, and the type
     * sent to the fetcher.
     */
    protected abstract VeeuConstant.FeedsType getPageTypeForFetchDocs();

    /**
     * Selects the adapter constructor used in initRecyclerView and names the page in monitoring
     * and tracker events.
     */
    protected abstract VeeuConstant.FeedsType getPageTypeForLog();

    /**
     * This and the next two hooks are copied into the adapter and every impression and preload
     * event, so they must already return values while the constructor is still running.
     */
    protected abstract String getPageId();

    protected abstract String getFrom();

    protected abstract String getBlock();

}
