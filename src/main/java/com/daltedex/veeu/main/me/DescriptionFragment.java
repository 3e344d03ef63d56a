/*
 * Shows one post's details above a feed of related posts, inside a DocVideoDetailActivity. The
 * post comes from the fragment arguments and is merged with the cached copy in PostBeanRepository.
 * The description view then binds it, and an embedded banner ad is requested unless the launch
 * source is 5. A feature switch picks a grid or a single-column list for the feed, and one shared
 * view-holder factory builds its rows and reveals the header and title as rows are created. Pick
 * broadcasts and LiveEventBus messages for comments, shares and follow changes update the post,
 * write it back to the repository and refresh the description, while the view lifecycle drives the
 * feed's start, stop and end calls.
 */
package com.daltedex.veeu.main.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.ad.AdCustomBaseView;
import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.base.adapter.BaseRecyclerViewAdapter;
import com.daltedex.veeu.feeds.view.BaseFeedsView;
import com.daltedex.veeu.feeds.view.RecyclerViewHeader;
import com.daltedex.veeu.feeds.view.gridview.FeedsGridView;
import com.daltedex.veeu.feeds.view.gridview.VeeuGridItemAdViewHolder;
import com.daltedex.veeu.feeds.view.gridview.VeeuGridPostContentHolder;
import com.daltedex.veeu.feeds.view.gridview.VeeuGridPostContentView;
import com.daltedex.veeu.feeds.view.items.EmptyForYouItem;
import com.daltedex.veeu.feeds.view.items.ErrorContentItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.listview.NoVideoFeedsListView;
import com.daltedex.veeu.feeds.view.listview.VeeuListItemAdViewHolder;
import com.daltedex.veeu.feeds.view.listview.VeeuListPostContentHolder;
import com.daltedex.veeu.feeds.view.listview.VeeuListPostContentView;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.DefaultViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.NoInternetViewHolder;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.livedata.bean.FollowState;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.docdetail.DocVideoDetailActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FeedsViewHolderFactory;
import unnamed.PreferenceStore;
import unnamed.ActivityUtils;
import unnamed.FeatureSwitch;
import unnamed.NetworkUtils;
import unnamed.ViewVisibilityUtils;

import veeu.watch.funny.video.vlog.moment.R;

public class DescriptionFragment extends VeeuFragment {
    private Unbinder unbinder;
    /**
     * The post being shown. loadArguments replaces it on attach and on refresh, and the event
     * handlers change it in place and then store it back in PostBeanRepository, so the repository
     * and this field stay in step.
     */
    private VeeuPostBean postBean;
    private BaseFeedsView feedsView;
    /**
     * Set once per view creation from the feature switch. It decides the gap visibility, title
     * size, row layouts, holder classes and which feed view subclass and fetch parameters are
     * used.
     */
    private boolean isGridMode;
    /**
     * Launch source read from the "FROM" argument; Bundle.getInt gives 0 when the key is missing.
     * A value of 5 skips the banner ad and adds prev_page=lockscreen to feed fetches.
     */
    private int from;

    @BindView(R.id.postDescriptionView)
    PostDescriptionView postDescriptionView;
    @BindView(R.id.mayLikeTitle)
    TextView mayLikeTitle;
    @BindView(R.id.fl)
    FrameLayout feedsContainer;
    @BindView(R.id.header)
    RecyclerViewHeader toolbar;
    @BindView(R.id.header_root_view)
    View headerRootView;
    @BindView(R.id.rl_ads_container)
    RelativeLayout mAdContainer;
    @BindView(com.facebook.ads.R.id.ad_container)
    BBaseMaterialViewCompat mAdView;
    @BindView(R.id.divider_ads)
    View adDivider;
    @BindView(R.id.gap)
    View gap;
    @BindView(R.id.gap1)
    View gap1;
    @BindView(R.id.gap2)
    View gap2;

