/*
 * Shows a user's picked posts in a three-column grid and pages through them with
 * VeeuApiService.getPicks. The order of setup matters: onCreateView binds the views, then
 * onActivityCreated builds the PickViewHelper, configures the grid through it, and starts the
 * first load. loadPicks does not touch the list directly. It posts messages to a main-looper
 * handler: 0 before a request, 200 with the body and page index on success, and 400 on failure.
 * handleMessage then updates the adapter, the placeholder, lastTs and streamEnd. When
 * FeatureSwitch enables Niagara, the same pageKey is registered in onCreate, idled or resumed as
 * visibility changes, given the item list after each load, and cleaned in onDestroy.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.daltedex.veeu.main.VeeuScreenActivity;
import com.daltedex.veeu.main.me.GridDividerItemDecoration;
import com.daltedex.veeu.main.userCenter.UserCenterAdapter;
import com.daltedex.veeu.main.userCenter.listener.EndlessRecyclerOnScrollListener;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.VeeuCallback;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.bean.VeeuPostListBean;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.widget.PlaceholderView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.DialogFactory;
import unnamed.FeatureSwitch;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.VideoActionListener;

import veeu.watch.funny.video.vlog.moment.R;

public class UserCenterPickFragment extends BaseUserCenterFragment {
    private final static String logTag = UserCenterPickFragment.class.getSimpleName();
    /**
     * hashCode makes the key differ per instance, so two of these fragments register separate
     * Niagara pages.
     */
    private final String pageKey = this.getClass().getName() + "." + hashCode();

    @BindView(R.id.placeholderView)
    PlaceholderView placeholderView;

    @BindView(R.id.holder_container)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_retry)
    TextView btnRetry;

    @BindView(R.id.tips_content)
    TextView tipsContent;

    private Unbinder unbinder;
    private VideoActionListener viewHelper;
    private List<VeeuVideoItem> videoItems = new ArrayList<>();
    private UserCenterAdapter adapter;

    /**
     * Zero-based index of the last requested page. The scroll listener pre-increments it, so the
     * first load-more asks for page 1.
     */
    private int page = 0;
    /**
     * Timestamp from the last successful response, sent with the next request; it is 0 for a first
     * page.
     */
    private long lastTs;

    /**
     * Copied from the response's stream-end flag. Once true, loadPicks returns before any request
     * until bindViewModel clears it.
     */
    boolean streamEnd = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FeatureSwitch.getSupportNiagara()) {
            // Registers the page at 720p; both dpi callbacks do nothing.
            Niagara.INSTANCE.initPage(pageKey, DpiType.DPI_720P, new INiagaraPageListener() {
                @Override
                public void onPageDpiChanged(@NonNull String pKey, @NonNull DpiType dpiType) {
                }

                @Override
                public void onItemDpiChanged(@NonNull String pKey, @NonNull IPlatformItem platformItem, @NonNull DpiType dpiType) {
                }
            });
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (FeatureSwitch.getSupportNiagara()) {
            // Passing true idles the page while hidden; onFragmentVisible passes false to resume
            // it.
            Niagara.INSTANCE.gotoIdle(pageKey, true);
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.gotoIdle(pageKey, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.cleanPage(pageKey);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center_upload, container, false);
        // The unbinder is released in onDestroyView, after which the bound view fields are null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewHelper must exist before readArguments, which reads the empty text and retry setup
        // from it and hands it to the adapter.
        viewHelper = new PickViewHelper(this, centerType, getUserId());
        readArguments();
        bindViewModel();
    }

    @Override
    public void loadData() {
        // Reloads from page 0 only while visible; otherwise the call does nothing.
        if (this.isVisible()) {
            bindViewModel();
        }
    }

    @Override
    public void loadPosts(String direction) {

    }

    /**
     * Leaves the list instead of re-requesting it: it logs the tap, opens VeeuScreenActivity on
     * the home tab, sub index 0, with CLEAR_TOP, and finishes the host activity.
     */
    @OnClick(R.id.btn_retry)
    void retry() {
        VeeuApplicationTracker.getIns().ucClickToPickUp(this.getClass().getName(), System.currentTimeMillis());
        Intent intent = new Intent(getContext(), VeeuScreenActivity.class);
        intent.putExtra("tab_index", VeeuConstant.sTabHome);
        intent.putExtra("sub_index", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    private void readArguments() {
        tipsContent.setText(viewHelper.getEmptyTextRes());
        viewHelper.setupRetryButton(btnRetry);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new UserCenterAdapter(getContext(), getUserId(), this.getClass().getName(),
                VeeuConstant.FeedsType.PICK, "Picks", viewHelper);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(10, -1));

        // The page is incremented before loadPicks runs, and the call reuses the timestamp stored
        // by the last response.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loadPicks(++page, UserCenterPickFragment.this.lastTs);
            }
        });
    }

    /**
     * Resets paging for a fresh first page. For example, after pages 0 to 3 have loaded, page and
     * lastTs return to 0 and streamEnd to false, so the response replaces the grid instead of
     * appending.
     */
    private void bindViewModel() {
        streamEnd = false;
        page = 0;
        lastTs = 0L;
        loadPicks(page, lastTs);
    }

    private void loadPicks(final int page, long ts) {
        // The network check comes before the streamEnd check, so an offline device gets the toast
        // and a 400 message even after the stream has ended.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            Logger.debug(logTag, String.format("page: %s, ts: %s", page, ts));
            if (streamEnd) {
                return;
            }
            // Message 0 turns on the adapter's loading-more state, but only if the grid already
            // has items.
            handler.sendEmptyMessage(0);
            if (page <= 0 && isVisible()) {
                placeholderView.setState(4);
            }
            VeeuCallback<VeeuPostListBean> picksCallback = new VeeuCallback<VeeuPostListBean>() {
                @Override
                public void onResponse(Call<VeeuPostListBean> call, Response<VeeuPostListBean> response) {
                    super.onResponse(call, response);
                    // Results are posted to the handler so that all view updates happen on the
                    // main looper.
                    Message msg = handler.obtainMessage();
                    VeeuPostListBean body = response.body();
                    // A null body, null list or empty later page is treated as a failure (400);
                    // an empty first page is a result that empties the grid.
                    if (body != null && body.getDoc_list() != null && (page <= 0 || !body.getDoc_list().isEmpty())) {
                        msg.what = 200;
                        msg.obj = body;
                        // arg1 carries the requested page so the handler can tell a first page
                        // from a later one.
                        msg.arg1 = page;
                    } else {
                        msg.what = 400;
                    }
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Call<VeeuPostListBean> call, Throwable t) {
                    super.onFailure(call, t);
                    Message msg = handler.obtainMessage();
                    msg.what = 400;
                    handler.sendMessage(msg);
                }
            }.bindPlaceholderView(placeholderView);
            VeeuApiService.getPicks(getUserId(), page, ts, picksCallback);
        } else {
            ToastUtils.show(getContext(), com.daltedex.veeu.login.R.string.biu_net_error);
            Message msg = handler.obtainMessage();
            msg.what = 400;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued messages. A response that arrives after this still posts, but isVisible is
        // then false, so handleMessage ignores it.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    // 0: loading more, 200: page loaded, 400: load failed
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (isVisible()) {
                switch (msg.what) {
                    case 200:
                        // The load state is set to 2 first, then to 3 when the server reports the
                        // end of the stream.
                        adapter.setLoadState(2);
                        VeeuPostListBean videoListBean = (VeeuPostListBean) msg.obj;
                        if (videoListBean != null) {
                            // Saves the timestamp for the next scroll-triggered request and
                            // records it in PostInfoCache under this user.
                            lastTs = videoListBean.getPage_ts();
                            PostInfoCache.getInstance().addUserPickTs(getUserId(), lastTs);
                            streamEnd = videoListBean.isStream_end();
                            if (streamEnd) {
                                adapter.setLoadState(3);
                            }
                            // The filtered list, not the raw one, feeds both the adapter and
                            // Niagara.
                            List<VeeuPostBean> valid = filterPostsWithCache(videoListBean.getDoc_list(), true);
                            // The second argument is true only for pages after the first.
                            adapter.updatePosts(valid, msg.arg1 > 0);
                            // An empty first page leaves no data, so onListEmpty shows the
                            // placeholder.
                            if (adapter.getDataCount() <= 0) {
                                viewHelper.onListEmpty();
                            }
                            // videoItems is reset on a first page and grows across later pages, so
                            // Niagara is handed every item of the current load.
                            if (msg.arg1 <= 0) {
                                videoItems.clear();
                            }
                            for (VeeuPostBean postBean : valid) {
                                videoItems.add(new VeeuVideoItem(postBean));
                            }
                            if (FeatureSwitch.getSupportNiagara()) {
                                // Niagara receives a new list built from an array copy of
                                // videoItems, so later changes to videoItems do not reach it; the
                                // item listener is empty.
                                Niagara.INSTANCE.onItemListChanged(pageKey, Arrays.asList(videoItems.toArray(new IPlatformItem[0])), new INiagaraItemListener() {
                                    @Override
                                    public void onPreloadStatisticInfo(@NonNull String pKey, @NonNull IPlatformItem platformItem, @NonNull PreloadStatisticInfo preloadStatisticInfo) {
                                    }
                                });
                            }
                        }
                        break;
                    case 400:
                        // With no items, the failure is shown through the placeholder (state 4,
                        // then 5). With items, only the adapter state changes, so the loaded posts
                        // stay on screen.
                        if (adapter.getDataCount() <= 0) {
                            placeholderView.setState(4);
                            placeholderView.setState(5);
                        } else {
                            adapter.setLoadState(2);
                        }
                        break;
                    case 0:
                        // The first load uses the placeholder rather than the footer, so this only
                        // fires once items exist.
                        if (adapter.getDataCount() > 0) {
                            adapter.setLoadState(1);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Sets the follow flag on the pick's user for each cached pick post of this user that has pick
     * info and a user. Later reads from PostInfoCache see the change, but the adapter is not
     * refreshed here.
     */
    @Override
    protected void onFollowStateChanged(boolean followed) {
        super.onFollowStateChanged(followed);
        List<VeeuPostBean> posts = PostInfoCache.getInstance().getUserPost(getUserId(), VeeuConstant.FeedsType.PICK);
        if (posts != null) {
            for (VeeuPostBean postBean : posts) {
                PickInfo info = postBean.getPick_info();
                if (info != null && info.getUser() != null) {
                    info.getUser().setIs_followed(followed);
                }
            }
        }
    }

    /**
     * Item behaviour handed to the adapter. sourceType 1 and 2 choose different icons, texts and
     * long-press actions. The fragment is held through a SoftReference, so the click, long-press
     * and empty-list handlers do nothing once it has been cleared.
     */
    public class PickViewHelper implements VideoActionListener {
        private SoftReference<UserCenterPickFragment> fragmentRef;
        private final int sourceType;
        private final String sourceTag;
        private boolean loggedOut;

        private PickViewHelper(UserCenterPickFragment fragment, int source, String sourceTag) {
            this.fragmentRef = new SoftReference<>(fragment);
            this.sourceType = source;
            this.sourceTag = sourceTag;
            loggedOut = !VeeuApiService.isLogIn();
        }


        @Override
        public int getDeleteIconRes() {
            // sourceType 1 uses icon_del; any other value uses icon_del1.
            return sourceType == 1 ? R.drawable.icon_del : R.drawable.icon_del1;
        }

        @Override
        public void onItemLongClick(Integer position) {
            UserCenterPickFragment fragment = fragmentRef.get();
            if (fragment != null && position != null) {
                VeeuPostBean postBean = fragment.adapter.getPost(position);
                if (postBean != null) {
                    // sourceType 1 opens the report or delete dialog, sourceType 2 opens the
                    // pick-delete confirmation, and any other value does nothing.
                    if (sourceType == 1) {
                        reportLongPress(fragment, postBean, position);
                    } else {
                        if (sourceType == 2) {
                            confirmDelete(fragment, postBean, position);
                        }
                    }
                }
            }
        }

        private void reportLongPress(UserCenterPickFragment fragment, VeeuPostBean postBean, int position) {
            long longPressTime = System.currentTimeMillis();
            VeeuApplicationTracker.getIns().ucLongPressToReport(fragment.getClass().getName(), "Picked", DocDataProvider.getDocData(new VeeuVideoItem(postBean)), longPressTime);
            // With no current user id it shows the report dialog. For the user's own post it shows
            // the delete dialog, and for anyone else's post the report dialog. All three callbacks
            // are empty.
            if (TextUtils.isEmpty(PreferenceStore.getInstance().getCurrentUserId())) {
                DialogFactory.showOtherUserPostReportDialog(fragment.getView(), postBean.getDoc_id(), postBean, () -> {
                });
            } else {
                if (PreferenceStore.getInstance().getCurrentUserId().equals(postBean.getUser_id())) {
                    DialogFactory.showDeleteDialog(fragment.getView(), postBean.getDoc_id(), () -> {
                    });
                } else {
                    DialogFactory.showOtherUserPostReportDialog(fragment.getView(), postBean.getDoc_id(), postBean, () -> {
                    });
                }
            }
        }

        private void confirmDelete(UserCenterPickFragment fragment, VeeuPostBean postBean, int position) {
            long longPressTime = System.currentTimeMillis();
            VeeuApplicationTracker.getIns().ucLongPressToDelete(fragment.getClass().getName(), "Picked", DocDataProvider.getDocData(new VeeuVideoItem(postBean)), longPressTime);
            // Cancel and confirm are tracked, and dismissal does nothing. Confirm removes the post
            // at the position captured when the long press happened.
            DialogFactory.showPickFragmentDeleteDialog(fragment.getActivity(), com.daltedex.veeu.sdk.R.string.veeu_delete_pick_notification, postBean.getDoc_id(), new PickDeleteListener() {
                @Override
                public void onCancelDelete() {
                    if (fragment != null) {
                        VeeuApplicationTracker.getIns().ucCancelDeletePickedDoc(fragment.getClass().getName(), "Picked", DocDataProvider.getDocData(new VeeuVideoItem(postBean)), System.currentTimeMillis());
                    }
                }

                @Override
                public void onDeleteDismissed() {
                }

                @Override
                public void onConfirmDelete() {
                    if (fragment != null) {
                        VeeuApplicationTracker.getIns().ucConfirmDeletePickedDoc(fragment.getClass().getName(), "Picked", DocDataProvider.getDocData(new VeeuVideoItem(postBean)), System.currentTimeMillis());
                        fragment.adapter.removePost(position);
                    }
                }
            });
        }

        @Override
        public void onItemClick(Integer position) {
            UserCenterPickFragment fragment = fragmentRef.get();
            if (fragment != null && position != null) {
                VeeuPostBean bean = fragment.adapter.getPost(position);
                // sourceType 1 reports the source as "user"; any other value reports "me".
                String source = sourceType == 1 ? "user" : "me";
                fragment.openPost(fragment, bean, VeeuConstant.FeedsType.PICK, 17, source, "picks");
                VeeuApplicationTracker.getIns().clickPickedDoc(DocDataProvider.getDocData(new VeeuVideoItem(bean)), fragment.getClass().getName(), System.currentTimeMillis());
            }
        }

        @Override
        public int getEmptyTextRes() {
            // sourceType 1 shows the no-picked-story text; other values show the empty-pick-list
            // text.
            return sourceType == 1 ? com.daltedex.veeu.sdk.R.string.str_no_piked_story : com.daltedex.veeu.sdk.R.string.str_pick_list_is_empty;
        }

        @Override
        public void setupRetryButton(TextView action) {
            // Only sourceType 2 shows the button, labelled with the pick-videos text.
            if (sourceType == 2) {
                action.setVisibility(View.VISIBLE);
                action.setText(com.daltedex.veeu.sdk.R.string.str_pick_videos);
            } else {
                action.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindRewardPoint(View countWrapper, TextView countView, VeeuPostBean post) {
            // A missing post or pick info hides the count. A null count is shown as 0 and a
            // negative one hides it: null gives "0", -1 hides the count, and 1200 shows
            // NumberFormatter.format(1200) with the pick icon.
            if (post == null || post.getPick_info() == null) {
                countWrapper.setVisibility(View.GONE);
                return;
            }
            Integer count = post.getPick_info().getPicked_count();
            if (count == null) {
                count = 0;
            }
            if (count < 0) {
                countWrapper.setVisibility(View.GONE);
            } else {
                countWrapper.setVisibility(View.VISIBLE);
                countView.setText(NumberFormatter.format(count));
                countView.setCompoundDrawablesWithIntrinsicBounds(com.daltedex.veeu.sdk.R.drawable.feed_icon_pick_white, 0, 0, 0);
                countView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onItemAttached(int position) {
        }

        @Override
        public void onItemDetached(int position) {
        }

        @Override
        public void bindPickedCount(TextView categoryItem, VeeuPostBean postBean) {

        }

        @Override
        public void bindActive(View v, PickInfo pickInfo) {
            // The marker is visible only for sourceType 2 when pickInfo is non-null and reports
            // active; every other case hides it.
            if (pickInfo != null && sourceType == 2) {
                int viewVisibility = pickInfo.isIs_active() ? View.VISIBLE : View.GONE;
                v.setVisibility(viewVisibility);
            } else {
                v.setVisibility(View.GONE);
            }
        }

        @Override
        public void onListEmpty() {
            // Reached from the handler when the adapter is empty. Views and adapter are
            // null-checked because they may already be unbound.
            UserCenterPickFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (fragment.placeholderView != null) {
                    fragment.placeholderView.setState(4);
                    fragment.placeholderView.setState(5);
                }
                if (fragment.adapter != null) {
                    fragment.adapter.setLoadState(2);
                }
            }
        }
    }

    /**
     * Outcomes of the pick-delete dialog. confirmDelete tracks cancel and confirm, and removes the
     * post on confirm.
     */
    public interface PickDeleteListener {
        void onCancelDelete();

        void onDeleteDismissed();

        void onConfirmDelete();
    }

}
