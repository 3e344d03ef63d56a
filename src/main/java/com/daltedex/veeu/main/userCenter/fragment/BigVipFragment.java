/*
 * Shows a user's posts as a three-column grid, with one top video in a header row and a loading
 * footer, and fetches further pages from the post list API as the user scrolls. Each load runs on
 * ThreadPool and posts code 0, 200 or 400 to feedsHandler on the main thread. The handler updates
 * the placeholder, footer and header, appends posts to BigVipFeedsAdapter, and hands video items
 * to the Niagara preloader when its feature switch is on. onActivityCreated must build
 * BigVipCallback before readArguments builds the views and adapter that use it; bindViewModel then
 * clears the paging state and loads from offset zero. BigVipCallback serves grid and header
 * clicks, while GridSpacingDecoration sets equal spacing around the grid cells.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.daltedex.media.DpiType;
import com.daltedex.media.FocusLevel;
import com.daltedex.media.INiagaraItemListener;
import com.daltedex.media.INiagaraPageListener;
import com.daltedex.media.IPlatformItem;
import com.daltedex.media.Niagara;
import com.daltedex.media.PreloadStatisticInfo;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.userCenter.BigVipFeedsAdapter;
import com.daltedex.veeu.main.userCenter.listener.EndlessRecyclerOnScrollListener;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.bean.VeeuPostListBean;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.widget.PlaceholderView;
import com.daltedex.veeu.widget.recycler.SmartRecyclerAdapter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.CoverClickListener;
import unnamed.HideCoverClickListener;
import unnamed.DialogFactory;
import unnamed.VideoActionListener;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.ThreadPool;
import unnamed.ActivityUtils;
import unnamed.DateUtil;
import unnamed.DisplayUtil;
import unnamed.FeatureSwitch;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.DateUtils;
import unnamed.ToastUtils;
import unnamed.ViewVisibilityUtils;

import veeu.watch.funny.video.vlog.moment.R;

public class BigVipFragment extends BaseUserCenterFragment {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, and the next
     * onCreateView makes a fresh one.
     */
    private Unbinder unbinder;

    /**
     * These four fields are filled by ButterKnife in onCreateView and are only usable between that
     * call and onDestroyView.
     */
    @BindView(R.id.tv_tips_content)
    TextView tipsContent;

    @BindView(R.id.btn_retry)
    TextView btnRetry;

    @BindView(R.id.rv_history)
    RecyclerView mHistoryRecyclerView;

    @BindView(R.id.placeholder_view)
    PlaceholderView placeholderView;
    /**
     * Built in readArguments and wrapped in a SmartRecyclerAdapter. Header and footer belong to
     * the wrapper, so this adapter's getItemCount counts posts only and can serve as the next
     * page's offset.
     */
    private BigVipFeedsAdapter feedsAdapter;
    /**
     * Created in onActivityCreated before readArguments runs, because readArguments reads the
     * empty text, the retry button setup and the adapter's listener from it.
     */
    private BigVipCallback callback;
    /**
     * Replaced on every bindTopVideo call and handed to the preloader as the only item of
     * topPageId.
     */
    private VeeuVideoItem topVideoItem;
    /**
     * Preloader page keys, one for the header video and one for the grid. hashCode makes them
     * differ between instances of this fragment.
     */
    private String topPageId = getClass().getName() + ".top." + hashCode();
    private String morePageId = getClass().getName() + ".more." + hashCode();
    private List<VeeuVideoItem> videoItems = new ArrayList<>();
    /**
     * Comes from the latest page response and is stored in PostInfoCache. The scroll listener
     * passes it to the next load, and bindViewModel resets it to zero.
     */
    private long pageTs;

    /**
     * The header and footer views below are looked up in readArguments and stay null until
     * onActivityCreated has run. feedsHandler and bindTopVideo read them, so they depend on that
     * order.
     */
    View topVideosParent;
    View rootView;
    ImageView coverImage;
    ImageView markIcon;
    View rewardPointParent;
    TextView rewardPointText;
    TextView pickCountView;
    View coverView;
    ImageView deleteIcon;
    TextView videoTimeText;
    TextView titleText;
    ImageView crownIcon;
    // what: 0 = loading started, 200 = posts loaded, 400 = load failed or empty
    Handler feedsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages arriving while the fragment isn't visible are dropped, so a load finishing
            // after the fragment is hidden leaves the views as they were.
            if (!isVisible()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // If posts or the header are already on screen, only the footer spinner shows;
                    // otherwise the full-screen placeholder takes the loading state.
                    if (topVideosParent.isShown() || feedsAdapter.getItemCount() > 0) {
                        setFooterState(1);
                        break;
                    }
                    // loadedCount is reset to zero by bindViewModel, so a fresh load sets
                    // placeholder state 4 just before state 1.
                    if (loadedCount <= 0) {
                        placeholderView.setState(4);
                    }
                    placeholderView.setState(1);
                    if (!topVideosParent.isShown() && feedsAdapter.getItemCount() <= 0) {
                        break;
                    }
                    setFooterState(1);
                    break;
                case 200:
                    // The placeholder switches to content (state 3) and the footer goes idle; the
                    // footer becomes the end text instead when streamEnd is set below.
                    placeholderView.setState(3);
                    setFooterState(2);

                    VeeuPostListBean data = (VeeuPostListBean) msg.obj;
                    if (data != null) {
                        pageTs = data.getPage_ts();
                        PostInfoCache.getInstance().addUserPickTs(getUserId(), pageTs);
                        // Once the server reports the end, loadPosts does nothing until
                        // bindViewModel clears streamEnd, so further scrolling fetches no more
                        // pages.
                        streamEnd = data.isStream_end();
                        if (streamEnd) {
                            setFooterState(3);
                        }
                        // Only the first filtered top post is cached and bound into the header.
                        // The header is hidden when filtering leaves no top posts.
                        List<VeeuPostBean> topDocs = filterPosts(data.getTop_doc_list());
                        List<VeeuPostBean> docs = filterPosts(data.getDoc_list());

                        if (topDocs != null && !topDocs.isEmpty()) {
                            setViewVisibility(topVideosParent, View.VISIBLE);
                            PostInfoCache.getInstance().addUserPost(getUserId(), VeeuConstant.FeedsType.BIG_VIP, topDocs.subList(0, 1));
                            bindTopVideo(topDocs.get(0));
                        } else {
                            setViewVisibility(topVideosParent, View.GONE);
                        }
                        PostInfoCache.getInstance().addUserPost(getUserId(), VeeuConstant.FeedsType.BIG_VIP, docs);
                        // arg1 carries the request offset, so addPosts gets false for the first
                        // page (offset 0) and true for later ones (offset 18, 36, ...).
                        feedsAdapter.addPosts(docs, msg.arg1 > 0);

                        //播放
                        if (docs != null && docs.size() > 0) {
                            // videoItems restarts on the first page and grows with later
                            // pages. The whole list is handed to the preloader under morePageId.
                            if (msg.arg1 <= 0) {
                                // Offset zero starts a fresh list, so items from an earlier load
                                // are dropped. Otherwise a second page of 18 docs grows the list
                                // from 18 to 36 items.
                                videoItems.clear();
                            }
                            for (VeeuPostBean doc : docs) {
                                videoItems.add(new VeeuVideoItem(doc));
                            }
                            // initPage runs for every page that arrives, at 720p with listeners
                            // that ignore their callbacks. onItemListChanged then gets every item
                            // collected so far, as an IPlatformItem list.
                            if (FeatureSwitch.getSupportNiagara()) {
                                Niagara.INSTANCE.initPage(morePageId, DpiType.DPI_720P, new INiagaraPageListener() {
                                    @Override
                                    public void onPageDpiChanged(String s, @NonNull DpiType dpiType) {

                                    }

                                    @Override
                                    public void onItemDpiChanged(String s, @NonNull IPlatformItem iPlatformItem, @NonNull DpiType dpiType) {

                                    }
                                });

                                Niagara.INSTANCE.onItemListChanged(morePageId, Arrays.asList(videoItems.toArray(new IPlatformItem[0])), new INiagaraItemListener() {
                                    @Override
                                    public void onPreloadStatisticInfo(@NonNull String playerId, @NonNull IPlatformItem iPlatformItem, @NonNull PreloadStatisticInfo preloadStatisticInfo) {

                                    }
                                });
                            }
                        }
                        // Notifies the wrapper adapter rather than feedsAdapter, so the header and
                        // footer rows are rebound along with the posts.
                        mHistoryRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                    break;
                case 400:
                    // A failure with content already on screen only idles the footer. With nothing
                    // on screen, the placeholder moves to state 4 and then to state 5.
                    if (topVideosParent.isShown() || feedsAdapter.getItemCount() > 0) {
                        setFooterState(2);
                        break;
                    }
                    placeholderView.setState(4);
                    placeholderView.setState(5);

                    break;
                default:
                    break;
            }
        }
    };
    private int loadedCount = 0;
    ProgressBar loadingProgress;
    TextView loadingText;
    TextView endText;
    boolean streamEnd = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; ButterKnife then binds the four annotated
        // fields to this root.
        View root = inflater.inflate(R.layout.fragment_user_center_big_vip, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback gets centerType as its icon type and the user id as its source name. It
        // must exist before readArguments, and bindViewModel then starts the first load.
        callback = new BigVipCallback(this, centerType, getUserId());
        readArguments();
        bindViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
    }

    @Override
    public void loadData() {
        // Reloads from offset zero only while the fragment is visible; a request made while hidden
        // is ignored.
        if (!isVisible()) {
            return;
        }
        bindViewModel();
    }

    @OnClick(R.id.btn_retry)
    void retry() {
        // Retry performs a full reload, resetting streamEnd, pageTs and the cached posts rather
        // than resuming from the current offset.
        bindViewModel();
    }

    /**
     * Inflates the top-video header and the refresh footer without a parent and looks up their
     * child views. It then sets up the three-column grid, the wrapped adapter, the spacing
     * decoration and the endless-scroll listener.
     */
    private void readArguments() {
        View topVideos = LayoutInflater.from(getContext()).inflate(R.layout.header_top_videos, null);
        pickCountView = (TextView) topVideos.findViewById(R.id.tv_pick_count);

        topVideosParent = topVideos.findViewById(R.id.top_videos_parent);
        rootView = topVideos.findViewById(R.id.rl_root);
        coverImage = (ImageView) topVideos.findViewById(com.compat.R.id.image);
        markIcon = (ImageView) topVideos.findViewById(R.id.iv_mark);
        rewardPointParent = topVideos.findViewById(R.id.reward_point_parent);
        rewardPointText = (TextView) topVideos.findViewById(R.id.tv_reward_point);
        coverView = topVideos.findViewById(R.id.cover_view);
        deleteIcon = (ImageView) topVideos.findViewById(R.id.icon_delete);
        videoTimeText = (TextView) topVideos.findViewById(R.id.tv_video_time);
        titleText = (TextView) topVideos.findViewById(R.id.top_video_title);
        crownIcon = (ImageView) topVideos.findViewById(R.id.iv_crown);

        View footerView = LayoutInflater.from(getContext()).inflate(com.daltedex.veeu.login.R.layout.layout_refresh_footer, null);
        loadingProgress = footerView.findViewById(com.daltedex.veeu.login.R.id.pb_loading);
        loadingText = footerView.findViewById(com.daltedex.veeu.login.R.id.tv_loading);
        endText = footerView.findViewById(com.daltedex.veeu.login.R.id.tv_end);

        // The empty text comes from the callback, and the callback's setupRetryButton hides the
        // retry button.
        tipsContent.setText(callback.getEmptyTextRes());
        callback.setupRetryButton(btnRetry);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        mHistoryRecyclerView.setLayoutManager(gridLayoutManager);
        feedsAdapter = new BigVipFeedsAdapter(getContext(), getUserId(), getClass().getName(), VeeuConstant.FeedsType.BIG_VIP, "big_vip", callback);
        SmartRecyclerAdapter wrapperAdapter = new SmartRecyclerAdapter(feedsAdapter);
        wrapperAdapter.setHeaderView(topVideos);
        // feedsAdapter is told to shift by one row when the wrapper reports a header, since the
        // header occupies wrapper position 0.
        feedsAdapter.setHeaderOffset(wrapperAdapter.hasHeader() ? 1 : 0);
        wrapperAdapter.setFooterView(footerView);
        mHistoryRecyclerView.setAdapter(wrapperAdapter);
        // Uses 8 dp at the outer edges and above the first row, 3 dp between columns and below
        // each row, across 3 columns.
        mHistoryRecyclerView.addItemDecoration(new GridSpacingDecoration(8, 3, 3));
        mHistoryRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Uses the number of posts already held as the offset, for example 18 after one
                // full page, together with the latest pageTs.
                loadPosts(feedsAdapter.getItemCount(), pageTs);
            }
        });
    }

    private void bindViewModel() {

        // streamEnd must be cleared before loadPosts, which skips loading while it is true. The
        // cached BIG_VIP posts for this user are removed so that case 200 rebuilds the cache from
        // the first page.
        streamEnd = false;
        PostInfoCache.getInstance().removeUserPost(getUserId(), VeeuConstant.FeedsType.BIG_VIP);
        loadedCount = 0;
        pageTs = 0;
        loadPosts(0, pageTs);
    }


    @Override
    public void loadPosts(String lastId) {

    }

    /**
     * Requests up to 18 posts starting at offset on a ThreadPool worker, and reports the outcome
     * to feedsHandler as message code 0, 200 or 400.
     */
    private void loadPosts(int offset, long pageTs) {

        // Without a network, a toast is shown and code 400 is posted straight away, so
        // feedsHandler's failure branch runs without any request.
        if (NetworkUtils.isNetworkAvailable(getContext())) {

            // While streamEnd is true, nothing is sent, not even code 0, so the footer keeps
            // showing its end text.
            if (!streamEnd) {
                try {
                    ThreadPool.execute(() -> {
                        // Sent from the worker thread but handled on the main looper; it is queued
                        // before the result message, so the loading state appears first.
                        feedsHandler.sendEmptyMessage(0);
                        HashMap<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("access_token", PreferenceStore.getInstance().getAccessToken());
                        paramsMap.put("locale", DateUtil.getLocaleString());
                        paramsMap.put("pick_version", "v2");


                        // Blocks the worker until the response returns. The request uses the USER
                        // feed type, the session id stored in PreferenceStore and the three extra
                        // parameters above.
                        VeeuPostListBean postListBean = VeeuApiService.getPostList(VeeuConstant.FeedsType.USER, getUserId(),
                                offset, 18, PreferenceStore.getInstance().getString("session_id"), paramsMap);

                        Message msg = feedsHandler.obtainMessage();
                        // A null response, or one whose top and regular lists are both null or
                        // empty, is reported as 400. Otherwise 200 carries the bean in obj and the
                        // offset in arg1.
                        if (postListBean == null || ((postListBean.getTop_doc_list() == null || postListBean.getTop_doc_list().isEmpty()) && (postListBean.getDoc_list() == null || postListBean.getDoc_list().isEmpty()))) {
                            msg.what = 400;
                        } else {
                            msg.what = 200;
                            msg.obj = postListBean;
                            msg.arg1 = offset;
                        }
                        feedsHandler.sendMessage(msg);
                    });
                } catch (Exception e) {
                    // Reached only when handing the task to ThreadPool throws; that case is
                    // reported as a 400 failure.
                    Message msg = feedsHandler.obtainMessage();
                    msg.what = 400;
                    feedsHandler.sendMessage(msg);
                }
            }
        } else {
            ToastUtils.showToast(getContext(), com.daltedex.veeu.login.R.string.biu_net_error);
            Message msg = feedsHandler.obtainMessage();
            msg.what = 400;
            feedsHandler.sendMessage(msg);
        }
    }


    // state: 1 = loading, 2 = idle, 3 = end of stream
    private void setFooterState(int state) {
        // The idle state uses INVISIBLE, so the footer keeps its height. The end state uses GONE
        // for the spinner and loading text, leaving the space to the end text.
        switch (state) {
            case 1:
                setViewVisibility(loadingProgress, View.VISIBLE);
                setViewVisibility(loadingText, View.VISIBLE);
                setViewVisibility(endText, View.GONE);
                break;
            case 2:
                setViewVisibility(loadingProgress, View.INVISIBLE);
                setViewVisibility(loadingText, View.INVISIBLE);
                setViewVisibility(endText, View.GONE);
                break;
            case 3:
                setViewVisibility(loadingProgress, View.GONE);
                setViewVisibility(loadingText, View.GONE);
                setViewVisibility(endText, View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private static void setViewVisibility(View view, int visibility) {
        ViewVisibilityUtils.setVisibility(view, visibility);
    }

    /**
     * Gives every grid cell the same total horizontal padding so columns keep equal widths. The
     * outer edges and the top of the first row get topDp.
     */
    static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int topDp;
        private int horizontalDp;
        private int verticalDp;

        private int topPx;
        /**
         * A value of -1 means the pixel sizes are not computed yet. They are computed once, on the
         * first matching cell, using that moment's display metrics and span count.
         */
        private int horizontalPx = -1;
        private int verticalPx = -1;
        private int columnGapPx;

        private Rect lastRect;

        public GridSpacingDecoration(int topDp, int horizontalDp, int verticalDp) {
            this.topDp = topDp;
            this.horizontalDp = horizontalDp;
            this.verticalDp = verticalDp;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            // Only post cells get these offsets: the adapter must be the SmartRecyclerAdapter
            // wrapper, the cell a ConstraintLayout and the layout manager a grid. Any other view
            // falls through to super.
            if (adapter != null && adapter instanceof SmartRecyclerAdapter
                    && view instanceof ConstraintLayout
                    && parent.getLayoutManager() instanceof GridLayoutManager) {
                int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // Subtracts the header row so the first post gets position 0 and lands in the
                // first column and first row.
                int position = parent.getChildAdapterPosition(view) - (((SmartRecyclerAdapter) adapter).hasHeader() ? 1 : 0);
                if (horizontalPx < 0 || verticalPx < 0) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    parent.getDisplay().getMetrics(displayMetrics);
                    horizontalPx = (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalDp, displayMetrics);
                    verticalPx = (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalDp, displayMetrics);
                    topPx = (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, topDp, displayMetrics);

                    // Each cell's share of the horizontal padding is both outer edges plus the
                    // gaps between columns, divided by the column count. At density 3, topPx = 24
                    // and horizontalPx = 9, so with 3 columns columnGapPx = (48 + 18) / 3 = 22.
                    columnGapPx = (topPx * 2 + horizontalPx * (column - 1)) / column;
                }

                // Only the first row gets the top margin; every row gets verticalPx below it.
                if (position < column) { // top edge
                    outRect.top = topPx;
                }

                outRect.bottom = verticalPx; // item bottom

                int currentColumn = position + 1;
                // With the example numbers, the first column gets left 24 and right 22 - 24 = -2,
                // for a total of 22.
                if (currentColumn % column == 1) { // item start
                    outRect.left = topPx;
                    outRect.right = columnGapPx - topPx;
                } else if (currentColumn % column == 0) { // item end,align right
                    // The last column mirrors the first: left -2 and right 24.
                    outRect.left = columnGapPx - topPx;
                    outRect.right = topPx;
                } else {
                    // RecyclerView passes a cleared rect, so outRect.left is 0 here. The middle
                    // column gets min(|9 - (-2)|, |22 - 0|) = 11 on each side, for a total of 22,
                    // and each gap between columns becomes -2 + 11 = 9, equal to horizontalPx.
                    outRect.left = outRect.right = Math.min(Math.abs(horizontalPx - (columnGapPx - topPx)),
                            Math.abs(columnGapPx - outRect.left));
                }

                lastRect = new Rect(outRect);

            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Puts both preloader pages into idle while the fragment is hidden; onFragmentVisible
        // wakes them again. Without the Niagara switch, neither method touches the preloader.
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.gotoIdle(topPageId, true);
            Niagara.INSTANCE.gotoIdle(morePageId, true);
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.gotoIdle(topPageId, false);
            Niagara.INSTANCE.gotoIdle(morePageId, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both preloader pages, the header page and the grid page, when the fragment is
        // destroyed.
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.cleanPage(topPageId);
            Niagara.INSTANCE.cleanPage(morePageId);
        }
    }

    /**
     * Fills the header row from one post. It registers the post with its own preloader page, logs
     * an impression, loads the cover, sets the texts and icons, and wires click, delete and
     * long-press handling.
     */
    public void bindTopVideo(VeeuPostBean post) {
        if (post != null) {
            Context context = rootView.getContext();
            // Nothing is bound, the impression included, when ActivityUtils rejects the header's
            // context.
            if (ActivityUtils.isContextValid(context)) {
                topVideoItem = new VeeuVideoItem(post);
                // The header page holds the single top item and marks it focused at
                // FOCUS_LEVEL_HIGH.
                if (FeatureSwitch.getSupportNiagara()) {

                    Niagara.INSTANCE.initPage(topPageId, DpiType.DPI_720P, new INiagaraPageListener() {
                        @Override
                        public void onPageDpiChanged(String s, @NonNull DpiType dpiType) {

                        }

                        @Override
                        public void onItemDpiChanged(String s, @NonNull IPlatformItem iPlatformItem, @NonNull DpiType dpiType) {

                        }
                    });
                    ArrayList<IPlatformItem> items = new ArrayList<>();
                    items.add(topVideoItem);
                    Niagara.INSTANCE.onItemListChanged(topPageId, items, new INiagaraItemListener() {


                        @Override
                        public void onPreloadStatisticInfo(@NonNull String playerId, @NonNull IPlatformItem iPlatformItem, @NonNull PreloadStatisticInfo preloadStatisticInfo) {

                        }
                    });
                    Niagara.INSTANCE.onItemFocused(topPageId, items, true, FocusLevel.FOCUS_LEVEL_HIGH);
                }


                VeeuApplicationTracker.getIns().topVideoImpression(DocDataProvider.getDocData(new VeeuVideoItem(post)),
                        buildImpressionInfo(post, rootView), this.getClass().getName(),
                        System.currentTimeMillis());

                // With the thumbnail switch on, the smallest thumbnail URL is loaded; otherwise
                // the first cover URL is loaded, if any. Both use the same placeholder color.
                if (FeatureSwitch.getEnableOptimizeThumbnailsLoading()) {
                    Logger.debug(getClass().getSimpleName(), "loading optimize");
                    Glide.with(context)
                            .load(post.getSmallestThumbnailUrl())
                            .placeholder(com.daltedex.veeu.login.R.color.veeu_feedslist_item_placeholder)
                            .into(coverImage);

                } else {
                    Logger.debug(getClass().getSimpleName(), "loading original");

                    List<String> coverImageUrls = post.getCover_img_urls();
                    if (coverImageUrls != null && !coverImageUrls.isEmpty()) {
                        Glide.with(context)
                                .load(coverImageUrls.get(0))
                                .placeholder(com.daltedex.veeu.login.R.color.veeu_feedslist_item_placeholder)
                                .into(coverImage);
                    }
                }
                callback.bindPickedCount(pickCountView, post);

                // The long literal 1000L makes the scaling long arithmetic, so large durations
                // don't overflow int before formatting.
                videoTimeText.setText(DateUtils.formatDuration(post.getDuration() * 1000L));
                titleText.setText(post.getTitle());

                markIcon.setImageResource(DrawableResolver.resolveDrawable(post.getContent_type()));
                deleteIcon.setImageResource(callback.getDeleteIconRes());
                // Shows the view count on the header through the same callback the grid cells use.
                callback.bindRewardPoint(rewardPointParent, rewardPointText, post);

                View.OnClickListener coverClickListener = new CoverClickListener(this, post);
                coverImage.setOnClickListener(coverClickListener);
                titleText.setOnClickListener(coverClickListener);
                deleteIcon.setOnClickListener(new HideCoverClickListener(this, post));
                // A long press shows the cover overlay and delete icon on the header and clears
                // any selection in the grid. Returning true consumes the press, so no click
                // follows it.
                coverImage.setOnLongClickListener(view -> {
                    coverView.setVisibility(View.VISIBLE);
                    if (deleteIcon != null) {
                        deleteIcon.setVisibility(View.VISIBLE);
                    }
                    feedsAdapter.clearCoverSelection();
                    return true;
                });
            }
        }
    }

    /**
     * Records the screen size and density, and the view's window position as text such as "(0,
     * 412)". It returns an empty ImpressionInfo when the post or the view is null.
     */
    private EventLog.ImpressionInfo buildImpressionInfo(VeeuPostBean post, View v) {
        if (post != null && v != null) {
            int[] location = new int[2];
            v.getLocationInWindow(location);

            EventLog.ImpressionInfo impressionInfo = new EventLog.ImpressionInfo();
            impressionInfo.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
            impressionInfo.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
            impressionInfo.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
            impressionInfo.coordinate = String.format("(%s, %s)", Integer.valueOf(location[0]), Integer.valueOf(location[1]));

            return impressionInfo;
        } else {
            return new EventLog.ImpressionInfo();
        }

    }

    public final void onToggleCoverClick(VeeuPostBean post, View selectedView) {

        // While the cover overlay is up, the first tap only hides it; a tap with no overlay opens
        // the top video.
        if (this.coverView.isShown()) {
            this.coverView.setVisibility(View.GONE);
            return;
        }
        this.callback.onTopVideoClick(post);
        this.feedsAdapter.clearCoverSelection();
    }

    /**
     * Hides the overlay, then shows the delete or report dialog through onMoreClick and clears any
     * selection in the grid.
     */
    public final void onHideCoverClick(VeeuPostBean post, View selectedView) {

        this.coverView.setVisibility(View.GONE);
        this.callback.onMoreClick(post);
        this.feedsAdapter.clearCoverSelection();
    }

    /**
     * Handles grid and header actions for the fragment. Each method that needs the fragment reads
     * fragmentRef and returns without acting if it has been cleared.
     */
    public class BigVipCallback implements VideoActionListener {
        private SoftReference<BigVipFragment> fragmentRef;

        private final int iconType;
        private final String sourceName;

        private BigVipCallback(BigVipFragment fragment, int iconType, String sourceName) {
            fragmentRef = new SoftReference<>(fragment);
            this.iconType = iconType;
            this.sourceName = sourceName;
        }

        @Override
        public int getDeleteIconRes() {
            // Icon type 1 selects icon_del; any other value selects icon_del1.
            return iconType == 1 ? R.drawable.icon_del : R.drawable.icon_del1;
        }

        @Override
        public void onItemLongClick(Integer position) {
            // A null position or a cleared fragment is ignored. Otherwise the adapter's post at
            // that position gets the delete or report dialog.
            BigVipFragment fragment = fragmentRef.get();
            if (fragment == null || position == null) {
                return;
            }
            VeeuPostBean post = fragment.feedsAdapter.getPost(position);
            if (post != null) {
                showDeleteConfirm(fragment, post, position);
            }
        }

        // Own posts get the delete dialog, other posts the report dialog
        private void showDeleteConfirm(BigVipFragment fragment, VeeuPostBean post, int position) {

            // A missing or empty logged-in user id leads to the report dialog, because no post can
            // then be matched as the user's own.
            if (!TextUtils.isEmpty(PreferenceStore.getInstance().getUserId())) {
                if (PreferenceStore.getInstance().getUserId().equals(post.getUser_id())) {
                    DialogFactory.showDeleteDialog(fragment.getView(), post.getDoc_id(), () -> {
                    });
                } else {
                    DialogFactory.showOtherUserPostReportDialog(fragment.getView(), post.getDoc_id(), post, () -> {
                    });
                }
            } else {
                DialogFactory.showOtherUserPostReportDialog(fragment.getView(), post.getDoc_id(), post, () -> {
                });
            }
        }

        public void onMoreClick(VeeuPostBean post) {
            BigVipFragment fragment = fragmentRef.get();
            if (fragment == null || post == null) {
                return;
            }
            // -1 is passed because a header post has no grid position.
            showDeleteConfirm(fragment, post, -1);
        }

        public void onTopVideoClick(VeeuPostBean post) {
            BigVipFragment fragment = fragmentRef.get();
            if (fragment == null || post == null) {
                return;
            }
            // Logs the top-video click before opening the post in the BIG_VIP feed.
            VeeuApplicationTracker.getIns().clickTopVideo(DocDataProvider.getDocData(new VeeuVideoItem(post)),
                    fragment.getClass().getName(), System.currentTimeMillis());
            fragment.openPost(fragment, post, VeeuConstant.FeedsType.BIG_VIP, 1, "", "");
        }

        @Override
        public void onItemClick(Integer position) {
            BigVipFragment fragment = fragmentRef.get();
            if (fragment == null || position == null) {
                return;
            }
            // Opens a grid post like the top video, but logs no click event.
            fragment.openPost(fragment, fragment.feedsAdapter.getPost(position), VeeuConstant.FeedsType.BIG_VIP, 1, "", "");

        }

        @Override
        public int getEmptyTextRes() {
            return com.daltedex.veeu.sdk.R.string.str_such_empty;
        }

        @Override
        public void setupRetryButton(TextView btnRetry) {
            setViewVisibility(btnRetry, View.GONE);
        }

        @Override
        public void bindRewardPoint(View viewCount, TextView pickCountText, VeeuPostBean post) {
            // Prefers the post's own view count and falls back to the one in pick_info. For
            // example, a null view_count with a pick_info count of 1500 shows the formatted 1500
            // with the watch icon.
            Integer count = null;
            if (post != null) {
                count = post.getView_count();
                if (count == null) {
                    PickInfo pickInfo = post.getPick_info();
                    if (pickInfo != null) {
                        count = pickInfo.getView_count();
                    }
                }
                // For a post, a null or negative count hides the container and stops. A null post
                // leaves count null, so the check below hides the container in that case too.
                if (count == null || count < 0) {
                    setViewVisibility(viewCount, View.GONE);
                    return;
                }
            }

            if (count == null || count < 0) {
                setViewVisibility(viewCount, View.GONE);
                return;
            }
            setViewVisibility(viewCount, View.VISIBLE);
            pickCountText.setText(NumberFormatter.formatCount(count));
            pickCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(com.daltedex.veeu.sdk.R.drawable.feed_icon_watch_white, 0, 0, 0);
            setViewVisibility(pickCountText, View.VISIBLE);
        }

        @Override
        public void bindPickedCount(TextView view, VeeuPostBean item) {
            // Hides the view when it is null or the post has no pick_info; otherwise it shows the
            // formatted picked count.
            if (view == null || item.getPick_info() == null) {
                ViewVisibilityUtils.setVisibility(view, View.GONE);
                return;
            }
            view.setText(NumberFormatter.formatCount(item.getPick_info().getPicked_count()));
            ViewVisibilityUtils.setVisibility(view, View.VISIBLE);
        }

        @Override
        public void bindActive(View rewardPointParent, PickInfo pickInfo) {
            // Shows the container whatever pickInfo holds.
            setViewVisibility(rewardPointParent, View.VISIBLE);
        }

        @Override
        public void onListEmpty() {
            BigVipFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Follows the same failure path as code 400 in feedsHandler: placeholder states 4
                // then 5, the header hidden and the footer idle. This applies when the condition
                // finds the header not showing, or no adapter items and no header view.
                if ((fragment.feedsAdapter == null || fragment.feedsAdapter.getItemCount() <= 0) && fragment.topVideosParent == null || !fragment.topVideosParent.isShown()) {
                    if (fragment.placeholderView != null) {
                        fragment.placeholderView.setState(4);
                        fragment.placeholderView.setState(5);
                    }
                    setViewVisibility(fragment.topVideosParent, View.GONE);
                    if (fragment.feedsAdapter != null) {
                        fragment.setFooterState(2);
                    }
                }
            }
        }

        @Override
        public void onItemAttached(int visibility) {

        }

        @Override
        public void onItemDetached(int visibility) {

        }


        /**
         * Hides the header's cover overlay whatever visibility value is passed.
         */
        public void hideCover(int visibility) {
            BigVipFragment fragment = fragmentRef.get();
            if (fragment != null) {
                setViewVisibility(fragment.coverView, View.GONE);
            }
        }
    }

}