    /**
     * Handles pick broadcasts by marking the post picked and adding one to its pick count (for
     * example 4 becomes 5) before storing it. Nothing changes when there is no post or no
     * pick_info, and the description is redrawn only while the fragment is visible.
     */
    private BroadcastReceiver pickReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "INTENT_ACTION_PICK_VIDEO":
                    if (postBean != null && postBean.getPick_info() != null) {
                        postBean.getPick_info().setIs_picked(true);
                        postBean.getPick_info().setPicked_count(postBean.getPick_info().getPicked_count() + 1);
                        PostBeanRepository.getIns().setPostBean(postBean);
                        if (isVisible() && postDescriptionView != null) {
                            postDescriptionView.refreshFromRepository();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns null until onCreateView has built the feed.
     */
    public BaseFeedsView getFeedsView() {
        return feedsView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are loaded here, before onCreateView, because createFeedsView, the holder
        // factory and updateDescription all read postBean and from.
        loadArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_description, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Must be set before applyLayoutSettings and setupFeedsView, since both branch on it.
        isGridMode = !FeatureSwitch.getRecommendSingleColumn();
        applyLayoutSettings();
        setupFeedsView();

        // Action 1 asks the host to open panel 2, but only when the host is a
        // DocVideoDetailActivity; other action codes are ignored.
        postDescriptionView.setOnActionListener((action, object) -> {
            switch (action) {
                case 1: {
                    FragmentActivity fragmentActivity = getActivity();
                    if (fragmentActivity != null
                            && fragmentActivity instanceof DocVideoDetailActivity) {
                        ((DocVideoDetailActivity) fragmentActivity).showPanel(2);
                    }
                    break;
                }
            }
        });

        // Registered with every view creation and unregistered in onDestroyView, so each
        // registration is paired with one view.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INTENT_ACTION_PICK_VIDEO");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(pickReceiver, intentFilter);

        // These observers use the host activity as lifecycle owner, so the cast requires a
        // DocVideoDetailActivity host. The comment observer copies only the comment count from the
        // event bean and needs both that bean and postBean to be present.
        LiveEventBus.get().with("msg_post_comment_success", VeeuPostBean.class)
                .observe((DocVideoDetailActivity) getContext(), bean -> {
                    if (bean != null && postBean != null) {
                        postBean.setComment_count(bean.getComment_count());
                        PostBeanRepository.getIns().setPostBean(postBean);
                        if (isVisible() && postDescriptionView != null) {
                            postDescriptionView.refreshFromRepository();
                        }
                    }
                });
        // A share event leaves postBean untouched and only redraws the description from the
        // repository, and only while the fragment is visible.
        LiveEventBus.get().with("msg_share_success", Boolean.class)
                .observe((DocVideoDetailActivity) getContext(), bean -> {
                    if (isVisible() && postDescriptionView != null && bean != null) {
                        postDescriptionView.refreshFromRepository();
                    }
                });

        // The event applies only when its uid matches the post's author. TextUtils.equals is
        // null-safe, so two null ids also match. The followed flag is copied only when the post
        // has a pick_info user, but the redraw happens either way.
        LiveEventBus.get().with("msg_update_follow_state", FollowState.class)
                .observe((DocVideoDetailActivity) getContext(), state -> {
                    if (state != null && postBean != null && TextUtils.equals(postBean.getUser_id(), state.uid)) {
                        if (postBean.getPick_info() != null && postBean.getPick_info().getUser() != null) {
                            postBean.getPick_info().getUser().setIs_followed(state.isFollowed);
                            PostBeanRepository.getIns().setPostBean(postBean);
                        }
                        if (isVisible() && postDescriptionView != null) {
                            postDescriptionView.refreshFromRepository();
                        }
                    }
                });

        return view;
    }

    /**
     * Scans the adapter items in order and returns the first VeeuVideoItem. It returns null when
     * the feed, its RecyclerView, the adapter or the item list is missing, or when no item is a
     * video item. The adapter is cast, so it must be a BaseRecyclerViewAdapter.
     */
    public VeeuVideoItem getFirstVideoItem() {
        VeeuVideoItem firstVideoItem = null;
        if (feedsView != null && feedsView.getRecyclerView() != null) {
            BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) feedsView.getRecyclerView().getAdapter();
            if (adapter != null) {
                ArrayList<FeedsBaseItem> itemData = adapter.getItems();
                if (itemData != null && itemData.size() != 0) {
                    for (FeedsBaseItem item : itemData) {
                        if (item instanceof VeeuVideoItem) {
                            firstVideoItem = (VeeuVideoItem) item;
                            break;
                        }
                    }
                }
            }
        }
        return firstVideoItem;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the bound views exist when the post is bound.
        updateDescription();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the feed can stop and restart its own page work.
        feedsView.onPageStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        feedsView.onPageStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Teardown order matters. The header is detached and the receiver removed first, then
        // unbind nulls every bound view, and the feed is ended last. feedsView itself is not
        // cleared, so isViewReleased depends on postDescriptionView being nulled by unbind.
        if (toolbar != null) {
            toolbar.detach();
        }
        if (pickReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(pickReceiver);
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        if (feedsView != null) {
            feedsView.onPageEnd();
        }
    }

    /**
     * With no arguments it returns early and keeps whatever postBean and from were already held.
     * Otherwise the parcelled post is refreshed with the repository copy's counts and flags, so
     * counts changed elsewhere win over the values in the arguments.
     */
    private void loadArguments() {
        Bundle extras = getArguments();
        if (extras == null) return;

        postBean = extras.getParcelable("FEEDS_BASE_ITEM");
        from = extras.getInt("FROM");
        if (postBean != null) {
            VeeuPostBean docById = PostBeanRepository.getIns().getDocById(postBean.getDoc_id());
            if (docById != null) {
                copyPostState(postBean, docById);
            }
        }
    }

    /**
     * Copies only engagement state: the comment, share and like counts, the liked flag, the pick
     * state and count, and the followed flag. The nested pick and user values are copied only when
     * both posts have them, so a missing pick_info on either side leaves the target's pick data
     * unchanged.
     */
    private void copyPostState(@NonNull VeeuPostBean postBean, @NonNull VeeuPostBean fromPost) {
        postBean.setComment_count(fromPost.getComment_count());
        postBean.setShare_count(fromPost.getShare_count());
        postBean.setLike_count(fromPost.getLike_count());
        postBean.setIs_liked(fromPost.isIs_liked());
        if (postBean.getPick_info() != null && fromPost.getPick_info() != null) {
            postBean.getPick_info().setIs_picked(fromPost.getPick_info().isIs_picked());
            postBean.getPick_info().setPicked_count(fromPost.getPick_info().getPicked_count());
            if (postBean.getPick_info().getUser() != null && fromPost.getPick_info().getUser() != null) {
                postBean.getPick_info().getUser().setIs_followed(fromPost.getPick_info().getUser().isIs_followed());
            }
        }
    }

    private void updateDescription() {
        // The header is hidden when offline; the holder factory makes it visible again as soon as
        // feed rows are created.
        if (!NetworkUtils.isConnected(getContext())) {
            // If network is not connected, hide the toolbar.
            ViewVisibilityUtils.setVisibility(toolbar, View.GONE);
        }
        if (postBean != null) {
            postDescriptionView.bindPost(postBean);
            // Launch source 5 gets no banner ad.
            if (from != 5) {
                showBannerAd();
            }
        }
    }

    /**
     * The header is attached to the feed's RecyclerView so it can follow its scrolling, and
     * isListAtTop later reads that RecyclerView through the header.
     */
    private void setupFeedsView() {
        // Hide the toolbar until the feed creates its first view holders.
        ViewVisibilityUtils.setVisibility(toolbar, View.GONE);
        feedsView = createFeedsView();
        feedsContainer.addView(feedsView);

        toolbar.attachTo(feedsView.getRecyclerView());
    }

    /**
     * Re-reads the arguments, rebinds the description, scrolls to the top when rows are shown,
     * reloads the feed and requests the banner again (unless from is 5). When no post is available
     * it does nothing at all. Unlike updateDescription, it does not hide the header when offline.
     */
    public void refresh() {
        loadArguments();

        if (postBean != null) {
            postDescriptionView.bindPost(postBean);

            if (feedsView.getRecyclerView() != null && feedsView.getRecyclerView().getChildCount() > 0) {
                feedsView.getRecyclerView().scrollToPosition(0);
            }
            feedsView.reload();
            if (from != 5) {
                showBannerAd();
            }
        }
    }

    /**
     * True once unbind has nulled the bound views, or before the feed has been created.
     */
    public boolean isViewReleased() {
        return (postDescriptionView == null || feedsView == null);
    }

    /**
     * Grid mode hides the three gaps and uses the 16 size, while list mode shows them and uses the
     * 18 size. The dimension is read as whole pixels and applied with the pixel unit, so it is not
     * scaled a second time.
     */
    private void applyLayoutSettings() {
        ViewVisibilityUtils.setVisibility(gap, isGridMode ? View.GONE : View.VISIBLE);
        ViewVisibilityUtils.setVisibility(gap1, isGridMode ? View.GONE : View.VISIBLE);
        ViewVisibilityUtils.setVisibility(gap2, isGridMode ? View.GONE : View.VISIBLE);
        mayLikeTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                VeeuApplication.getAppContext().getResources().getDimensionPixelSize(
                		isGridMode
								? com.daltedex.veeu.sdk.R.dimen.biu_text_size_16
								: com.daltedex.veeu.sdk.R.dimen.biu_text_size_18));
    }

    private VeeuConstant.FeedsType getFeedsType() {
        return VeeuConstant.FeedsType.RELATED;
    }

    /**
     * Returns "not_login" as the user id when no one is logged in.
     */
    private String getUserIdOrGuest() {
        return VeeuApiService.isLogIn() ?
                VeeuApiService.getHostUser().getUser().getUser_id() : "not_login";
    }

    /**
     * Builds the feed and its row factory. Both feed variants return the same empty and error
     * items, no header or custom item, the RELATED type, "halfplay" as from and "yml_vlist" as
     * block. The grid variant also receives the class name and may send first_install, while the
     * list variant always sends double_column=false.
     */
    private BaseFeedsView createFeedsView() {
        FeedsViewHolderFactory viewHolderFactory = new FeedsViewHolderFactory() {

            @Override
            public BaseViewHolder createViewHolder(String from, String block, int viewType, ViewGroup parent, RecyclerView.Adapter adapter) {
                // Read on each holder creation, so new rows always carry the current post's doc
                // id.
                String fromDocId = null;
                if (postBean != null) {
                    fromDocId = postBean.getDoc_id();
                }

                BaseViewHolder baseViewHolder;

                // View type 0 gets the network-error layout, and 9, 17, 18 and 21 get post holders
                // while showing the header and the title. Type 101 gets an ad holder, and any
                // other type gets an empty Space holder with the header shown but the title
                // hidden.
                switch (viewType) {
                    case 0: {
                        View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.layout_network_error, parent, false);
                        baseViewHolder = new NoInternetViewHolder(view, adapter);
                        break;
                    }
                    case 9: {
                        ViewVisibilityUtils.setVisibility(toolbar, View.VISIBLE);
                        ViewVisibilityUtils.setVisibility(mayLikeTitle, View.VISIBLE);
                        baseViewHolder = createPostHolder(
                                from,
                                block,
                                null,
                                fromDocId,
                                parent,
                                adapter);
                        break;
                    }
                    case 17:
                    case 18: {
                        ViewVisibilityUtils.setVisibility(toolbar, View.VISIBLE);
                        ViewVisibilityUtils.setVisibility(mayLikeTitle, View.VISIBLE);
                        baseViewHolder = createPostHolder(
                                from,
                                block,
                                null,
                                fromDocId,
                                parent,
                                adapter);
                        break;
                    }
                    case 21: {
                        ViewVisibilityUtils.setVisibility(toolbar, View.VISIBLE);
                        ViewVisibilityUtils.setVisibility(mayLikeTitle, View.VISIBLE);
                        baseViewHolder = createPostHolder(
                                from,
                                block,
                                null,
                                fromDocId,
                                parent,
                                adapter);
                        break;
                    }
                    case 101: {
                        baseViewHolder = createAdHolder(parent, adapter);
                        break;
                    }
                    default: {
                        ViewVisibilityUtils.setVisibility(toolbar, View.VISIBLE);
                        ViewVisibilityUtils.setVisibility(mayLikeTitle, View.GONE);
                        baseViewHolder = new DefaultViewHolder(new Space(parent.getContext()), adapter);
                        break;
                    }
                }

                return baseViewHolder;
            }

            @Override
            public void bindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
                // Only grid post holders receive partial-update payloads here; list and other
                // holders get nothing from this method.
                if (holder instanceof VeeuGridPostContentHolder) {
                    ((VeeuGridPostContentHolder) holder).bindPayloads(position, payloads);
                }
            }
        };

