/*
 * A full-screen, vertically paged feed of short videos and native ads, built as a RelativeLayout
 * whose subclasses supply the feed hooks and the ad slot id. Batches come from a FeedsFetcher
 * through fetchFeeds and arrive in onFeedsListSuccess or onFeedsListError. A successful batch is
 * deduplicated, filtered, optionally interleaved with ads, and then appended to the adapter, or
 * swapped in on pull-down refresh, with a footer item kept last. Whenever scrolling settles, the
 * view reports impressions, activates the settled item in autoPlayVideo and prefetches near the
 * end of the list. The shared state is the refreshMode string, the isFetching guard, the
 * feedsCount offset and weak references to the one active video and the one active ad. initViews
 * must run before initRecyclerView, because it binds the views and creates the fetcher.
 */
package com.daltedex.veeu.main.immersion.view.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltedex.business.bbase;
import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.base.adapter.BaseRecyclerViewAdapter;
import com.daltedex.veeu.feeds.model.NewsFeedsFlow;
import com.daltedex.veeu.feeds.view.items.AdNativeItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.FeedsImpressionItem;
import com.daltedex.veeu.feeds.view.items.ImmersiveAdNativeItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.widget.RefreshFooter;
import com.daltedex.veeu.feeds.view.widget.RefreshHeader;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.immersion.adapter.ImmersiveListAdapterV2;
import com.daltedex.veeu.main.immersion.view.items.ImmersiveFooterItem;
import com.daltedex.veeu.main.immersion.view.viewholder.FullscreenImmersiveAdItemHolder;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanViewModel;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountSession;
import unnamed.FeedsCallback;
import unnamed.FeedsFetcher;
import unnamed.FollowStateObserver;
import unnamed.AbsFullScreenVideoClickListener;
import unnamed.VideoPlayerCallback;
import unnamed.PreferenceStore;
import unnamed.DisplayUtil;
import unnamed.FeatureSwitch;
import unnamed.MonitorAssist;
import unnamed.StatusBarHelper;
import unnamed.Logger;
import unnamed.ToastUtils;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;

import veeu.watch.funny.video.vlog.moment.R;

