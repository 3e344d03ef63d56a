/*
 * Shows a paged three-column grid of the posts a user has liked and keeps it in step with like and
 * unlike broadcasts. loadPage asks VeeuApiService for 18 posts at a time, sending the page index
 * and the page_ts cursor from the previous reply. The callback turns each reply into a message
 * that the main-thread handler applies to the adapter, the placeholder and the Niagara item list:
 * 0 before a request, 200 with a page, 400 on failure or an empty list. reload resets the cursor
 * and end flag and fetches page 0, while the scroll listener fetches each following page.
 * pendingRefresh holds a reload back until the fragment is visible, and LikesItemCallback supplies
 * per-item behaviour chosen by its mode.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.VeeuScreenActivity;
import com.daltedex.veeu.main.me.GridDividerItemDecoration;
import com.daltedex.veeu.main.userCenter.UserCenterAdapter;
import com.daltedex.veeu.main.userCenter.listener.EndlessRecyclerOnScrollListener;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.VeeuCallback;
import com.daltedex.veeu.network.bean.LikedBean;
import com.daltedex.veeu.network.bean.LikedListBean;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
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
import unnamed.VideoActionListener;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.FeatureSwitch;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.SpanTextBuilder;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * centerType, getUserId, openPost, filterPostsWithCache and the visibility callbacks used below
 * are not declared here and come from BaseUserCenterFragment.
 */
public class UserCenterLikesFragment extends BaseUserCenterFragment {
    private final static String TAG = UserCenterLikesFragment.class.getSimpleName();
    @BindView(com.daltedex.veeu.login.R.id.placeholderView)
    PlaceholderView placeholderView;
    @BindView(com.daltedex.veeu.login.R.id.holder_container)
    RecyclerView mRecyclerView;
    @BindView(R.id.tips_content)
    TextView tipsContent;
    @BindView(com.daltedex.veeu.sdk.R.id.btn_retry)
    TextView btnRetry;
    private UserCenterAdapter adapter;
    /**
     * Holds every post shown, in adapter order across the loaded pages, as VeeuVideoItem wrappers
     * that are handed to Niagara.
     */
    private List<VeeuVideoItem> videoItems;
    /**
     * Index of the last page requested; the scroll listener increments it before each load, and
     * reload sets it back to 0.
     */
    private int pageIndex = 0;
    /**
     * Cursor taken from each reply's page_ts and sent back with the next page request; 0 is sent
     * for the first page.
     */
    private long pageTs;
    /**
     * Copied from the reply's stream_end flag; while it is true loadPage sends no request, until
     * reload clears it.
     */
    boolean streamEnded = false;

    private Unbinder unbinder;
    /**
     * Set when the user id changes, or when a like arrives while the fragment is hidden; only
     * loadPosts clears it.
     */
    private boolean pendingRefresh = false;
    /**
     * Built from the class name and this instance's hashCode, so each fragment instance uses its
     * own key for initPage, onItemListChanged, gotoIdle and cleanPage.
     */
    private final String niagaraPageId = getClass().getName() + "." + hashCode();
    private VideoActionListener actionListener;

    public UserCenterLikesFragment() {
        videoItems = new ArrayList<>();
    }