        BaseFeedsView baseFeedsView = null;

        if (isGridMode) {
            baseFeedsView = new FeedsGridView(getContext(),
                    this.getClass().getName(),
                    getUserIdOrGuest(),
                    9,
                    true,
                    viewHolderFactory) {

                @Override
                protected FeedsBaseItem getEmptyViewItem() {
                    return new EmptyForYouItem();
                }

                @Override
                protected FeedsBaseItem getErrorViewItem() {
                    return new ErrorContentItem();
                }

                @Override
                protected FeedsBaseItem getHeaderItem() {
                    return null;
                }

                @Override
                protected FeedsBaseItem getCustomItem() {
                    return null;
                }

                @Override
                protected VeeuConstant.FeedsType getPageTypeForFetchDocs() {
                    return getFeedsType();
                }

                @Override
                protected VeeuConstant.FeedsType getPageTypeForLog() {
                    return getFeedsType();
                }

                @Override
                protected String getFrom() {
                    return "halfplay";
                }

                @Override
                protected String getBlock() {
                    return "yml_vlist";
                }

                @Override
                protected String getPageId() {
                    // Falls back to "none" when the host is not a VeeuActivity.
                    return getContext() != null && getContext() instanceof VeeuActivity
                            ? ((VeeuActivity) getContext()).getPageId() : "none";
                }

                @Override
                protected HashMap<String, String> buildFetchParams() {
                    HashMap<String, String> params = new HashMap<>();
                    if (postBean != null) {
                        params.put("doc_id", postBean.getDoc_id());
                    }
                    if (VeeuConstant.FeedsType.FOR_YOU.equals(getFeedsType())) {
                        params.put("need_pick", "true");
                    }
                    if (DescriptionFragment.this.from == 5) {
                        params.put("prev_page", "lockscreen");
                    }

                    // The preference defaults to true, so the first grid fetch after install sends
                    // first_install=true and then writes false, and every later fetch omits it.
                    // The list variant never sends this flag.
                    if (PreferenceStore.getInstance().getBoolean("first_install", true)) {
                        params.put("first_install", "true");
                        PreferenceStore.getInstance().putBoolean("first_install", false);
                    }

                    return params;
                }
            };
        } else {
            baseFeedsView = new NoVideoFeedsListView(getContext(),
                    getUserIdOrGuest(),
                    9,
                    true,
                    viewHolderFactory) {

                @Override
                protected FeedsBaseItem getEmptyViewItem() {
                    return new EmptyForYouItem();
                }

                @Override
                protected FeedsBaseItem getErrorViewItem() {
                    return new ErrorContentItem();
                }

                @Override
                protected FeedsBaseItem getHeaderItem() {
                    return null;
                }

                @Override
                protected FeedsBaseItem getCustomItem() {
                    return null;
                }

                @Override
                protected VeeuConstant.FeedsType getPageTypeForFetchDocs() {
                    return getFeedsType();
                }

                @Override
                protected VeeuConstant.FeedsType getPageTypeForLog() {
                    return getFeedsType();
                }

                @Override
                protected String getFrom() {
                    return "halfplay";
                }

                @Override
                protected String getBlock() {
                    return "yml_vlist";
                }

                @Override
                protected String getPageId() {
                    return getContext() != null && getContext() instanceof VeeuActivity
                            ? ((VeeuActivity) getContext()).getPageId() : "none";
                }

                @Override
                protected HashMap<String, String> buildFetchParams() {
                    HashMap<String, String> params = new HashMap<>();
                    if (postBean != null) {
                        params.put("doc_id", postBean.getDoc_id());
                    }
                    if (VeeuConstant.FeedsType.FOR_YOU.equals(getFeedsType())) {
                        params.put("need_pick", "true");
                    }
                    if (DescriptionFragment.this.from == 5) {
                        params.put("prev_page", "lockscreen");
                    }
                    // The list variant always tells the server the feed is single-column.
                    params.put("double_column", "false");
                    return params;
                }
            };
        }

