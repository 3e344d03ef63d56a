/*
 * Shows a user's picked posts as a 3-column grid of non-active picks, under a header holding a
 * horizontally paged strip of active picks and above a footer that shows paging state.
 * bindViewModel resets paging and calls loadPage, and loadPage posts status messages to
 * messageHandler. The API callback posts a 200 (result) or 400 (failure) message, and
 * handleMessage then splits the posts, fills both adapters and drives the footer and placeholder.
 * PickListPresenter is the VideoActionListener handed to the grid adapter; it handles clicks, long
 * presses, count badges and the empty list. Views must be bound in onCreateView before
 * onActivityCreated builds the presenter, reads it in readArguments and starts the first load.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daltedex.media.DpiType;
import com.daltedex.media.INiagaraItemListener;
import com.daltedex.media.INiagaraPageListener;
import com.daltedex.media.IPlatformItem;
import com.daltedex.media.Niagara;
import com.daltedex.media.PreloadStatisticInfo;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.VeeuScreenActivity;
import com.daltedex.veeu.main.me.ActivePicksRecycleAdapter;
import com.daltedex.veeu.main.userCenter.UserCenterWhiteAdapter;
import com.daltedex.veeu.main.userCenter.listener.EndlessRecyclerOnScrollListener;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.VeeuCallback;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.bean.VeeuPostListBean;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.widget.PlaceholderView;
import com.daltedex.veeu.widget.recycler.SmartRecyclerAdapter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.DialogFactory;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.DisplayUtil;
import unnamed.FeatureSwitch;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.SpanTextBuilder;
import unnamed.VideoActionListener;

public class UserCenterSegmentedPickFragment extends BaseUserCenterFragment {

    private static final String TAG = UserCenterSegmentedPickFragment.class.getSimpleName();
    /**
     * Header container for the active-picks strip; handleMessage and onListEmpty hide it whenever
     * the active adapter has no items.
     */
    View activePickParent;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tips_content)
    TextView tipsContent;
    @BindView(com.daltedex.veeu.sdk.R.id.btn_retry)
    TextView btnRetry;
    TextView activeCountView;
    ProgressBar loadingProgress;
    TextView loadingText;
    TextView endText;
    /**
     * Set from each response's stream-end flag; while true, loadPage returns before any request,
     * until bindViewModel clears it for a full reload.
     */
    boolean streamEnded = false;
    RecyclerView activeRecyclerView;
    @BindView(R.id.placeholderView)
    PlaceholderView placeholderView;

    /**
     * Per-instance key built from class name and hashCode, used for every Niagara call so each
     * fragment instance registers its own page.
     */
    private final String pageId = this.getClass().getName() + "." + this.hashCode();
    /**
     * Page number sent to the API; the scroll listener pre-increments it for each load-more, and
     * bindViewModel resets it to 0.
     */
    private int pageIndex = 0;
    private Unbinder unbinder;
    private VideoActionListener callbacks;
    /**
     * Page timestamp returned by the previous response and sent with the next request; it is 0 for
     * the first page.
     */
    private long pageTs;
    private UserCenterWhiteAdapter historyAdapter;
    private ActivePicksRecycleAdapter activePicksAdapter;
    @BindView(R.id.holder_container)
    RecyclerView mHistoryRecyclerView;
    /**
     * Header title above the grid; handleMessage shows it only when rewards are enabled and the
     * grid has items.
     */
    TextView historyTitleView;
    /**
     * Raised by setUserId and cleared by bindViewModel, so a user change triggers one reload the
     * next time the fragment becomes visible.
     */
    private boolean refreshPending;
    /**
     * Items handed to Niagara, accumulated across pages and cleared when the first page arrives.
     */
    private List<VeeuVideoItem> videoItems = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is registered at 720p with a listener that does nothing; gotoIdle,
        // onItemListChanged and cleanPage all refer to this same pageId.
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.initPage(pageId, DpiType.DPI_720P, new INiagaraPageListener() {
                @Override
                public void onPageDpiChanged(String s, DpiType dpiType) {

                }

                @Override
                public void onItemDpiChanged(String s, IPlatformItem iPlatformItem, DpiType dpiType) {

                }
            });
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (FeatureSwitch.getSupportNiagara()) {
            // Passing true idles the page while the fragment is hidden; onFragmentVisible passes
            // false to resume it.
            Niagara.INSTANCE.gotoIdle(pageId, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.cleanPage(pageId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(veeu.watch.funny.video.vlog.moment.R.layout.fragment_user_center_segmented_picked, container, false);
        // Fills the @BindView fields from the inflated layout; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before readArguments, which reads its empty-state text and
        // retry-button setup. centerType becomes its tabMode: 1 gives report on long press, 2
        // gives delete and the active badge.
        callbacks = new PickListPresenter(this, centerType, getUserId());
        readArguments();
        bindViewModel();
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        // Only marks the data stale; the reload happens in onFragmentVisible or loadPosts.
        refreshPending = true;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Reloads when the user changed or when another screen set the KEY_NEW_PICK_UP preference.
        // The flag is cleared before loading so that it triggers only one reload.
        if (refreshPending || PreferenceStore.getInstance().getBoolean("KEY_NEW_PICK_UP")) {
            PreferenceStore.getInstance().putBoolean("KEY_NEW_PICK_UP", false);
            loadData();
        }
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.gotoIdle(pageId, false);
        }
    }

    @Override
    public void loadData() {
        // Skips the reload while the fragment is not visible; the refreshPending flag still set by
        // setUserId lets onFragmentVisible retry later.
        if (isVisible())
            bindViewModel();
    }

    @Override
    public void loadPosts(String list) {
        // The list argument is ignored; this only reloads when the fragment is visible and a user
        // change is pending.
        if (isVisible() && refreshPending) {
            bindViewModel();
        }
    }

    @OnClick(com.daltedex.veeu.sdk.R.id.btn_retry)
    void retry() {
        // Records the tap, then opens VeeuScreenActivity with tab TYPE_NONE and sub index 0,
        // clearing activities above it.
        VeeuApplicationTracker.getIns().ucClickToPickUp(this.getClass().getName(), System.currentTimeMillis());
        Intent intent = new Intent(getContext(), VeeuScreenActivity.class);
        intent.putExtra("tab_index", VeeuConstant.TYPE_NONE);
        intent.putExtra("sub_index", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void readArguments() {
        // Inflated with no parent because SmartRecyclerAdapter places it as the grid's header row;
        // the active strip and counts live inside it.
        View headerView = LayoutInflater.from(getContext()).inflate(veeu.watch.funny.video.vlog.moment.R.layout.header_active_picks, null);
        activePickParent = headerView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.active_pick_parent);
        activeCountView = headerView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.user_center_active_number);
        activeRecyclerView = headerView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.active_recycler_view);
        historyTitleView = headerView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_history_title);

        // Footer row whose spinner, loading text and end text are switched by updateFooterState.
        View footerView = LayoutInflater.from(getContext()).inflate(com.daltedex.veeu.login.R.layout.layout_refresh_footer, null);
        loadingProgress = footerView.findViewById(com.daltedex.veeu.login.R.id.pb_loading);
        loadingText = footerView.findViewById(com.daltedex.veeu.login.R.id.tv_loading);
        endText = footerView.findViewById(com.daltedex.veeu.login.R.id.tv_end);

        // Both the empty-state text and the retry button's visibility depend on the presenter's
        // tabMode.
        tipsContent.setText(callbacks.getEmptyTextRes());
        callbacks.setupRetryButton(btnRetry);

        // Three spans; GridSpacingDecoration reads the span count from this layout manager for its
        // column math.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mHistoryRecyclerView.setLayoutManager(layoutManager);
        historyAdapter = new UserCenterWhiteAdapter(getContext(), getUserId(), getClass().getName(), VeeuConstant.FeedsType.PICK, "Picks", callbacks);
        SmartRecyclerAdapter smartAdapter = new SmartRecyclerAdapter(historyAdapter);
        smartAdapter.setHeaderView(headerView);
        // Tells the grid adapter whether a header row comes before its items: 1 when the wrapper
        // reports a header, which here was just set.
        historyAdapter.setHeaderCount(smartAdapter.hasHeader() ? 1 : 0);
        smartAdapter.setFooterView(footerView);
        mHistoryRecyclerView.setAdapter(smartAdapter);
        // Grid spacing of 8dp at the outer edges and 3dp between columns and rows.
        mHistoryRecyclerView.addItemDecoration(new GridSpacingDecoration(8, 3, 3));
        mHistoryRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Pre-increment, so the first load-more after a fresh load requests page 1 with
                // the timestamp from page 0.
                loadPage(++pageIndex, pageTs);
            }
        });

        // Horizontal strip; the PagerSnapHelper makes a fling settle on one item at a time.
        LinearLayoutManager activeLayoutManager = new LinearLayoutManager(getContext());
        activeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activeRecyclerView.setLayoutManager(activeLayoutManager);
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(activeRecyclerView);
        activeRecyclerView.setHorizontalScrollBarEnabled(true);
        activeRecyclerView.addItemDecoration(new ActivePickItemDecoration(4, 0));
        activeRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        activeRecyclerView.setVerticalScrollBarEnabled(false);
        activeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Visible range seen at the last recorded scroll; Integer.MIN_VALUE marks that nothing
            // has been recorded yet.
            int prevFirst = Integer.MIN_VALUE;
            int prevLast = Integer.MIN_VALUE;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only user drags and settling scrolls are used to record which active picks came
                // into view.
                if (activePicksAdapter != null && (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                        // Uses partially visible positions despite the variable names, so an item
                        // counts as soon as any part of it is on screen.
                        int firstCompletelyVisibleItemPosition = lm.findFirstVisibleItemPosition();
                        int lastCompletelyVisibleItemPosition = lm.findLastVisibleItemPosition();
                        // Skips the -1 that the layout manager returns with no visible items, and
                        // ranges past the adapter's end.
                        if (firstCompletelyVisibleItemPosition > -1 && lastCompletelyVisibleItemPosition < activePicksAdapter.getItemCount()) {
                            if (prevFirst == Integer.MIN_VALUE) {
                                // the first call
                                for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
                                    // On the first recorded scroll, every visible position is
                                    // recorded once.
                                    activePicksAdapter.recordItemClick(i, lm.findViewByPosition(i));
                                }
                            } else {
                                // Only positions that newly entered are recorded. If the range
                                // goes from 3..5 to 1..3, positions 1 and 2 are recorded. If it
                                // goes from 0..2 to 1..4, positions 4 then 3 are recorded.
                                if (prevFirst > firstCompletelyVisibleItemPosition) {
                                    // swipe right
                                    for (int i = firstCompletelyVisibleItemPosition; i < prevFirst; i++) {
                                        activePicksAdapter.recordItemClick(i, lm.findViewByPosition(i));
                                    }
                                } else {
                                    // swipe left
                                    if (prevLast < lastCompletelyVisibleItemPosition) {
                                        for (int i = lastCompletelyVisibleItemPosition; i > prevLast; i--) {
                                            activePicksAdapter.recordItemClick(i, lm.findViewByPosition(i));
                                        }
                                    }
                                }
                            }
                            // The range is stored only when the guard above passed, so an invalid
                            // range never overwrites the last good one.
                            prevFirst = firstCompletelyVisibleItemPosition;
                            prevLast = lastCompletelyVisibleItemPosition;
                        }
                    }
                }
            }
        });

        // Placeholder count of 0 and limit 0 until the first response supplies the active count
        // and maximum.
        activeCountView.setText(getString(R.string.user_center_active_picks, 0, 0));
    }

    /**
     * Full reload from the first page: clears the end flag and the pending flag, and drops this
     * user's cached pick posts before the new ones are added.
     */
    private void bindViewModel() {
        streamEnded = false;
        refreshPending = false;
        PostInfoCache.getInstance().removeUserPost(getUserId(), VeeuConstant.FeedsType.PICK);

        pageIndex = 0;
        pageTs = 0;
        // Always page 0 with timestamp 0; handleMessage then treats the result as a replacement
        // rather than an append.
        loadPage(pageIndex, pageTs);
    }

    /**
     * Holds the fragment through a SoftReference; methods that need it fetch it and return when it
     * is gone.
     */
    public class PickListPresenter implements VideoActionListener {
        private SoftReference<UserCenterSegmentedPickFragment> fragmentRef;
        private final int tabMode;
        private final String source;
        private boolean showRewardPoints;

        private PickListPresenter(UserCenterSegmentedPickFragment fragment, int tabMode, String source) {
            this.fragmentRef = new SoftReference<>(fragment);
            this.tabMode = tabMode;
            this.source = source;
            // Read once at construction, while handleMessage re-reads the reward switch on every
            // response to decide whether to split active picks.
            this.showRewardPoints = !FeatureSwitch.isRewardDisabled();
        }

        @Override
        public int getDeleteIconRes() {
            // Icon resource chosen by tabMode: icon_del for 1, icon_del1 for any other value.
            return tabMode == 1 ? veeu.watch.funny.video.vlog.moment.R.drawable.icon_del : veeu.watch.funny.video.vlog.moment.R.drawable.icon_del1;
        }

        @Override
        public void onItemLongClick(Integer position) {
            UserCenterSegmentedPickFragment fragment = fragmentRef.get();
            // A null position, a missing fragment or no post at that position ends the long press
            // without action.
            if (fragment == null || position == null) {
                return;
            }
            VeeuPostBean post = fragment.historyAdapter.getPost(position);
            if (post == null) {
                return;
            }

            // tabMode 1 reports the post, 2 offers deletion; any other value does nothing.
            if (tabMode == 1) {
                reportPick(fragment, post, position);
            } else if (tabMode == 2) {
                showDeleteDialog(fragment, post, position);
            }
        }

        private void reportPick(UserCenterSegmentedPickFragment fragment, VeeuPostBean post, int position) {
            VeeuApplicationTracker.getIns().ucLongPressToReport(fragment.getClass().getName(), "Picked", DocDataProvider.getDocData(new VeeuVideoItem(post)), System.currentTimeMillis());
            // A logged-in user who owns the post gets the delete dialog; anyone else, including a
            // user with no stored id, gets the report dialog. The completion callbacks do nothing.
            if (!TextUtils.isEmpty(PreferenceStore.getInstance().getUserId())) {
                if (PreferenceStore.getInstance().getUserId().equals(post.getUser_id())) {
                    DialogFactory.showDeleteDialog(fragment.getView(), post.getDoc_id(), () -> { });
                } else {
                    DialogFactory.showOtherUserPostReportDialog(fragment.getView(), post.getDoc_id(), post, () -> { });
                }
            } else {
                DialogFactory.showOtherUserPostReportDialog(fragment.getView(), post.getDoc_id(), post, () -> { });
            }
        }

        private void showDeleteDialog(UserCenterSegmentedPickFragment fragment, VeeuPostBean post, int position) {
            VeeuApplicationTracker.getIns().ucLongPressToDelete(fragment.getClass().getName(), "Picked", DocDataProvider.getDocData(new VeeuVideoItem(post)), System.currentTimeMillis());

            // On confirm, the pick is removed from the grid adapter at the position captured at
            // the long press; cancel only records the event.
            DialogFactory.showSegmentedDeletePick(fragment.getActivity(), R.string.veeu_delete_pick_notification, post.getDoc_id(),
                    new DeleteConfirmListener() {
                        @Override
                        public void onCancelDelete() {
                            if (fragment != null) {
                                VeeuApplicationTracker.getIns().ucCancelDeletePickedDoc(fragment.getClass().getName(), "Picked", DocDataProvider.getDocData(new VeeuVideoItem(post)), System.currentTimeMillis());
                            }
                        }

                        @Override
                        public void onDialogDismiss() {

                        }

                        @Override
                        public void onConfirmDelete() {
                            if (fragment != null) {
                                VeeuApplicationTracker.getIns().ucConfirmDeletePickedDoc(fragment.getClass().getName(), "Picked", DocDataProvider.getDocData(new VeeuVideoItem(post)), System.currentTimeMillis());
                                fragment.historyAdapter.removeItem(position);
                            }
                        }
                    });
        }

        @Override
        public void onItemAttached(int state) {
        }

        @Override
        public void onItemClick(Integer position) {
            UserCenterSegmentedPickFragment fragment = fragmentRef.get();
            if (fragment == null || position == null) return;
            VeeuPostBean post = fragment.historyAdapter.getPost(position);
            // The source type is "user" when viewing another user's picks (tabMode 1) and "me"
            // otherwise.
            String sourceType = tabMode == 1 ? "user" : "me";
            // Opens the post in the PICK feed context; the post is passed as fetched and is not
            // null-checked here.
            fragment.openPost(fragment, post, VeeuConstant.FeedsType.PICK, 17, sourceType, "picks");
            VeeuApplicationTracker.getIns().clickPickedDoc(DocDataProvider.getDocData(new VeeuVideoItem(post)), fragment.getClass().getName(), System.currentTimeMillis());
        }

        @Override
        public int getEmptyTextRes() {
            // Empty-state text: a no-picked-story message for tabMode 1, a pick-list-empty message
            // otherwise.
            return tabMode == 1 ? R.string.str_no_piked_story : R.string.str_pick_list_is_empty;
        }

        @Override
        public void setupRetryButton(TextView hint) {
            // The retry button reads "pick videos" and is shown only in tabMode 2; it is hidden
            // for every other mode.
            if (tabMode == 2) {
                hint.setVisibility(View.VISIBLE);
                hint.setText(R.string.str_pick_videos);
            } else {
                hint.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindRewardPoint(View group, TextView countView, @Nullable VeeuPostBean post) {
            if (post == null || post.getPick_info() == null) {
                group.setVisibility(View.GONE);
                return;
            }

            if (showRewardPoints) {
                Integer rewardPoints = null;
                PickInfo pickInfo = post.getPick_info();
                if (pickInfo != null) {
                    rewardPoints = pickInfo.getReward_points();
                }

                if (rewardPoints != null && rewardPoints >= 0) {
                    group.setVisibility(View.VISIBLE);
                    countView.setText(new SpanTextBuilder.SpannableListBuilder(VeeuApplication.getAppContext())
                            .appendText(NumberFormatter.format(rewardPoints))
                            .build());
                    countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_coins_light, 0, 0, 0);
                    countView.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                Integer pickedCount = post.getPick_info().getPicked_count();
                int picked = pickedCount == null ? 0 : pickedCount;
                if (picked >= 0) {
                    group.setVisibility(View.VISIBLE);
                    countView.setText(NumberFormatter.format(picked));
                    countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_icon_pick_white, 0, 0, 0);
                    countView.setVisibility(View.VISIBLE);
                    return;
                }
            }

            group.setVisibility(View.GONE);
        }

        @Override
        public void bindPickedCount(TextView footerView, VeeuPostBean post) {
        }

        @Override
        public void bindActive(View icon, PickInfo pickInfo) {
            // The active badge appears only in tabMode 2 and only for picks whose info marks them
            // active.
            if (pickInfo != null && tabMode == 2) {
                icon.setVisibility(pickInfo.isIs_active() ? View.VISIBLE : View.GONE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onListEmpty() {
            UserCenterSegmentedPickFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.historyTitleView.setVisibility(View.GONE);
                if (fragment.activePicksAdapter == null || fragment.activePicksAdapter.getItemCount() <= 0) {
                    if (fragment.placeholderView != null) {
                        fragment.placeholderView.setState(4);
                        fragment.placeholderView.setState(5);
                    }
                    if (fragment.activePickParent != null) {
                        fragment.activePickParent.setVisibility(View.GONE);
                    }
                    if (fragment.historyAdapter != null) {
                        fragment.updateFooterState(2);
                    }
                }
            }
        }

        @Override
        public void onItemDetached(int pageIndex) {

        }
    }

    /**
     * Runs on the main looper so the network callbacks can hand results to the UI thread. Codes: 0
     * means a load started, 200 a result, 400 a failure. Messages arriving while the fragment is
     * not visible are dropped, and onDestroyView removes any still queued.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            if (!isVisible()) {
                return;
            }
            switch (msg.what) {
                case 0: // start loading
                    // The footer spinner is shown only when content is already on screen; a first
                    // load relies on the placeholder instead.
                    if ((activePicksAdapter != null && activePicksAdapter.getItemCount() > 0)
                        || historyAdapter.getItemCount() > 0) {
                        // footer loading
                        updateFooterState(1);
                    }
                    break;
                case 200: // load finished, with data or an empty first page

                    // Stops the spinner first; a stream end then switches the footer to its end
                    // text.
                    updateFooterState(2);

                    VeeuPostListBean rsp = (VeeuPostListBean) msg.obj;
                    if (rsp != null) {
                        // The new timestamp is kept for the next load-more and cached for this
                        // user.
                        pageTs = rsp.getPage_ts();
                        PostInfoCache.getInstance().addUserPickTs(getUserId(), pageTs);
                        streamEnded = rsp.isStream_end();

                        if (streamEnded) {
                            updateFooterState(3);
                        }

                        // Posts pass through filterPostsWithCache before being stored as this
                        // user's pick posts.
                        final List<VeeuPostBean> allPosts = filterPostsWithCache(rsp.getDoc_list(), true);
                        PostInfoCache.getInstance().addUserPost(getUserId(), VeeuConstant.FeedsType.PICK, allPosts);

                        List<VeeuPostBean> active = new ArrayList<>();
                        List<VeeuPostBean> others = new ArrayList<>();
                        // With rewards disabled, every post goes to the grid and the active strip
                        // receives an empty list.
                        if (FeatureSwitch.isRewardDisabled()) {
                            others = allPosts;
                        } else {
                            splitActivePicks(allPosts, active, others);
                        }
                        // arg1 carries the requested page: above 0 appends to the grid, 0 replaces
                        // its contents.
                        historyAdapter.updatePosts(others, msg.arg1 > 0);
                        if (msg.arg1 <= 0) {
                            videoItems.clear();
                        }
                        for (VeeuPostBean post : others) {
                            // videoItems restarts on the first page and is appended to for later
                            // pages, so Niagara receives the accumulated list across pages.
                            videoItems.add(new VeeuVideoItem(post));
                        }
                        if (FeatureSwitch.getSupportNiagara()) {
                            // Niagara receives a snapshot array of all items accumulated so far,
                            // not only this page.
                            Niagara.INSTANCE.onItemListChanged(pageId, Arrays.asList(videoItems.toArray(new IPlatformItem[0])), new INiagaraItemListener() {
                                @Override
                                public void onPreloadStatisticInfo(String pageId, IPlatformItem platformItem, PreloadStatisticInfo info) {

                                }
                            });
                        }
                        if (FeatureSwitch.isRewardDisabled()) {
                            historyTitleView.setVisibility(View.GONE);
                        } else {
                            historyTitleView.setVisibility(historyAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                        }

                        // The active strip and its count are refreshed only from the first page's
                        // response.
                        if (msg.arg1 <= 0) {
                            if (activePicksAdapter == null) {
                                activePicksAdapter = new ActivePicksRecycleAdapter(getActivity(), activeRecyclerView, getUserId(), VeeuConstant.FeedsType.PICK);
                                // When the active adapter's countdown fires, the whole list
                                // reloads from page 0.
                                activePicksAdapter.setOnCountDownListener(() -> bindViewModel());

                                activeRecyclerView.setAdapter(activePicksAdapter);
                                // One-shot listener: once the strip has a width, it removes itself
                                // and scrolls by 1px. That scroll enters the settling state, so
                                // the scroll listener records the initially visible active picks.
                                activeRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        if (activeRecyclerView != null && activeRecyclerView.getMeasuredWidth() > 0) {
                                            activeRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            activeRecyclerView.smoothScrollBy(1, 0);
                                        }
                                    }
                                });
                            }
                            activePicksAdapter.setPosts(active);

                            activeCountView.setText(getString(R.string.user_center_active_picks,
                                    rsp.getActive_count(), rsp.getMax_limit()));
                        }

                        // The header appears only while the active strip has items; an empty grid
                        // is then left to onListEmpty.
                        activePickParent.setVisibility(activePicksAdapter == null || activePicksAdapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
                        if (historyAdapter.getItemCount() <= 0) {
                            callbacks.onListEmpty();
                        }

                    }
                    break;
                case 400: // load failed or no data
                    // A failure or empty later page keeps existing content and only stops the
                    // footer spinner. With no content at all, the placeholder is switched to its
                    // empty or failed state.
                    if ((activePicksAdapter != null && activePicksAdapter.getItemCount() > 0)
                        || historyAdapter.getItemCount() > 0) {
                        // footer finished
                        updateFooterState(2);
                    } else {
                        placeholderView.setState(4);
                        placeholderView.setState(5);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void loadPage(int page, long ts) {
        // Offline: shows a toast and posts a 400 without any request. This check runs before the
        // stream-end check, so the toast appears even at the end of the stream.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.show(getContext(), com.daltedex.veeu.login.R.string.biu_net_error);
            Message msg = messageHandler.obtainMessage();
            msg.what = 400;
            messageHandler.sendMessage(msg);
            return;
        }
        Logger.debug(TAG, String.format("page: %s, ts: %s", page, ts));
        // Once the stream has ended, further load-more calls make no request.
        if (streamEnded) {
            return;
        }

        // Queued before the request, so the loading state is handled before any result message.
        messageHandler.sendEmptyMessage(0);

        // Only a first-page load shows the placeholder's loading state (4), and only while the
        // fragment is visible.
        if (page <= 0 && isVisible()) {
            placeholderView.setState(4);
        }
        VeeuApiService.getPicks(getUserId(), page, ts,
                new VeeuCallback<VeeuPostListBean>() {

                    @Override
                    public void onResponse(Call<VeeuPostListBean> call, Response<VeeuPostListBean> response) {
                        super.onResponse(call, response);

                        Message msg = messageHandler.obtainMessage();
                        VeeuPostListBean result = response.body();
                        // A response with a null doc list, or an empty one past the first page, is
                        // treated as a failure (400). An empty first page is a result: it empties
                        // the lists and shows the empty placeholder.
                        if (result != null && result.getDoc_list() != null && (page <= 0 || !result.getDoc_list().isEmpty())) {
                            msg.what = 200;
                            msg.obj = result;
                            // handleMessage reads arg1 to choose between replacing and appending.
                            msg.arg1 = page;
                        } else {
                            msg.what = 400;
                        }

                        messageHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<VeeuPostListBean> call, Throwable t) {
                        super.onFailure(call, t);
                        Message msg = messageHandler.obtainMessage();
                        msg.what = 400;
                        messageHandler.sendMessage(msg);
                    }
                }.bindPlaceholderView(placeholderView));
    }

    /**
     * Sorts posts by their pick info's active flag into the caller's lists. A null or empty input
     * adds nothing, and posts without pick info go to others.
     */
    private void splitActivePicks(List<VeeuPostBean> posts, List<VeeuPostBean> active, List<VeeuPostBean> others) {
        if (posts != null && !posts.isEmpty()) {
            for (VeeuPostBean post : posts) {
                PickInfo pickInfo = post.getPick_info();
                if (pickInfo != null && pickInfo.isIs_active()) {
                    active.add(post);
                } else {
                    others.add(post);
                }
            }
        }
    }

    private void updateFooterState(int loadingState) {
        // state:
        //  -> 1 footer on loading
        //  -> 2 footer loading finished
        //  -> 3 footer end
        switch (loadingState) {
            case 1:
                loadingProgress.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                endText.setVisibility(View.GONE);
                break;
            case 2:
                // INVISIBLE keeps the footer's height while hiding the spinner and text, so the
                // list does not jump between pages.
                loadingProgress.setVisibility(View.INVISIBLE);
                loadingText.setVisibility(View.INVISIBLE);
                endText.setVisibility(View.GONE);
                break;
            case 3:
                // At the stream end, the spinner and loading text are removed and only the end
                // text remains.
                loadingProgress.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                endText.setVisibility(View.VISIBLE);
                break;
            default: break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending messages are dropped before unbinding, so handleMessage cannot touch released
        // views.
        messageHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Callbacks for the delete-pick dialog: cancel and confirm are recorded, and confirm removes
     * the item locally.
     */
    public interface DeleteConfirmListener {
        void onCancelDelete();
        void onDialogDismiss();
        void onConfirmDelete();
    }

    /**
     * Grid spacing that gives the outer columns an edge margin while keeping all cells equal in
     * width. It applies only to ConstraintLayout item views in a SmartRecyclerAdapter under a
     * GridLayoutManager; other views get the default offsets.
     */
    class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacingPx = -1;
        private int horizontalPx = -1;
        private int verticalPx = -1;
        private int spacingDp = -1;
        private int horizontalDp = -1;
        private int verticalDp = -1;
        /**
         * Despite its name, the total horizontal offset (left plus right) given to every cell, so
         * all columns shrink by the same amount.
         */
        private int itemWidth = -1;

        private Rect lastOffsets;

        /**
         * @param spacingDp Spacing value in dp
         * @param horizontalDp Horizontal spacing in dp
         * @param verticalDp Vertical spacing in dp
         */
        public GridSpacingDecoration(int spacingDp, int horizontalDp, int verticalDp) {
            this.spacingDp = spacingDp;
            this.horizontalDp = horizontalDp;
            this.verticalDp = verticalDp;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final RecyclerView.Adapter adapter = parent.getAdapter();

            if (adapter == null || !(adapter instanceof SmartRecyclerAdapter)
                    || !(view instanceof ConstraintLayout) || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }

            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Position among grid items, with the header row removed, so 0 is the first grid cell.
            int position = parent.getChildAdapterPosition(view) - (((SmartRecyclerAdapter) adapter).hasHeader() ? 1 : 0);

            // Pixel values are computed once, on the first call, from the display's metrics and
            // reused afterwards.
            if (horizontalPx < 0 || verticalPx < 0) {
                DisplayMetrics dm = new DisplayMetrics();
                parent.getDisplay().getMetrics(dm);
                horizontalPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalDp, dm);
                verticalPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalDp, dm);
                spacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, dm);
                // At density 3 with 3 spans: horizontal is 9px, spacing 24px, so itemWidth = (2*9
                // + 2*24) / 3 = 22.
                itemWidth = ((spanCount - 1) * horizontalPx + spacingPx * 2) / spanCount;
            }

            // Not count header
            if (position < spanCount) {
                outRect.top = spacingPx;
            }
            outRect.bottom = verticalPx;

            // position + 1 as count
            int columnCount = position + 1;
            // Columns are found from the 1-based count modulo span count: 1 is leftmost, 0 is
            // rightmost, anything else is a middle column.
            if (columnCount % spanCount == 1) {
                // leftmost
                outRect.left = spacingPx;
                // With the numbers above, the leftmost cell gets left 24 and right -2, the
                // rightmost mirrors that, and each totals 22.
                outRect.right = itemWidth - spacingPx;
            } else if (columnCount % spanCount == 0) {
                // rightmost
                outRect.left = itemWidth - spacingPx;
                outRect.right = spacingPx;
            } else {
                // outRect arrives zeroed, so this is min(|9 - (-2)|, |22 - 0|) = 11 on each side.
                // That gives 9px gaps between columns (-2 + 11) and the same total of 22.
                outRect.right = outRect.left = Math.min(Math.abs(horizontalPx - (itemWidth - spacingPx)), Math.abs(itemWidth - outRect.left));
            }

            lastOffsets = new Rect(outRect);
        }
    }

    /**
     * Horizontal insets for the active strip: the first item gets the start offset on its left and
     * the end offset on its right, the last item mirrors this, and middle items get none.
     */
    public class ActivePickItemDecoration extends RecyclerView.ItemDecoration {
        private int startOffset;
        private int endOffset;
        public ActivePickItemDecoration(int startDistance, int endDistance) {
            // Distances are converted from dp to pixels once, at construction.
            startOffset = DisplayUtil.dpToPx(startDistance);
            endOffset = DisplayUtil.dpToPx(endDistance);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final RecyclerView.Adapter adapter = parent.getAdapter();
            // Only applies while the strip's adapter is the active-picks adapter; any other
            // adapter gets the default offsets.
            if (adapter == null || !(adapter instanceof ActivePicksRecycleAdapter)) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }

            int position = parent.getChildAdapterPosition(view);

            // With a single item, this branch wins, so it gets the start offset on the left and
            // the end offset on the right; here that is 4dp and 0.
            if (position == 0) {
                outRect.left = startOffset;
                outRect.right = endOffset;
            } else if (position == adapter.getItemCount() - 1) {
                outRect.left = endOffset;
                outRect.right = startOffset;
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }
    }

}