    /**
     * Runs on the main looper so replies from the network callback can touch views; any message
     * that arrives while the fragment is not visible is dropped.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (isVisible()) {

                switch (msg.what) {
                    case 0:
                        // Sent by loadPage before each request; the load state changes only when
                        // rows already exist, so a first load with an empty list is left to the
                        // placeholder.
                        if (adapter.getDataCount() > 0) {
                            adapter.setLoadState(1);
                        }
                        break;
                    case 200: {
                        // A page arrived: load state 2 is set first and is replaced by 3 below
                        // when the server reports that the stream has ended.
                        adapter.setLoadState(2);
                        mRecyclerView.setVisibility(View.VISIBLE);

                        LikedListBean likedListBean = (LikedListBean) msg.obj;
                        if (null != likedListBean) {
                            pageTs = likedListBean.getPage_ts();
                            streamEnded = likedListBean.isStream_end();

                            if (streamEnded) {
                                adapter.setLoadState(3);
                            }

                            // Each LikedBean is unwrapped to its post, and the posts are filtered
                            // against the cache before the adapter sees them.
                            List<VeeuPostBean> posts = extractDocs(likedListBean.getLikes());
                            posts = filterPostsWithCache(posts, true);

                            // arg1 holds the page index set in loadPage, so the flag is true for
                            // every page after 0 and false for page 0.
                            adapter.updatePosts(posts, msg.arg1 > 0);

                            // videoItems is reset for the first page, so a reload hands Niagara
                            // only the current items.
                            if (msg.arg1 <= 0) {
                                videoItems.clear();
                            }
                            for (VeeuPostBean post : posts) {
                                videoItems.add(new VeeuVideoItem(post));
                            }

                            // Niagara receives the whole accumulated list, not only the new page;
                            // the statistics callback does nothing.
                            if (FeatureSwitch.getSupportNiagara()) {
                                Niagara.INSTANCE.onItemListChanged(niagaraPageId, Arrays.asList(videoItems.toArray(new IPlatformItem[0])), new INiagaraItemListener() {
                                    @Override
                                    public void onPreloadStatisticInfo(String s, IPlatformItem iPlatformItem, PreloadStatisticInfo preloadStatisticInfo) {

                                    }
                                });
                            }
                        }

                        break;
                    }
                    case 400: {
                        // On failure or an empty reply, an empty adapter falls back to placeholder
                        // states 4 and then 5; otherwise only the load state is reset to 2 and the
                        // rows already shown stay.
                        if (adapter.getDataCount() <= 0) {
                            placeholderView.setState(4);
                            placeholderView.setState(5);
                        } else {
                            adapter.setLoadState(2);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so broadcasts arrive for
        // the whole fragment lifetime and not only while the view exists.
        registerLikeReceiver();

        if (FeatureSwitch.getSupportNiagara()) {
            // Registers the page at 720p; both dpi callbacks are left empty.
            Niagara.INSTANCE.initPage(niagaraPageId, DpiType.DPI_720P, new INiagaraPageListener() {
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
    public void onDestroy() {
        super.onDestroy();
        unregisterLikeReceiver();

        if (FeatureSwitch.getSupportNiagara()) {
            // Releases the page registered in onCreate, under the same feature switch.
            Niagara.INSTANCE.cleanPage(niagaraPageId);
        }
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center_upload, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The callback needs centerType and the user id, and bindViewModel reads it for the empty
        // text and the adapter, so it must be built first; reload then fetches page 0.
        actionListener = new LikesItemCallback(this, centerType, getUserId());
        bindViewModel();
        reload();
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        // Marks the list as stale; the fetch waits for onFragmentVisible or loadPosts.
        pendingRefresh = true;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (pendingRefresh) {
            // pendingRefresh is not cleared here, so each time the fragment becomes visible it
            // reloads again until loadPosts clears the flag.
            loadData();
        }

        if (FeatureSwitch.getSupportNiagara()) {
            // gotoIdle is called with false when the fragment is shown and with true when it is
            // hidden.
            Niagara.INSTANCE.gotoIdle(niagaraPageId, false);
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();

        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.gotoIdle(niagaraPageId, true);
        }
    }

    @Override
    public void loadData() {
        if (isVisible()) {
            reload();
        }
    }

    @Override
    public void loadPosts(String userId) {
        // Reloads only when the fragment is visible and the list is stale, and clears the flag so
        // a repeated call does nothing.
        if (isVisible() && pendingRefresh) {
            pendingRefresh = false;
            reload();
        }
    }

    @OnClick(com.daltedex.veeu.sdk.R.id.btn_retry)
    void retry() {
        // Opens the discovery tab of VeeuScreenActivity; CLEAR_TOP removes the activities above an
        // existing instance, and the current activity is then finished.
        VeeuApplicationTracker.getIns().ucClickToPickUp(this.getClass().getName(), System.currentTimeMillis());
        Intent intent = new Intent(getContext(), VeeuScreenActivity.class);
        intent.putExtra("tab_index", VeeuConstant.sTabDiscovery);
        intent.putExtra("sub_index", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    private void bindViewModel() {
        tipsContent.setText(actionListener.getEmptyTextRes());
        actionListener.setupRetryButton(btnRetry);

        // Three columns in a vertical grid; each request asks for 18 posts, which fill six rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new UserCenterAdapter(getContext(), getUserId(), getClass().getName(), VeeuConstant.FeedsType.LIKED, "Likes", actionListener);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(10, -1));
        // Each scroll to the end requests pageIndex + 1 with the last cursor; once streamEnded is
        // set, loadPage sends nothing, but pageIndex still advances.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                loadPage(pageIndex, pageTs);
            }
        });
    }

    private void reload() {
        // All paging state is reset before page 0 is requested, so a reload still works after the
        // stream has ended.
        streamEnded = false;
        pageIndex = 0;
        pageTs = 0;
        loadPage(pageIndex, pageTs);
    }

    private void loadPage(final int pageIndex, long ts) {
        // When the device is offline, a toast is shown and a 400 message is posted at once, so the
        // UI follows the same path as a failed request.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            Logger.debug(TAG, String.format("page: %s, ts: %s", pageIndex, ts));
            // After the stream has ended nothing is sent, not even the 0 message.
            if (!streamEnded) {
                handler.sendEmptyMessage(0);
                // Only a first-page load puts the placeholder into state 4.
                if (pageIndex <= 0 && isVisible()) {
                    placeholderView.setState(4);
                }

                // pageIndex is final so the callback can copy it into arg1, which marks the page
                // the reply belongs to.
                VeeuApiService.getLikes(pageIndex, 18, ts, new VeeuCallback<LikedListBean>() {
                    @Override
                    public void onResponse(Call<LikedListBean> call, Response<LikedListBean> response) {
                        super.onResponse(call, response);
                        Logger.info(TAG, "LikedActivity.onResponse()  ");
                        Message message = handler.obtainMessage();
                        if (response.isSuccessful()) {
                            LikedListBean likedListBean = response.body();
                            Logger.info(TAG, "LikedActivity.onResponse() response successful ,CommentedListBean=" + likedListBean);
                            // A null body, a null list and an empty list are all handled as 400,
                            // so an empty first page shows the placeholder instead of an empty
                            // grid.
                            if (likedListBean != null && likedListBean.getLikes() != null && !likedListBean.getLikes().isEmpty()) {
                                message.what = 200;
                                message.obj = likedListBean;
                                message.arg1 = pageIndex;
                            } else {
                                message.what = 400;
                                Logger.error(TAG, "LikedActivity.onResponse()  response body is null");
                            }
                        } else {
                            message.what = 400;
                            Logger.error(TAG, "LikedActivity.onResponse()  response is not successful");
                        }
                        try {
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            // resend the same content in a fresh Message if the obtained one can't be sent
                            MonitorAssist.logHandlerError(e.getMessage());
                            Message resentMessage = new Message();
                            resentMessage.what = message.what;
                            resentMessage.obj = message.obj;
                            resentMessage.arg1 = message.arg1;
                            handler.sendMessage(resentMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<LikedListBean> call, Throwable t) {
                        super.onFailure(call, t);
                        Message message = handler.obtainMessage();
                        message.what = 400;
                        handler.sendMessage(message);
                        Logger.error(TAG, "LikedActivity.onFailure()  ");
                    }
                }.bindPlaceholderView(placeholderView));
            }
        } else {
            ToastUtils.showToast(getContext(), com.daltedex.veeu.login.R.string.biu_net_error);
            Message message = handler.obtainMessage();
            message.what = 400;
            handler.sendMessage(message);
        }
    }

    private List<VeeuPostBean> extractDocs(List<LikedBean> likedBeans) {
        List<VeeuPostBean> posts = new ArrayList<>();
        // Produces one post per like, in the order of the reply.
        for (LikedBean likedBean : likedBeans) {
            posts.add(likedBean.getDoc());
        }

        return posts;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Queued page and failure messages are dropped before the views are unbound, so none of
        // them runs against cleared view fields.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    private void registerLikeReceiver() {
        IntentFilter likeFilters = new IntentFilter();
        // Only these two local actions are received; the doc id is read from EXTRA_TARGET_ID.
        likeFilters.addAction("INTENT_ACTION_LIKE");
        likeFilters.addAction("INTENT_ACTION_UNLIKE");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(likeReceiver, likeFilters);
    }

    private void unregisterLikeReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(likeReceiver);
    }

    /**
     * Adapter callbacks whose behaviour depends on mode, taken from centerType: mode 1 reports
     * posts and uses icon_del and str_no_piked_story, and mode 2 deletes posts and shows reward
     * points and pick status. It reaches the fragment through a SoftReference, so each method that
     * needs the fragment checks it for null first.
     */
    public class LikesItemCallback implements VideoActionListener {