        return baseFeedsView;
    }

    /**
     * Inflates the grid or list post card and passes it the logging context and source doc id.
     * Every caller in this fragment passes null for pageIdKey.
     */
    @NonNull
    private BaseViewHolder createPostHolder(String from, String block, String pageIdKey, String fromDocId, ViewGroup parent, RecyclerView.Adapter adapter) {
        BaseViewHolder baseViewHolder;
        if (isGridMode) {
            VeeuGridPostContentView view
                    = (VeeuGridPostContentView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_feeds_grid, parent, false);

            view.setFrom(from);
            view.setBlock(block);
            view.setPageIdKey(pageIdKey);
            view.setFromDocId(fromDocId);

            baseViewHolder = new VeeuGridPostContentHolder(view, adapter);
        } else {
            VeeuListPostContentView view =
                    (VeeuListPostContentView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_feeds_list, parent, false);

            view.setFrom(from);
            view.setBlock(block);
            view.setPageIdKey(pageIdKey);
            view.setFromDocId(fromDocId);

            baseViewHolder = new VeeuListPostContentHolder(view, adapter);
        }
        return baseViewHolder;
    }

    /**
     * Ad rows use a different card layout in grid and list modes. Both are tagged RELATED and
     * "halfplay", with the host page id or "none".
     */
    private BaseViewHolder createAdHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        BaseViewHolder baseViewHolder;
        String pageId = "none";
        if (getContext() != null && getContext() instanceof VeeuActivity) {
            pageId = ((VeeuActivity) getContext()).getPageId();
        }

        if (isGridMode) {
            View adView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.ad_base_cardview_layout, parent, false);
            baseViewHolder = new VeeuGridItemAdViewHolder(adView,
                    adapter,
                    VeeuConstant.FeedsType.RELATED,
                    "halfplay", pageId);
        } else {
            View adView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.ad_recommend_cardview_layout, parent, false);
            baseViewHolder = new VeeuListItemAdViewHolder(adView,
                    adapter,
                    VeeuConstant.FeedsType.RELATED,
                    "halfplay", pageId);
        }
        return baseViewHolder;
    }

    /**
     * Treats the list as at the top when that cannot be checked (no header, no RecyclerView,
     * fragment not visible) or when the RecyclerView cannot scroll further up.
     */
    public boolean isListAtTop() {
        return toolbar == null || toolbar.getRecyclerView() == null || !isVisible()
                || !toolbar.getRecyclerView().canScrollVertically(-1);
    }

    /**
     * The divider is shown only on success, and only if the views are still bound and the activity
     * is alive, because the callback can arrive after teardown. A failure leaves the layout
     * unchanged.
     */
    private void showBannerAd() {
        AdFetchManager.showEmbeddedAd(
                3480,
                "doc_detail_banner",
                "halfplay",
                getContext() != null && getContext() instanceof VeeuActivity
                        ? ((VeeuActivity) getContext()).getPageId() : "none",
                mAdView
                , new AdCustomBaseView(R.layout.ad_card_template),
                new AdFetchManager.IAdCallback() {
                    @Override
                    public void onSuccess() {
                        if (adDivider != null && ActivityUtils.isActivityAlive(getActivity())) {
                            adDivider.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }


}