public abstract class AbsFullScreenVideoListView extends RelativeLayout
                                                 implements RecyclerView.RecyclerListener, FeedsCallback,
                                                            VideoPlayerCallback,
                                                            BaseRecyclerViewAdapter.PositionChangedListener,
                                                            Observer {
    /**
     * Feed type sent with every fetch. RELATED also sends the first video's doc id and the
     * need_pick flag. CLICK_FEEDBACK makes fetchFeeds return without making a request.
     */
    protected VeeuConstant.FeedsType feedsType = VeeuConstant.FeedsType.RELATED;
    /**
     * Cleared by the first layout pass that has items, so the first-load impression and autoplay
     * happen only once.
     */
    protected boolean isFirstLoad = true;
    /**
     * Adapter position of the video the player reports as playing. It is -1 after completion,
     * error or auto-completion, and pauseCurrentVideo and resumeVideo act only when it is 0 or
     * more.
     */
    protected int playingPosition = -1;
    /**
     * Set only by onStartPlay and never reset to -1, so resumeVideo can still reactivate this item
     * after playback has ended.
     */
    protected int previousPlayedPosition = -1;
    /**
     * Bound to the looper of the thread that constructs the view. It only carries the load-more
     * timeout, so removeCallbacksAndMessages(null) cancels just that timer.
     */
    protected Handler uiHandler = new Handler();
    //加载更多动画的状态
    protected final int STATE_IDLE = 0;
    protected final int STATE_CANCELED = 1;
    protected final int STATE_ENDED = 2;
    protected final int STATE_STARTED = 3;
    protected final int STATE_REPEATED = 4;
    /**
     * Written by animatorListener for both the slide-in and the spin animations, and reset to IDLE
     * by resetLoadMore and by the 5 s timeout. showLoadMoreAnimation starts a new run only from
     * IDLE, ENDED or CANCELED.
     */
    protected int loadingViewState = STATE_IDLE;
    /**
     * Sent as the prev_page extra on every fetch, even when it is null.
     */
    protected String prevPage;
    protected boolean needPick = false;
    /**
     * Set to "0" on init and on retry, "1" for a load-more from the footer drag or from preFetch,
     * and "2" for pull-down refresh. "2" makes onFeedsListSuccess replace the list instead of
     * appending to it, and "0" with a logged-out user skips the first-load autoplay.
     */
    protected String refreshMode = "0";
    /**
     * Inflated from mFetchErrorViewStub on the first error and reused after that.
     */
    View errorView;
    @BindView (R.id.list_loading)
    ImageView mListLoading;
    @BindView (R.id.list_load_more)
    ImageView mListLoadMore;
    @BindView (R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView (R.id.refresh_layout)
    StoryRefreshLayout mRefreshLayout;
    @BindView(R.id.immersive_fetch_error_view_stub)
    ViewStub mFetchErrorViewStub;
    /**
     * Created in initRecyclerView; the fetch callbacks and player callbacks dereference it, so
     * they assume initRecyclerView has run.
     */
    protected ImmersiveListAdapterV2 adapter;
    protected LinearLayoutManager layoutManager;
    /**
     * Held weakly so that an item dropped from the adapter can be collected. A cleared reference
     * is treated the same as having no active video.
     */
    protected WeakReference<VeeuVideoItem> currentActiveVideoRef;
    /**
     * onPause deactivates this ad but keeps the reference, so refreshVisibleItems can reactivate
     * the same ad later; clearCurrentActiveAdItem drops it.
     */
    protected WeakReference<AdNativeItem> currentActiveAdRef;
    protected ObjectAnimator loadMoreAnimator;
    protected ViewPropertyAnimator loadMoreViewAnimator;
    protected FollowStateObserver commentInputListener;
    /**
     * Playback offset set through setPlayedPosition. resumeVideo applies it when only
     * previousPlayedPosition is known.
     */
    protected long playedPosition;
    protected String channelId;
    /**
     * When present, its post's doc id is added to RELATED fetches.
     */
    protected VeeuVideoItem firstVideo;
    /**
     * Offset passed to the fetcher. It grows by each successful batch size after ad insertion and
     * is reset to 0 on pull-down refresh.
     */
    protected int feedsCount;
    /**
     * True from the request until either fetch callback. While set it blocks further fetches and
     * makes showLoading do nothing.
     */
    protected boolean isFetching;
    protected FeedsFetcher presenter;
    protected VeeuActivity activity;
    protected ImpressionHandler impressionHandler;
    private PagerSnapHelper snapHelper;
    private PostBeanViewModel viewModel;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle means the pager snap has settled on an item. Impressions are counted first,
            // then the settled item is activated, and only then does the subclass hook run.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Logger.i(AbsFullScreenVideoListView.class, "SCROLL_STATE_IDLE");
                reportImpression(layoutManager);
                autoPlayVideo();
                onScrollIdle();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // On every scroll frame, each video item above the first visible position is
            // deactivated, so nothing scrolled off the top stays active.
            int firstCompletelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastCompletelyVisiblePosition = layoutManager.findLastVisibleItemPosition();

            for (int i = 0; i < firstCompletelyVisiblePosition; i++) {
                FeedsBaseItem item = adapter.getItems().get(i);
                if (item instanceof VeeuVideoItem) {
                    ((VeeuVideoItem) item).deActivate();
                }
            }

            // Drops the active video once its position leaves the visible range. For example, if
            // position 3 is playing and 4..5 are visible, it is cleared.
            if (playingPosition != -1 && (firstCompletelyVisiblePosition > playingPosition || lastCompletelyVisiblePosition < playingPosition)) {
                clearCurrentActiveItem();
            }
        }
    };
    private View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // While dragging, the footer (view type 2001) being the last visible item starts a
                // load-more with the sliding spinner.
                int lastCompletelyVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // 2001: 列表底部 footer 的 view type
                if (adapter != null && adapter.getItemViewType(lastCompletelyVisiblePosition) == 2001) {
                    refreshMode = "1";
                    // The isFetching guard in fetchFeeds keeps repeated ACTION_MOVE events from
                    // firing more than one request at a time.
                    fetchFeeds(12, true);
                    // Moves the list 50 dp back toward the top after triggering the load.
                    mRecyclerView.smoothScrollBy(0, -DisplayUtil.dpToPx(50));
                }
                break;
            default:
                break;
            }
            // Returning false leaves the event to the RecyclerView, so normal dragging and
            // flinging continue.
            return false;
        }
    };
    /**
     * Shared by the slide-in ViewPropertyAnimator and the spin ObjectAnimator, so loadingViewState
     * reflects whichever of them reported last.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            loadingViewState = STATE_STARTED;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            loadingViewState = STATE_ENDED;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            loadingViewState = STATE_CANCELED;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            loadingViewState = STATE_REPEATED;
        }
    };

    /**
     * The impression handler keeps only a weak reference to the activity, so queued impression
     * messages do not hold it.
     */
    public AbsFullScreenVideoListView(VeeuActivity activity) {
        super(activity);
        this.activity = activity;
        impressionHandler = new ImpressionHandler(activity);
    }

    /**
     * Called on both fetch success and failure, right after the full-screen spinner is hidden.
     */
    protected abstract void onFeedsFetched();

    /**
     * Runs after the impression report and autoplay on every scroll-idle.
     */
    protected abstract void onScrollIdle();

    protected abstract void onHeaderRefresh();

    protected abstract void onFooterLoadMore();

    /**
     * Ad slot id used for ad prefetching, as the adapter's ad position, for ad insertion and for
     * the ad-should-show records.
     */
    protected abstract int getImmersiveAdId();

    protected void initViews() {
        // Inflated without a parent and then added with MATCH_PARENT params so it fills this view.
        // Binding against rootView fills the @BindView fields that every later method uses.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.veeu_immersive_layout_v2, null);
        addView(rootView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, rootView);
        refreshMode = "0";
        mListLoadMore.setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new StoryRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                onHeaderRefresh();
            }

            @Override
            public void onLoadMore() {
                onFooterLoadMore();
            }

            @Override
            public void onPullDownRefresh() {
                // Pull-down refresh returns to the top, switches to mode "2" and resets the offset
                // to 0, so the fetch starts from scratch and the result replaces the list.
                mRecyclerView.scrollToPosition(0);
                refreshMode = "2";
                feedsCount = 0;
                fetchFeeds(12, false);
            }
        });

        // The presenter has to exist before the first fetchFeeds call. The view model registers
        // this view as an observer for the activity's lifetime.
        initPresenter();
        initViewModel();
        // After a comment is posted, the visible rows are rebound with the "Like" payload. For
        // example, first 3 and last 4 rebinds 2 items starting at 3. post defers the rebind to a
        // later UI-thread message.
        LiveEventBus.get().with("msg_post_comment_success", VeeuPostBean.class).observe(activity, bean -> {
            if (adapter != null && layoutManager != null && adapter.getItemCount() > 0) {
                int firstCompletelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastCompletelyVisiblePosition = layoutManager.findLastVisibleItemPosition();

                post(() -> adapter.notifyItemRangeChanged(firstCompletelyVisiblePosition, lastCompletelyVisiblePosition - firstCompletelyVisiblePosition + 1, "Like"));
            }
        });
    }

    protected void initRecyclerView() {
        mRefreshLayout.setProgressViewOffset(true, DisplayUtil.dpToPx(24), DisplayUtil.dpToPx(40));
        // A refresh is triggered once the pull exceeds the status bar height plus 350.
        mRefreshLayout.setDistanceToTriggerSync(StatusBarHelper.getStatusBarHeight(getContext()) + 350);
        layoutManager = new LinearLayoutManager(activity) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                    // Only the first layout that has items enters here. It reports the initial
                    // impression, then autoplays unless this is the initial load ("0") and the
                    // user is not logged in.
                    if (adapter != null && adapter.getItemCount() > 0 && isFirstLoad) {
                        isFirstLoad = false;
                        reportImpression(this);
                        if ("0".equals(refreshMode) && !VeeuApiService.isLogIn()) {
                            return;
                        }
                        autoPlayVideo();
                    }
                } catch (Exception e) {
                    // Both Exceptions and Errors thrown while laying out are only logged, so a
                    // failing layout pass does not propagate out of the layout manager.
                    Logger.d(e);
                } catch (Error e) {
                    Logger.d(e);
                }
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration spaceDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        spaceDecoration.setDrawable(ContextCompat.getDrawable(activity, com.daltedex.veeu.sdk.R.drawable.shape_immersive_decoration));
        mRecyclerView.addItemDecoration(spaceDecoration);
        // SnapHelper.attachToRecyclerView throws if another fling listener is already set, so the
        // snap helper is attached only when there is none. PagerSnapHelper makes each fling settle
        // on a single item.
        if (mRecyclerView.getOnFlingListener() == null) {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mRecyclerView);
        }

        adapter = new ImmersiveListAdapterV2(activity);
        adapter.setVideoPlayerListener(this);
        adapter.setPositionChangedListener(this);
        // Ad position comes from the subclass's slot id.
        adapter.setAdPosition(getImmersiveAdId());

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setOnTouchListener(touchListener);

        // Starts without an active video; a reference left from an earlier setup is deactivated
        // here.
        clearCurrentActiveItem();
    }

    private void initPresenter() {
        presenter = new FeedsFetcher(this);
    }

    /**
     * Deactivates and forgets the active video. It does nothing when there is none or the item was
     * collected.
     */
    private void clearCurrentActiveItem() {

        if (currentActiveVideoRef != null && currentActiveVideoRef.get() != null) {
            Logger.d(AbsFullScreenVideoListView.class, "clearCurrentActiveItem");
            currentActiveVideoRef.get().deActivate();
            currentActiveVideoRef.clear();
        }
    }

    /**
     * Returns true when the reference was empty or collected, or when it pointed to a different
     * item, which is deactivated first. Returns false when the same item is already active;
     * autoPlayVideo uses this to avoid calling setActive twice on it.
     */
    protected boolean setCurrentActiveItem(VeeuVideoItem item) {
        boolean flag = false;
        Logger.d(AbsFullScreenVideoListView.class, "setCurrentActiveItem item = [%s]", item);

        if (currentActiveVideoRef == null || currentActiveVideoRef.get() == null) {
            currentActiveVideoRef = new WeakReference<>(item);
            flag = true;
        } else {
            if (currentActiveVideoRef != null && currentActiveVideoRef.get() != null && currentActiveVideoRef.get() != item) {
                currentActiveVideoRef.get().deActivate();
                currentActiveVideoRef.clear();
                currentActiveVideoRef = new WeakReference<>(item);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Ad counterpart of clearCurrentActiveItem. It deactivates and forgets the active ad.
     */
    private void clearCurrentActiveAdItem() {

        if (currentActiveAdRef != null && currentActiveAdRef.get() != null) {
            Logger.d(AbsFullScreenVideoListView.class, "clearCurrentActiveItem");
            currentActiveAdRef.get().deActivate();
            currentActiveAdRef.clear();
        }
    }

    /**
     * Ad counterpart of setCurrentActiveItem, with the same return rule: false only when the same
     * ad is already active.
     */
    private boolean setCurrentActiveAdItem(AdNativeItem item) {
        boolean flag = false;
        Logger.d(AbsFullScreenVideoListView.class, "setCurrentActiveItem item = [%s]", item);

        if (currentActiveAdRef == null || currentActiveAdRef.get() == null) {
            currentActiveAdRef = new WeakReference<>(item);
            flag = true;
        } else {
            if (currentActiveAdRef != null && currentActiveAdRef.get() != null && currentActiveAdRef.get() != item) {
                currentActiveAdRef.get().deActivate();
                currentActiveAdRef.clear();
                currentActiveAdRef = new WeakReference<>(item);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Requests count items starting at offset feedsCount. isShowLoadMore adds the sliding spinner,
     * which runs only when the request is actually sent.
     */
    protected void fetchFeeds(int count, boolean isShowLoadMore) {
        Logger.i(AbsFullScreenVideoListView.class, "fetchFeeds(%s, %s), pageType = [%s]", count, isShowLoadMore, feedsType.toString());
        if (feedsType == VeeuConstant.FeedsType.CLICK_FEEDBACK) {
            hideLoading();
            return;
        }
        // The ad prefetch runs before the in-flight check, so every call tops up the ad cache even
        // when no feed request is sent.
        prefetchAd();
        // Only one request is in flight at a time; callers that arrive during a fetch are dropped,
        // not queued.
        if (isFetching) {
            return;
        }
        if (isShowLoadMore) {
            showLoadMoreAnimation();
        }
        isFetching = true;
        HashMap<String, String> extras = new HashMap<>();
        if (adapter != null && feedsType == VeeuConstant.FeedsType.RELATED) {
            if (firstVideo != null && firstVideo.getPostBean() != null) {
                extras.put("doc_id", firstVideo.getPostBean().getDoc_id());
            }
        }

        if (needPick && VeeuConstant.FeedsType.RELATED.equals(feedsType)) {
            extras.put("need_pick", "true");
        }

        // prev_page is always included, possibly with a null value.
        extras.put("prev_page", prevPage);

        // An empty or null channelId falls back to the stored default channel.
        presenter.fetch(feedsType, TextUtils.isEmpty(channelId) ? PreferenceStore.getInstance().getDefaultChannelId() : channelId, feedsCount, count, extras);
    }

    /**
     * Requests an ad for this slot only when none is cached.
     */
    private void prefetchAd() {
        int adId = getImmersiveAdId();
        Logger.d(AbsFullScreenVideoListView.class, "############## Prefetching ad id: %d", adId);
        if (!AdFetchManager.hasCachedAd(adId)) {
            AdFetchManager.requestAd(adId);
        }
    }

    /**
     * Recycled holders need no cleanup here.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    /**
     * Copies items into divideItems and puts one ad right after each follow-ad item when the
     * material provider has material for adId. For example, [A, B(follow-ad), C] with material
     * becomes [A, B, ad, C] and returns 1. Without material nothing is inserted.
     */
    private int insertFollowAds(ArrayList<FeedsBaseItem> items, int adId, ArrayList<FeedsBaseItem> divideItems) {
        if (divideItems == null) {
            divideItems = new ArrayList<>();
        }
        int posIndex = 0;
        int insertedCount = 0;
        for (FeedsBaseItem item : items) {
            divideItems.add(item);
            if (!item.isFollowAd()) {
                posIndex++;
                continue;
            }

            IEmbeddedMaterial material = AccountSession.getMaterialProvider().getEmbeddedMaterial(adId);

            if (material != null) {
                Logger.d(AbsFullScreenVideoListView.class, "####### 在本批次位置 " + posIndex + " 插入广告 ");
                // The ad unit comes from the fetch manager, and the material obtained above is
                // then set on it.
                AdNativeItem adMessage = new ImmersiveAdNativeItem(AdFetchManager.fetchOneAdDirect(adId));
                adMessage.getAdUnit().setAd(material);
                divideItems.add(adMessage);
                insertedCount++;
            }
            posIndex++;
        }
        return insertedCount;
    }

    /**
     * Stops loading UI, strips the footer, deduplicates the batch, inserts ads, keeps only short
     * videos among video items, then appends or replaces depending on refreshMode and re-adds the
     * footer.
     */
    @Override
    public void onFeedsListSuccess(NewsFeedsFlow feedsFlow) {
        isFetching = false;

        hideLoading();
        onFeedsFetched();

        showFetchError(false);

        resetLoadMore();

        // The old footer is removed so that new items land above it. It is added back at the end.
        if (adapter.getItemViewType(adapter.getItemCount() - 1) == 2001) {
            adapter.removeItemAt(adapter.getItemCount() - 1);
        }

        // A clear-cache flag wipes the list for every feed type except RELATED.
        if (feedsFlow.isClear_cache() && feedsType != VeeuConstant.FeedsType.RELATED) {
            Logger.w(AbsFullScreenVideoListView.class, "clear cache on [%s]", feedsType.toString());
            clearCurrentActiveItem();
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        Logger.i(AbsFullScreenVideoListView.class, "feedsFlow.isClear_cache() = [%s]", feedsFlow.isClear_cache());
        ArrayList<FeedsBaseItem> items = feedsFlow.getNewsItemList();
        // Deduplication runs before the empty check, so a batch made only of duplicates ends in
        // the time-out toast.
        removeDuplicateItems(items);
        if (items == null || items.size() == 0) {
            ToastUtils.show(activity, getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_request_time_out));
            return;
        }

        ArrayList<FeedsBaseItem> adItems = new ArrayList<>();
        // When dynamic insertion is on, the batch is replaced by the copy with ads inserted.
        if (FeatureSwitch.getEnableImmAdDynamicInsert()) {
            int insertedCount = insertFollowAds(items, getImmersiveAdId(), adItems);
            Logger.d(AbsFullScreenVideoListView.class, "############## ImmersiveList inserted ad count: : " + insertedCount);
            items = adItems;
        }


        // The offset grows by the whole batch after ad insertion, including video items that the
        // loop below skips.
        int updatedCount = items.size();
        feedsCount += updatedCount;
        Logger.d(AbsFullScreenVideoListView.class, "updatedCount = [%s], items = [%s]", updatedCount, items.size());

        List<FeedsBaseItem> downItems2 = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            FeedsBaseItem item = items.get(i);

            // Video items are tagged with the feed type and host activity. Those without a post or
            // whose content type is not short_video are dropped; other item kinds pass through.
            if (item instanceof VeeuVideoItem) {
                VeeuVideoItem videoItem = (VeeuVideoItem) item;
                videoItem.setPageType(feedsType);
                videoItem.setPage(activity.getClass().getName());

                // 只保留短视频
                if (videoItem.getPostBean() == null || !"short_video".equalsIgnoreCase(videoItem.getPostBean().getContent_type())) {
                    continue;
                }
            }
            // Every kept item gets view type 2.
            item.setItemViewType(2);

            if (!"2".equalsIgnoreCase(refreshMode)) {

                // On the initial load of a logged-in user, batch index 0 is flagged to activate.
                // If that item was skipped, no item is flagged.
                if (i == 0 && "0".equals(refreshMode) && VeeuApiService.isLogIn() && item instanceof VeeuVideoItem) {
                    ((VeeuVideoItem) item).setNeedActive(true);
                }
                adapter.addItem(item);
            } else {
                // On pull-down refresh, kept items are collected into a separate list, with batch
                // index 0 flagged to activate.
                if (i == 0 && item instanceof VeeuVideoItem) {
                    ((VeeuVideoItem) item).setNeedActive(true);
                }
                downItems2.add(item);
            }
        }
        //下拉刷新时替换列表内容并回到顶部
        if ("2".equalsIgnoreCase(refreshMode)) {
            // Pull-down refresh stops whatever is playing, replaces the whole list with the new
            // batch, returns to the top and makes its first video the active item.
            deactivatePreviousVideo();
            Logger.w(AbsFullScreenVideoListView.class, "MODE_DOWN_REFRESH clear cache on [%s]", feedsType.toString());
            adapter.clearItems();
            adapter.addItems(0, downItems2);
            adapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
            if (adapter.getItems() != null) {
                ArrayList<FeedsBaseItem> data = adapter.getItems();
                if (data != null && data.size() > 0 && data.get(0) != null && data.get(0) instanceof VeeuVideoItem) {
                    setCurrentActiveItem((VeeuVideoItem) data.get(0));
                }
            }
        } else {
            // Appended items are shown by a full data-set change.
            adapter.notifyDataSetChanged();
        }

        // Keeps exactly one footer as the last item.
        if (adapter.getItemViewType(adapter.getItemCount() - 1) != 2001) {
            adapter.addItem(new ImmersiveFooterItem());
        }
    }

    /**
     * Removes the footer, stops loading UI and shows the error view only when the list is empty,
     * so a failed load-more keeps the current items visible.
     */
    @Override
    public void onFeedsListError() {
        Logger.e(AbsFullScreenVideoListView.class, "fetch news error!!");

        if (adapter != null && adapter.getItemCount() > 0 && adapter.getItemViewType(adapter.getItemCount() - 1) == 2001) {
            adapter.removeItemAt(adapter.getItemCount() - 1);
        }

        hideLoading();
        onFeedsFetched();

        showFetchError(adapter == null || adapter.getItemCount() == 0);

        // Releasing the guard lets the next fetchFeeds call through.
        isFetching = false;

        if (adapter.getItemViewType(adapter.getItemCount() - 1) != 2001 && "0" != refreshMode) {
            adapter.addItem(new ImmersiveFooterItem());
        }
    }

    /**
     * Stops both active references and also deactivates the first visible item when it is a video,
     * so the on-screen video stops even if the reference was already cleared. It returns early for
     * an empty adapter or an out-of-range position.
     */
    protected void deactivatePreviousVideo() {
        Logger.i(AbsFullScreenVideoListView.class, "deactivatePreviousVideo() " + this.hashCode());
        clearCurrentActiveItem();
        clearCurrentActiveAdItem();
        if (adapter == null || adapter.getItems() == null) {
            return;
        }
        if (adapter.getItemCount() <= 0) {
            return;
        }
        int firstCompletelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        if (firstCompletelyVisiblePosition < 0 || firstCompletelyVisiblePosition >= adapter.getItems().size()) {
            return;
        }

        ArrayList<FeedsBaseItem> data = adapter.getItems();
        if (data != null && data.size() > firstCompletelyVisiblePosition) {
            FeedsBaseItem item = data.get(firstCompletelyVisiblePosition);
            if (item != null && item instanceof VeeuVideoItem) {
                ((VeeuVideoItem) item).deActivate();
            }
        }
    }

    /**
     * The stub is inflated on the first error and the same view is shown or hidden after that. The
     * retry button's click listener is set again on each show.
     */
    protected void showFetchError(boolean need) {
        if (need) {
            if (errorView == null) {
                errorView = mFetchErrorViewStub.inflate();
            }
            errorView.setVisibility(View.VISIBLE);
            errorView.findViewById(com.daltedex.veeu.login.R.id.tv_retry).setOnClickListener(new AbsFullScreenVideoClickListener(this));
        } else if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the error, shows the spinner and refetches as an initial load. showLoading runs before
     * fetchFeeds because it does nothing while isFetching is true.
     */
    public final void onRetry(View view) {
        showFetchError(false);
        showLoading();
        refreshMode = "0";
        fetchFeeds(12, false);
    }

    /**
     * Does nothing while a fetch is running. Otherwise it hides the error view and restarts the
     * spinner from scratch.
     */
    protected void showLoading() {
        if (isFetching) {
            return;
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (mListLoading != null) {
            mListLoading.setVisibility(View.VISIBLE);
            mListLoading.clearAnimation();
            AnimationUtil.createSpinAnimator(mListLoading).start();
        }
    }

    protected void hideLoading() {
        if (mListLoading != null) {
            mListLoading.clearAnimation();
            mListLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Removes from items every entry already in the adapter (compared by equals) and reports them
     * to the tracker. It returns without changes when either list is empty or null.
     */
    protected void removeDuplicateItems(ArrayList<FeedsBaseItem> items) {
        ArrayList<FeedsBaseItem> finalItems = adapter.getItems();
        if (finalItems == null || finalItems.size() == 0) {
            return;
        }
        if (items == null || items.size() == 0) {
            return;
        }

        ArrayList<FeedsBaseItem> duplicated = new ArrayList<>();
        // Walking backwards means removing index i does not shift entries that are still to be
        // checked. For example, [X, Y, Z] with Y already listed leaves [X, Z].
        for (int i = items.size() - 1; i >= 0; i--) {
            if (finalItems.contains(items.get(i))) {
                Logger.w(AbsFullScreenVideoListView.class, "duplicate # " + items.get(i));

                duplicated.add(items.get(i));
                items.remove(i);
            }
        }

        // The tracker is called even when the duplicates list is empty.
        VeeuApplicationTracker.getIns().duplicatedImpression(duplicated, System.currentTimeMillis());
    }

    /**
     * Turns the visible range into a start index and a count of items shown by at least half, then
     * queues message 101 for the impression handler. For example, first 5 and last 6 start at
     * index 4 with count 2 before any adjustment.
     */
    protected void reportImpression(@NonNull LinearLayoutManager layoutManager) {
        int firstCompletelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastCompletelyVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // Index 0 stays 0; any other first position is shifted back by one.
        int firstVisibleIndex = firstCompletelyVisiblePosition == 0 ? 0 : firstCompletelyVisiblePosition - 1;
        // beginIndex and endIndex are child indices inside the RecyclerView, not adapter
        // positions.
        int visibleCount = lastCompletelyVisiblePosition - firstCompletelyVisiblePosition + 1;
        int beginIndex = 0;
        int endIndex = visibleCount - 1;
        // A refresh header or footer child is excluded from the count.
        if (mRecyclerView.getChildAt(0) instanceof RefreshHeader) {
            beginIndex++;
            visibleCount--;
        }
        if (mRecyclerView.getChildAt(endIndex) instanceof RefreshFooter) {
            endIndex--;
            visibleCount--;
        }
        View firstCompletelyVisibleView = mRecyclerView.getChildAt(beginIndex);
        View lastCompletelyVisibleView = mRecyclerView.getChildAt(endIndex);
        // A top child scrolled more than half of its height above the padded top is not counted,
        // and the start index moves to the next item.
        if (firstCompletelyVisibleView != null && mRecyclerView.getPaddingTop() - firstCompletelyVisibleView.getTop() > firstCompletelyVisibleView.getHeight() / 2) {
            beginIndex++;
            firstVisibleIndex++;
            visibleCount--;
        }
        if (lastCompletelyVisibleView != null) {
            // Distance by which the last child's bottom extends past the padded content height.
            // For example, with a content height of 1800, a bottom of 2700 and a height of 1800
            // the overflow is 900, which is not more than half, so the child still counts.
            int childBottomMinBottom = lastCompletelyVisibleView.getBottom() - (mRecyclerView.getBottom() - mRecyclerView.getPaddingBottom() - (mRecyclerView.getTop() + mRecyclerView.getPaddingTop()));
            if (childBottomMinBottom > lastCompletelyVisibleView.getHeight() / 2) {
                visibleCount--;
            }
        }
        FeedsImpressionItem item = new FeedsImpressionItem(firstVisibleIndex, visibleCount, adapter.getItems(), feedsType, System.currentTimeMillis());
        // 101: 记录曝光的消息
        Message msg = Message.obtain(impressionHandler, 101, item);

        // Sent through a Handler, so logging happens on a later looper turn with the values
        // captured here.
        impressionHandler.sendMessage(msg);
    }

    /**
     * Null when no video is active or the item was collected.
     */
    public VeeuVideoItem getCurrentActiveVideo() {
        return currentActiveVideoRef != null ? currentActiveVideoRef.get() : null;
    }

    /**
     * Makes the item at position the active video and records position both as playing and as last
     * started.
     */
    @Override
    public void onStartPlay(int position) {
        Logger.d(AbsFullScreenVideoListView.class, "onStartPlay position = [%s]", position);
        if (adapter != null && adapter.getItems() != null && position >= 0) {
            ArrayList<FeedsBaseItem> data = adapter.getItems();
            if (data != null && data.size() > position && data.get(position) instanceof VeeuVideoItem) {
                setCurrentActiveItem((VeeuVideoItem) data.get(position));
            }
        }
        playingPosition = position;
        previousPlayedPosition = position;
    }

    /**
     * Same activation as onStartPlay, but only the playing position is updated.
     */
    @Override
    public void onPrepared(int position, int orientation) {
        Logger.d(AbsFullScreenVideoListView.class, "onPrepared position = [%s], screenDirection = [%s]", position, orientation);
        if (adapter != null && adapter.getItems() != null && position >= 0) {
            ArrayList<FeedsBaseItem> data = adapter.getItems();
            if (data != null && data.size() > position && data.get(position) instanceof VeeuVideoItem) {
                setCurrentActiveItem((VeeuVideoItem) data.get(position));
            }
        }
        playingPosition = position;
    }

    /**
     * Ends playback tracking. After the first video finishes, it shows the swipe-up hint once.
     */
    @Override
    public void onAutoCompletion(int position, int orientation) {
        boolean flag = PreferenceStore.getInstance().getBoolean("KEY_SWIPE_UP_TIPS", true);
        Logger.d(AbsFullScreenVideoListView.class, "onAutoCompletion position = [%s], screenDirection = [%s] show swipe tips = [%s]", position, orientation, flag);
        playingPosition = -1;
        //上滑提示只提示一次
        if (position == 0 && flag) {
            // The preference is written before showing the hint, so the hint appears at most once
            // even if the steps below are cut short.
            PreferenceStore.getInstance().putBoolean("KEY_SWIPE_UP_TIPS", false);
            if (getCurrentActiveVideo() != null && getCurrentActiveVideo().getImmersiveSwipeUpTipsLayout() != null) {
                getCurrentActiveVideo().getImmersiveSwipeUpTipsLayout().setVisibility(View.VISIBLE);
                // Scrolls 160 dp, then 146 dp more after 1200 ms, and hides the hint 750 ms after
                // that. Each delayed step checks the active video again, because it may have
                // changed or been collected by then.
                mRecyclerView.smoothScrollBy(0, DisplayUtil.dpToPx(160));
                postDelayed(() -> {
                    if (mRecyclerView != null) {
                        mRecyclerView.smoothScrollBy(0, DisplayUtil.dpToPx(146));
                    }
                    if (getCurrentActiveVideo() != null && getCurrentActiveVideo().getImmersiveSwipeUpTipsLayout() != null) {
                        getCurrentActiveVideo().getImmersiveSwipeUpTipsLayout().postDelayed(() -> {
                            if (getCurrentActiveVideo() != null && getCurrentActiveVideo().getImmersiveSwipeUpTipsLayout() != null) {
                                getCurrentActiveVideo().getImmersiveSwipeUpTipsLayout().setVisibility(View.GONE);
                            }
                        }, 750);
                    }
                }, 1200);
            }
        }
    }

    /**
     * Stores the finished playback time on the active video.
     */
    @Override
    public void onCompletion(int position, int screenDirection, long currentPlayedTime) {
        Logger.d(AbsFullScreenVideoListView.class, "onCompletion position = [%s], screenDirection = [%s], currentPlayTime = %s",
                position, screenDirection, currentPlayedTime);
        playingPosition = -1;
        if (currentActiveVideoRef != null && currentActiveVideoRef.get() != null) {
            currentActiveVideoRef.get().setPlayedPosition(currentPlayedTime);
        }
    }

    /**
     * Only ends playback tracking; the item stays active.
     */
    @Override
    public void onError(int position, int screenDirection) {
        Logger.d(AbsFullScreenVideoListView.class, "onError position = [%s], screenDirection = [%s}", position, screenDirection);
        playingPosition = -1;
    }

    /**
     * Full-screen and buffering events need no handling here.
     */
    @Override
    public void onEnterFullScreen() {

    }

    @Override
    public void onBufferStart(int position, long what, long extra) {

    }

    @Override
    public void onBufferEnd(int position, long what, long extra, long duration) {

    }

    @Override
    public void onRestoreFromFullScreen(int position, int screenDirection, boolean isCompleted) {
        Logger.d(AbsFullScreenVideoListView.class, "onRestoreFromFullScreen position = [%s], screenDirection = [%s], isPlayCompleted",
                position, screenDirection, isCompleted);
    }

    @Override
    public void onTouchVideoPlayer(int position, int screenDirection) {
        Logger.d(AbsFullScreenVideoListView.class, "onTouchVideoPlayer position = [%s], screenDirection = [%s]", position, screenDirection);
    }

    /**
     * Resumes the active video and ad, then rebinds the visible rows with the "Like" payload. The
     * range is read now, and the rebind is posted to run later.
     */
    public void refreshVisibleItems() {
        resumeVideo();
        activateCurrentAdItem();
        if (adapter == null || layoutManager == null || adapter.getItemCount() <= 0) {
            return;
        }
        int firstCompletelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastCompletelyVisiblePosition = layoutManager.findLastVisibleItemPosition();
        post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemRangeChanged(firstCompletelyVisiblePosition, lastCompletelyVisiblePosition - firstCompletelyVisiblePosition + 1, "Like");
            }
        });
    }

    /**
     * Reactivates the ad kept by onPause.
     */
    private void activateCurrentAdItem() {
        if (currentActiveAdRef != null && currentActiveAdRef.get() != null) {
            currentActiveAdRef.get().setActive();
        }
    }

    /**
     * Resumes the playing item if one is known. Otherwise it restores the last started item at
     * playedPosition and activates it again.
     */
    private void resumeVideo() {
        Logger.d(AbsFullScreenVideoListView.class, "resumeVideo(mPlayingPosition = [%s], mPreviousPlayedItem = [%s])",
                playingPosition, previousPlayedPosition);
        if (adapter != null && adapter.getItems() != null) {
            Logger.d(AbsFullScreenVideoListView.class, "adapter item count = [%s]", adapter.getItemCount());
            if (playingPosition > -1) {
                ArrayList<FeedsBaseItem> data = adapter.getItems();
                if (data != null && data.size() > playingPosition && data.get(playingPosition) != null
                        && data.get(playingPosition) instanceof VeeuVideoItem) {
                    VeeuVideoItem item = (VeeuVideoItem) data.get(playingPosition);
                    setCurrentActiveItem(item);
                    item.resumeVideo();
                }
            } else if (previousPlayedPosition > -1) {
                ArrayList<FeedsBaseItem> data = adapter.getItems();
                if (data != null && data.size() > previousPlayedPosition && data.get(previousPlayedPosition) != null
                        && data.get(previousPlayedPosition) instanceof VeeuVideoItem) {
                    VeeuVideoItem item = (VeeuVideoItem) data.get(previousPlayedPosition);
                    setCurrentActiveItem(item);
                    // This item restarts from the externally supplied offset, not from its own
                    // stored position.
                    item.setPlayedPosition(playedPosition);
                    item.setActive();
                }
            }
        }
    }

    /**
     * Pauses the playing video and deactivates the ad, keeping both references for a later
     * refreshVisibleItems.
     */
    public void onPause() {
        Logger.d(AbsFullScreenVideoListView.class, "onPause()");
        pauseCurrentVideo();
        deactivateCurrentAdItem();
    }

    private void deactivateCurrentAdItem() {
        if (currentActiveAdRef != null && currentActiveAdRef.get() != null) {
            currentActiveAdRef.get().deActivate();
        }
    }

    /**
     * Does nothing unless playingPosition points inside the list. The item at that position
     * becomes the active one before being paused.
     */
    private void pauseCurrentVideo() {
        if (playingPosition < 0
                || adapter.getItems() == null
                || adapter.getItems().size() == 0
                || playingPosition >= adapter.getItems().size()) {
            return;
        }
        VeeuVideoItem item = null;
        if (playingPosition > -1) {
            ArrayList<FeedsBaseItem> data = adapter.getItems();
            if (data != null && data.size() > playingPosition && data.get(playingPosition) != null
                    && data.get(playingPosition) instanceof VeeuVideoItem) {
                item = (VeeuVideoItem) data.get(playingPosition);
                setCurrentActiveItem(item);
            }
        }
        if (item != null) {
            Logger.d(AbsFullScreenVideoListView.class, "pauseVideo() title = [%s]", item.getPostBean().getTitle());
            item.pauseVideo();
        }
    }

    /**
     * True only when an active video exists and its player reports that it is playing.
     */
    public boolean isVideoPlaying() {
        VeeuVideoItem currentActiveVideo = getCurrentActiveVideo();
        return currentActiveVideo != null && currentActiveVideo.getVideoPlayer() != null && currentActiveVideo.getVideoPlayer().isPlaying();
    }

    /**
     * Slides the small spinner up 65 dp over 400 ms and then spins it. A 5 s timer hides it unless
     * resetLoadMore runs first. It does nothing while the state is STARTED or REPEATED.
     */
    private void showLoadMoreAnimation() {
        Logger.d(AbsFullScreenVideoListView.class, "loading mCurrentLoadingViewState = [%s] ", loadingViewState);

        if (loadingViewState == STATE_ENDED || loadingViewState == STATE_CANCELED || loadingViewState == STATE_IDLE) {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }

            // Any earlier animations and the pending timeout are cancelled so that only one run
            // and one timer are live.
            if (loadMoreAnimator != null && loadMoreAnimator.isRunning()) {
                loadMoreAnimator.cancel();
            }
            if (loadMoreViewAnimator != null && loadMoreViewAnimator != null) {
                loadMoreViewAnimator.cancel();
            }
            mListLoadMore.clearAnimation();
            uiHandler.removeCallbacksAndMessages(null);

            mListLoadMore.setTranslationY(DisplayUtil.dpToPx(65));
            mListLoadMore.setVisibility(View.VISIBLE);
            loadMoreViewAnimator = mListLoadMore.animate()
                    .setDuration(400).translationYBy(-DisplayUtil.dpToPx(65))
                    .withEndAction(() -> {
                        loadMoreAnimator = AnimationUtil.createSpinAnimator(mListLoadMore);
                        loadMoreAnimator.addListener(animatorListener);
                        loadMoreAnimator.start();
                    })
                    .setListener(animatorListener);
            loadMoreViewAnimator.start();

            // Timeout fallback: after 5 s the spinner is hidden and the state returns to IDLE even
            // if no fetch callback has arrived.
            uiHandler.postDelayed(() -> {
                loadingViewState = STATE_IDLE;
                mListLoadMore.clearAnimation();

                if (loadMoreAnimator != null && loadMoreAnimator.isRunning()) {
                    loadMoreAnimator.cancel();
                }
                if (loadMoreViewAnimator != null && loadMoreViewAnimator != null) {
                    loadMoreViewAnimator.cancel();
                }
                mListLoadMore.setVisibility(View.GONE);
            }, 1000 * 5);
        }
    }

    /**
     * Hides the load-more spinner, cancels both animations and the timeout, and returns the state
     * to IDLE so the next load-more can animate.
     */
    private void resetLoadMore() {
        loadingViewState = STATE_IDLE;
        mListLoadMore.clearAnimation();
        mListLoadMore.setVisibility(View.GONE);
        if (loadMoreAnimator != null && loadMoreAnimator.isRunning()) {
            loadMoreAnimator.cancel();
        }
        if (loadMoreViewAnimator != null && loadMoreViewAnimator != null) {
            loadMoreViewAnimator.cancel();
        }

        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Chooses the item to activate: the first visible one, or the next one when the first has its
     * bottom above mid-screen. It then activates a video or a full-screen ad, prefetches if near
     * the end and records ad-should-show.
     */
    public void autoPlayVideo() {
        int firstCompletelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        FeedsBaseItem item = null;

        if (firstCompletelyVisiblePosition >= 0
                && adapter != null
                && adapter.getItems() != null
                && adapter.getItems() != null
                && adapter.getItems().size() > firstCompletelyVisiblePosition) {

            ArrayList<FeedsBaseItem> items = adapter.getItems();

            if (items != null && items.size() > firstCompletelyVisiblePosition) {

                item = items.get(firstCompletelyVisiblePosition);

                View view = item.getItemView();
                if (view != null) {
                    int loc[] = new int[2];
                    view.getLocationOnScreen(loc);
                    Logger.i(AbsFullScreenVideoListView.class, "itemView top  = [%s] , bottom = [%s]", loc[1], loc[1] + view.getMeasuredHeight());

                    // For example, with a height of 1920 (half 960), an item at top -1000 and
                    // height 1800 ends at 800. That is above mid-screen, so the next item is
                    // taken.
                    if (loc[1] + view.getMeasuredHeight() < DisplayUtil.getCachedDisplayMetrics().heightPixels / 2) {
                        firstCompletelyVisiblePosition++;
                        if (items.size() > firstCompletelyVisiblePosition) {
                            item = items.get(firstCompletelyVisiblePosition);
                        }
                    }
                }
            }
        }
        Logger.i(AbsFullScreenVideoListView.class, "autoPlayVideo() position = [%s], item = [%s] [%s]", firstCompletelyVisiblePosition, item, hashCode());
        if (item != null) {
            // For a video, the listener is told and any active ad is cleared. setActive is called
            // only when the active video actually changes.
            if (item instanceof VeeuVideoItem) {
                if (commentInputListener != null) {
                    commentInputListener.onVideoItemShown();
                }
                clearCurrentActiveAdItem();

                VeeuVideoItem videoItem = (VeeuVideoItem) item;

                if (setCurrentActiveItem(videoItem)) {
                    videoItem.setActive();
                }

            } else if (item instanceof ImmersiveAdNativeItem) {
                // For an ad, the active video is cleared. The ad is activated and its impression
                // is recorded only when its holder is the full-screen ad holder; the impression is
                // recorded on every pass, even for the same ad.
                clearCurrentActiveItem();
                if (commentInputListener != null) {
                    commentInputListener.onAdItemShown();
                }

                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(firstCompletelyVisiblePosition);
                if (viewHolder instanceof FullscreenImmersiveAdItemHolder) {
                    AdNativeItem adItem = (AdNativeItem) item;
                    if (setCurrentActiveAdItem(adItem)) {
                        adItem.setActive();
                    }
                    ((FullscreenImmersiveAdItemHolder) viewHolder).recordImpression();
                }
            }
        }

        //预加载
        preFetch(firstCompletelyVisiblePosition);

        // Besides prefetching, when the item before the chosen one is a follow-ad item, an
        // ad-should-show event is recorded for this slot in three places.
        if (adapter != null && adapter.getItems() != null) {
            ArrayList<FeedsBaseItem> data = adapter.getItems();
            if (data != null && firstCompletelyVisiblePosition >= 1 && data.size() > firstCompletelyVisiblePosition - 1 && data.get(firstCompletelyVisiblePosition - 1) != null && data.get(firstCompletelyVisiblePosition - 1).isFollowAd()) {
                AdFetchManager.recordAdShouldShow(getImmersiveAdId());
                bbase.usage().recordADShouldShow(getImmersiveAdId());
                MonitorAssist.logAdEventNoShowTime(getImmersiveAdId(), VeeuConstant.FeedsType.RELATED.toString(), firstCompletelyVisiblePosition, "ads_should_show", -1, null, System.currentTimeMillis());
            }
        }
    }

    /**
     * Starts a load-more once the position is past the list size minus 6. For example, with 20
     * items the boundary is 14, so position 15 fetches and position 14 does not. With 6 or fewer
     * items it never fetches.
     */
    private void preFetch(int currentVisiblePosition) {
        Logger.i(AbsFullScreenVideoListView.class, "preFetch; currentVisiblePosition = [%s]", currentVisiblePosition);
        if (adapter == null || adapter.getItems() == null) {
            return;
        }
        int preFetchBoundary = adapter.getItems().size() - 6;
        if (preFetchBoundary <= 0 || currentVisiblePosition <= preFetchBoundary) {
            return;
        }

        Logger.i(AbsFullScreenVideoListView.class, "immersive adapter item count = [%s]", adapter.getItemCount());
        refreshMode = "1";
        fetchFeeds(12, false);
    }

    /**
     * Autoplay runs 600 ms after the adapter reports a position change, not immediately.
     */
    @Override
    public void onPositionChanged(int position) {
        postDelayed(this::autoPlayVideo, 600);
    }

    @Override
    public void onPositionRemoved(int position) {

    }

    public VeeuVideoItem getFirstVideo() {
        return firstVideo;
    }

    /**
     * Used by resumeVideo when only the last started item is known.
     */
    public void setPlayedPosition(long playedPosition) {
        this.playedPosition = playedPosition;
    }

    /**
     * Returns the video at the first visible position, or the active video when that position is
     * not a video or there is no layout manager.
     */
    public VeeuVideoItem getCurrentVisibleVideo() {
        VeeuVideoItem currentVisibleVideo = null;
        if (layoutManager != null) {
            int firstCompletelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            if (firstCompletelyVisiblePosition >= 0
                    && adapter != null
                    && adapter.getItems() != null
                    && adapter.getItems().size() > firstCompletelyVisiblePosition) {
                ArrayList<FeedsBaseItem> items = adapter.getItems();

                if (items != null && items.size() > firstCompletelyVisiblePosition && items.get(firstCompletelyVisiblePosition) instanceof VeeuVideoItem) {
                    currentVisibleVideo = (VeeuVideoItem) items.get(firstCompletelyVisiblePosition);
                }
            }
        }

        if (currentVisibleVideo == null) {
            currentVisibleVideo = getCurrentActiveVideo();
        }
        return currentVisibleVideo;
    }

    /**
     * A single listener slot; setting it again replaces the previous one. autoPlayVideo tells it
     * whether a video or an ad is shown.
     */
    public void addHiddenCommentInputLayoutListener(FollowStateObserver commentInputListener) {
        this.commentInputListener = commentInputListener;
    }


    /**
     * Handles impression messages on the looper it was created on. Messages are dropped once the
     * activity has been collected.
     */
    class ImpressionHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        public ImpressionHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                case 101: {
                    Logger.i("WeakHandler", "MSG_RECORD_IMPRESSION");
                    FeedsImpressionItem item = (FeedsImpressionItem) msg.obj;
                    //统计内容曝光并上报
                    {
                        // The monitor receives the timestamp captured when the impression was
                        // queued, while the tracker receives the time of handling.
                        MonitorAssist.logFeedsShown(item.getFirstVisibleIndex(), item.getVisibleCount(),
                                item.getFeedsBaseItem(), item.getFeedsType().toString(), item.getTimestamp());
                        VeeuApplicationTracker.getIns().onRecordItemShow(item.getFirstVisibleIndex(), item.getVisibleCount(),
                                item.getFeedsBaseItem(), activity.getClass().getName(), System.currentTimeMillis());
                    }
                    break;
                }
                default:
                    break;
                }
            }
        }
    }

    /**
     * The view model is scoped to the activity, so views in the same activity share one instance.
     * Its data source is observed with this view as the observer.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(activity).get(PostBeanViewModel.class);
        viewModel.getDataSource().observe(activity, this);
    }

    /**
     * The cast expects the data source to emit HashMap values; the change is only logged.
     */
    @Override
    public void onChanged(@Nullable Object info) {
        logChange((HashMap) info);
    }

    /**
     * The log tag combines "onChanged" with the runtime subclass name, so each subclass logs under
     * its own tag.
     */
    public void logChange(@Nullable HashMap<String, Object> info) {
        Logger.w(String.format("%s_%s", "onChanged", this.getClass().getSimpleName()), "info = [%s]", info);
    }
}