        private SoftReference<UserCenterLikesFragment> fragmentRef;
        private final int mode;
        private final String source;

        private LikesItemCallback(UserCenterLikesFragment fragment, int mode, String source) {
            this.fragmentRef = new SoftReference<>(fragment);
            this.mode = mode;
            this.source = source;
        }

        @Override
        public int getDeleteIconRes() {
            return mode == 1 ? R.drawable.icon_del : R.drawable.icon_del1;
        }

        @Override
        public void onItemLongClick(Integer position) {
            UserCenterLikesFragment fragment = fragmentRef.get();
            if (fragment != null && position != null) {
                VeeuPostBean post = fragment.adapter.getPost(position);
                if (post != null) {
                    // A long press does nothing in any mode other than 1 and 2.
                    if (mode == 1) {
                        showReportDialog(fragment, post, position);
                    } else if (mode == 2) {
                        showDeleteDialog(fragment, post, position);
                    }
                }
            }
        }

        private void showReportDialog(UserCenterLikesFragment fragment, VeeuPostBean post, int position) {
            VeeuApplicationTracker.getIns().ucLongPressToReport(fragment.getClass().getName(),
                    "Likes", DocDataProvider.getDocData(new VeeuVideoItem(post)), System.currentTimeMillis());
            // A logged-in user who wrote the post gets the delete dialog; any other user, or a
            // session with no stored user id, gets the report dialog; every dismiss callback is
            // empty.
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

        private void showDeleteDialog(final UserCenterLikesFragment fragment, final VeeuPostBean post, final int position) {
            VeeuApplicationTracker.getIns().ucLongPressToDelete(fragment.getClass().getName(),
                    "Likes", DocDataProvider.getDocData(new VeeuVideoItem(post)), System.currentTimeMillis());
            // Only a confirmed delete removes the row, at the position captured when the long
            // press started.
            DialogFactory.showDeletePick(fragment.getActivity(), com.daltedex.veeu.sdk.R.string.veeu_delete_pick_notification, post.getDoc_id(), new DeleteActionListener() {
                @Override
                public void onDeleteCancelled() {
                    VeeuApplicationTracker.getIns().ucCancelDeletePickedDoc(fragment.getClass().getName(),
                            "Likes", DocDataProvider.getDocData(new VeeuVideoItem(post)), System.currentTimeMillis());
                }

                @Override
                public void onDeleteSkipped() {

                }

                @Override
                public void onDeleteConfirmed() {
                    VeeuApplicationTracker.getIns().ucConfirmDeletePickedDoc(fragment.getClass().getName(),
                            "Likes", DocDataProvider.getDocData(new VeeuVideoItem(post)), System.currentTimeMillis());
                    fragment.adapter.removePost(position);
                }
            });
        }

        @Override
        public void onItemClick(Integer position) {
            UserCenterLikesFragment fragment = fragmentRef.get();
            if (fragment != null && position != null) {
                VeeuPostBean post = fragment.adapter.getPost(position);
                // proFrom is "user" in mode 1 and "me" in any other mode, and is passed to
                // openPost with the LIKED feed type and the source "likes".
                String proFrom = mode == 1 ? "user" : "me";
                fragment.openPost(fragment, post, VeeuConstant.FeedsType.LIKED,
                        16, proFrom, "likes");
                VeeuApplicationTracker.getIns().clickLikedDoc(DocDataProvider.getDocData(
                        new VeeuVideoItem(post)), fragment.getClass().getName(), System.currentTimeMillis());
            }
        }

        @Override
        public int getEmptyTextRes() {
            return mode == 1 ? com.daltedex.veeu.sdk.R.string.str_no_piked_story : com.daltedex.veeu.sdk.R.string.str_such_empty;
        }

        @Override
        public void setupRetryButton(TextView textView) {
            // The retry button is hidden in every mode.
            textView.setVisibility(View.GONE);
        }

        @Override
        public void bindRewardPoint(View rewardInfoLayout, TextView rewardCount, VeeuPostBean uploadBean) {
            // Reward points appear only in mode 2 and only for a non-negative value; for example,
            // 1500 points become NumberFormatter.format(1500), a space and the coins unit, with
            // the coin icon at the start.
            if (mode != 2) {
                rewardInfoLayout.setVisibility(View.GONE);
                return;
            }
            PickInfo pickInfo = uploadBean.getPick_info();
            if (pickInfo == null || pickInfo.getReward_points() == null || pickInfo.getReward_points() < 0) {
                rewardInfoLayout.setVisibility(View.GONE);
                return;
            }
            rewardInfoLayout.setVisibility(View.VISIBLE);
            int reward = pickInfo.getReward_points();
            CharSequence textBuilder = new SpanTextBuilder.SpannableListBuilder(VeeuApplication.getAppContext())
                    .appendText(NumberFormatter.format(reward))
                    .appendText(" ")
                    .appendResource(com.daltedex.veeu.sdk.R.string.unit_coins)
                    .build();
            rewardCount.setText(textBuilder);
            rewardCount.setCompoundDrawablesRelativeWithIntrinsicBounds(com.daltedex.veeu.sdk.R.drawable.me_coins_light, 0, 0, 0);
            rewardCount.setVisibility(View.VISIBLE);
        }

        @Override
        public void bindPickedCount(TextView textView, VeeuPostBean uploadBean) {

        }

        @Override
        public void bindActive(View pickStatusLayout, PickInfo pickInfo) {
            // Pick status is visible only in mode 2 when the pick info is present and active.
            if (pickInfo != null && mode == 2) {
                pickStatusLayout.setVisibility(pickInfo.isIs_active() ? View.VISIBLE : View.GONE);
            } else {
                pickStatusLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onListEmpty() {
            // Applies the same placeholder and load-state changes as a 400 message on an empty
            // list; the null checks are needed because unbind sets placeholderView to null.
            UserCenterLikesFragment fragment = fragmentRef.get();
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

        @Override
        public void onItemAttached(int position) {

        }

        @Override
        public void onItemDetached(int position) {

        }
    }

    /**
     * Result of the delete-pick dialog; here only onDeleteConfirmed changes the list.
     */
    public interface DeleteActionListener {
        void onDeleteCancelled();

        void onDeleteSkipped();

        void onDeleteConfirmed();
    }


    @SuppressWarnings("FieldCanBeLocal")
    private BroadcastReceiver likeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String docId = intent.getStringExtra("EXTRA_TARGET_ID");
            // The adapter is created in onActivityCreated but the receiver is registered in
            // onCreate, so a broadcast received before then is logged and dropped.
            if (adapter == null) {
                Logger.error(TAG, "UserCenterLikesFragment.onReceive()  loadMoreAdapter is null");
            } else {
                //点赞成功
                if ("INTENT_ACTION_LIKE".equals(action)) {
                    Logger.info(TAG, "UserCenterLikesFragment.onReceive()  like broadcast received");
                    if (isVisible()) {
                        reload();
                    } else {
                        pendingRefresh = true;
                    }
                } else if ("INTENT_ACTION_UNLIKE".equals(action)) {
                    Logger.info(TAG, "UserCenterLikesFragment.onReceive()  unlike broadcast received");
                    int posistion = adapter.indexOfDocId(docId);
                    adapter.removePost(posistion);
                }
            }
        }
    };
}
