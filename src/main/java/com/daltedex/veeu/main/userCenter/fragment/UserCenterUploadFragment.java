/*
 * Shows a user's uploaded videos in a three-column grid, fetching pages of 18 posts on a
 * ThreadPool worker and handing each result back to the main thread through a Handler as message 0
 * (load started), 200 (non-empty page) or 400 (empty page or failure). LiveEventBus upload events
 * insert new in-progress posts or update existing ones in the adapter, matched by upload unique id
 * or video URL. The inner UploadItemCallback picks the empty text, retry button, icons and
 * long-press action from the center type (1 or 2). When the Niagara feature switch is on, the page
 * is registered in onCreate, sent the item list after each page, idled while invisible and cleaned
 * in onDestroy. Views are bound in onCreateView before onActivityCreated builds the callback, then
 * the adapter, then starts the first load.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.bussiness.upload.SelectVideoActivity;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.me.GridDividerItemDecoration;
import com.daltedex.veeu.main.userCenter.UserCenterAdapter;
import com.daltedex.veeu.main.userCenter.listener.EndlessRecyclerOnScrollListener;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.bean.VeeuPostListBean;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.widget.PlaceholderView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.DialogFactory;
import unnamed.UploadManager;
import unnamed.VideoActionListener;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.ThreadPool;
import unnamed.ActivityUtils;
import unnamed.DateUtil;
import unnamed.FeatureSwitch;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.ViewVisibilityUtils;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Extends BaseUserCenterFragment, which supplies centerType, getUserId, openPost,
 * filterPostsWithCache and the visibility hooks overridden here.
 */
public class UserCenterUploadFragment extends BaseUserCenterFragment {

    /**
     * Shown only when centerType is 2; bindViewModel hides defaultEmptyLayout in that case and
     * shows this one instead.
     */
    @BindView(R.id.me_empty_layout)
    RelativeLayout meEmptyLayout;

    @BindView(R.id.error_img)
    ImageView errorImg;
    @BindView(R.id.tips_content)
    TextView tipsContent;
    /**
     * Clicking it runs retry, which opens video selection; UploadItemCallback.setupRetryButton
     * makes it visible only for type 2.
     */
    @BindView(R.id.btn_retry)
    TextView btnRetry;
    /**
     * Driven by numeric states from the handler, bindViewModel, the upload event observer and
     * onListEmpty; state 3 is set whenever posts are put into the adapter.
     */
    @BindView(R.id.placeholder_view)
    PlaceholderView placeholderView;
    /**
     * For centerType 2 its margins are zeroed; the cast requires its layout params to be
     * FrameLayout.LayoutParams.
     */
    @BindView(R.id.empty_view_holder)
    LinearLayout emptyViewHolder;
    @BindView(R.id.fragment_user_center_upload_grid)
    RecyclerView mRecyclerView;
    /**
     * Default empty state, holding the text from callback.getEmptyTextRes and the button set up by
     * callback.setupRetryButton.
     */
    @BindView(R.id.empty_layout)
    LinearLayout defaultEmptyLayout;

    /**
     * Released in onDestroyView, after pending handler messages have been removed.
     */
    private Unbinder unbinder;
    private UserCenterAdapter adapter;
    /**
     * Built from class name and identity hash, so each instance registers its own Niagara page,
     * for example the class name followed by a dot and the hash value.
     */
    private final String pageId = getClass().getName() + "." + hashCode();
    /**
     * Mirror of the filtered posts as VeeuVideoItem, cleared when a first page (skip 0) arrives
     * and appended to on later pages; the whole list goes to Niagara each time.
     */
    private List<VeeuVideoItem> videoItems = new ArrayList<>();
    /**
     * Created in onActivityCreated before bindViewModel, because bindViewModel reads the empty
     * text and retry setup from it and hands it to the adapter.
     */
    private VideoActionListener callback;
    /**
     * Set by setUserId; onFragmentVisible reloads while it is true, and loadPosts(String) clears
     * it before reloading.
     */
    private boolean needRefresh;

    /**
     * Data count recorded at the last load-more and reset to 0 by reloadPosts; the load-start
     * branch applies placeholder state 4 only while it is 0 or below.
     */
    int loadedCount = 0;
    /**
     * Copied from the server's stream end flag; while true, loadPosts returns without any request
     * or message until reloadPosts clears it.
     */
    private boolean streamEnded = false;

    /**
     * Bound to the main looper so results posted from ThreadPool workers reach views on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Messages that arrive while the fragment is not visible are dropped, so a page
            // fetched before hiding is not applied to the list.
            if (!isVisible()) {
                return;
            }

            switch (msg.what) {

                // Load started: with data already shown only the adapter footer changes to load
                // state 1; with no data the placeholder goes through state 4 (first load only) and
                // ends in state 1.
                case 0:
                    if (adapter != null) {
                        if (adapter.getDataCount() > 0) {
                            adapter.setLoadState(1);
                        } else {
                            if (loadedCount <= 0) {
                                placeholderView.setState(4);
                            }
                            placeholderView.setState(1);
                        }
                    }
                    break;
                // arg1 holds the skip the page was requested with, so 0 means a first page that
                // replaces content and anything above 0 appends.
                case 200:
                    placeholderView.setState(3);
                    adapter.setLoadState(2);

                    VeeuPostListBean postListBean = (VeeuPostListBean) msg.obj;
                    if (postListBean != null) {

                        // Once the server reports the end, the footer moves to state 3 and later
                        // load-more calls stop in loadPosts.
                        streamEnded = postListBean.isStream_end();

                        if (streamEnded) {
                            adapter.setLoadState(3);
                        }

                        // The session id is stored so the next getPostList call sends it back with
                        // the next page request.
                        PreferenceStore.getInstance().putString("session_id", postListBean.getSession_id());

                        // The second argument tells filterPostsWithCache whether this page
                        // continues earlier ones; the filtered list, not the raw doc list, feeds
                        // both the adapter and videoItems.
                        List<VeeuPostBean> filterPosts = filterPostsWithCache(postListBean.getDoc_list(), msg.arg1 > 0);

                        adapter.updatePosts(filterPosts, msg.arg1 > 0);

                        // A first page replaces the mirror list so Niagara never sees posts from
                        // an earlier user or load.
                        if (msg.arg1 <= 0) {
                            videoItems.clear();
                        }
                        for (VeeuPostBean post : filterPosts) {
                            videoItems.add(new VeeuVideoItem(post));
                        }

                        // Niagara receives a fresh IPlatformItem copy of the full list after every
                        // page, not only the new items.
                        if (FeatureSwitch.getSupportNiagara()) {
                            Niagara.INSTANCE.onItemListChanged(pageId,
                                    Arrays.asList(videoItems.toArray(new IPlatformItem[0])), new INiagaraItemListener() {
                                        @Override
                                        public void onPreloadStatisticInfo(String itemId, IPlatformItem playable,
                                                                           PreloadStatisticInfo info) {

                                        }
                                    });
                        }
                    }
                    break;
                // Empty page or failure: with no data the placeholder ends in state 5; with data
                // already shown only the footer changes to state 2 and the list stays visible.
                case 400:
                    if (adapter == null || adapter.getDataCount() <= 0) {
                        placeholderView.setState(5);
                    }
                    if (adapter != null) {
                        if (adapter.getDataCount() <= 0) {
                            placeholderView.setState(4);
                            placeholderView.setState(5);
                        } else {
                            adapter.setLoadState(2);
                        }
                    }
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the page with a 720p default before any onItemListChanged call from the
        // handler uses pageId; the listener callbacks are empty.
        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.initPage(pageId, DpiType.DPI_720P, new INiagaraPageListener() {
                @Override
                public void onItemDpiChanged(String itemId, IPlatformItem playable, DpiType dpiType) {
                }

                @Override
                public void onPageDpiChanged(String pageId, DpiType dpiType) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (FeatureSwitch.getSupportNiagara()) {
            // Pairs with initPage in onCreate, releasing the per-instance page.
            Niagara.INSTANCE.cleanPage(pageId);
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();

        if (FeatureSwitch.getSupportNiagara()) {
            // Idles the page while hidden; onFragmentVisible passes false to resume it.
            Niagara.INSTANCE.gotoIdle(pageId, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center_upload, container, false);
        // Views must be bound here because onActivityCreated reads them in bindViewModel.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses centerType and the user id as they are at this point; a later setUserId does not
        // change the callback's stored id.
        callback = new UploadItemCallback(this, centerType, getUserId());
        bindViewModel();

        // Starts the first request from skip 0 right after the grid and observers are set up.
        reloadPosts();

    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        // A changed user marks the list stale; onFragmentVisible or loadPosts(String) then reload
        // it.
        needRefresh = true;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // The flag is not cleared here, so each time the fragment becomes visible it reloads until
        // loadPosts(String) resets the flag.
        if (needRefresh) {
            loadData();
        }

        if (FeatureSwitch.getSupportNiagara()) {
            Niagara.INSTANCE.gotoIdle(pageId, false);
        }

    }

    @Override
    public void loadData() {
        // Reloads only when visible, since handler results are dropped while hidden anyway.
        if (isVisible()) {
            reloadPosts();
        }
    }

    /**
     * The session argument is not used; the flag is cleared before reloading so a second call does
     * not reload again.
     */
    @Override
    public void loadPosts(String session) {
        if (isVisible() && needRefresh) {
            needRefresh = false;
            reloadPosts();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 233 is the request code retry uses for SelectVideoActivity; only a successful selection
        // triggers a load.
        if (requestCode == 233
                && resultCode == Activity.RESULT_OK) {

            // Requests the next 18 posts using the adapter's item count as skip, without resetting
            // streamEnded.
            loadPosts(adapter.getItemCount(), 18);
        }
    }

    @OnClick(R.id.btn_retry)
    void retry() {

        // Records the upload-button click before opening video selection.
        VeeuApplicationTracker.getIns().ucClickToUpload(getClass().getName(), System.currentTimeMillis());

        Intent intent = new Intent(getContext(), SelectVideoActivity.class);
        startActivityForResult(intent, 233);
    }

    private void bindViewModel() {

        // Type 2 swaps the default empty layout for meEmptyLayout; any other type shows the
        // default one, configured by the callback.
        if (centerType == 2) {
            defaultEmptyLayout.setVisibility(View.GONE);
            meEmptyLayout.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyViewHolder.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(0, 0, 0, 0);
                emptyViewHolder.setLayoutParams(layoutParams);
            }
        } else {
            defaultEmptyLayout.setVisibility(View.VISIBLE);
            meEmptyLayout.setVisibility(View.GONE);

            tipsContent.setText(callback.getEmptyTextRes());
            callback.setupRetryButton(btnRetry);
        }


        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        adapter = new UserCenterAdapter(getActivity(), getUserId(), getClass().getName(), VeeuConstant.FeedsType.USER, "Uploads", callback);
        // Uploads still running are inserted at the top so they show before the first server page
        // arrives; the placeholder then moves to state 3 and the footer to state 2.
        ArrayList<VeeuPostBean> uploadingPosts = UploadManager.getUploadingPosts();
        if (uploadingPosts != null && uploadingPosts.size() > 0) {
            adapter.insertPosts(0, uploadingPosts);
            if (placeholderView != null) {
                placeholderView.setState(3);
            }
            if (adapter != null) {
                adapter.setLoadState(2);
            }
        }

        // Posted to the RecyclerView so registration runs after the current frame; observers are
        // added only if the activity is alive, is a VeeuActivity and the view exists, and are tied
        // to the view lifecycle so they stop with the view.
        mRecyclerView.post(() -> {
            FragmentActivity activity = getActivity();
            if (ActivityUtils.isAlive(activity)
                    && activity instanceof VeeuActivity && getView() != null) {
                LiveEventBus
                        .get()
                        .with("msg_upload_progress_changed", VeeuPostBean.class)
                        .observe(getViewLifecycleOwner(), postBean -> {
                            Logger.debug("UserCenterUploadFragment", "MSG_UPLOAD_PROGRESS_CHANGED post bean = [%s]", postBean);
                            if (postBean != null
                                    && adapter != null) {
                                // Tries the position carried by the event first; if the post there
                                // has another upload id the list has shifted, for example a later
                                // upload prepended moved it from 0 to 1, so every item is scanned
                                // for the id. If no post exists at that position the event is
                                // ignored.
                                VeeuPostBean innerPostBean = adapter.getPost(postBean.getVideo_item_position());
                                if (innerPostBean != null) {
                                    if (postBean.getUpload_unique_id() != innerPostBean.getUpload_unique_id()) {
                                        int itemCount = adapter.getItemCount();
                                        for (int i = 0; i < itemCount; i++) {
                                            innerPostBean = adapter.getPost(i);
                                            if (innerPostBean != null
                                                    && innerPostBean.getUpload_unique_id() == postBean.getUpload_unique_id()) {
                                                adapter.replacePost(i, postBean);
                                                // The payload lets the adapter rebind only the
                                                // progress part of the item.
                                                adapter.notifyItemChanged(i, "update_progress");
                                                break;
                                            }
                                        }
                                    } else {
                                        adapter.replacePost(postBean.getVideo_item_position(), postBean);
                                        adapter.notifyItemChanged(postBean.getVideo_item_position(), "update_progress");
                                    }
                                }
                            }
                        });

                LiveEventBus
                        .get()
                        .with("msg_upload_video_failed_event", VeeuPostBean.class)
                        .observe(getViewLifecycleOwner(), postBean -> {
                            Logger.debug("UserCenterUploadFragment", "MSG_UPLOAD_VIDEO_FAILED_EVENT post bean = [%s]", postBean);

                            if (postBean != null
                                    && adapter != null
                                    && ActivityUtils.isAlive(getActivity())) {

                                // Every failure event shows the request timeout toast before the
                                // item is updated.
                                ToastUtils.show(
                                        getActivity(),
                                        getActivity().getResources().getString(com.daltedex.veeu.sdk.R.string.request_time_out));


                                // Same position-then-scan lookup as the progress observer, with
                                // payload update_failed.
                                VeeuPostBean innerPostBean = adapter.getPost(postBean.getVideo_item_position());
                                if (innerPostBean != null) {
                                    if (postBean.getUpload_unique_id() != innerPostBean.getUpload_unique_id()) {
                                        int itemCount = adapter.getItemCount();
                                        for (int i = 0; i < itemCount; i++) {
                                            innerPostBean = adapter.getPost(i);
                                            if (innerPostBean != null
                                                    && innerPostBean.getUpload_unique_id() == postBean.getUpload_unique_id()) {
                                                adapter.replacePost(i, postBean);
                                                adapter.notifyItemChanged(i, "update_failed");
                                                break;
                                            }
                                        }
                                    } else {
                                        adapter.replacePost(postBean.getVideo_item_position(), postBean);
                                        adapter.notifyItemChanged(postBean.getVideo_item_position(), "update_failed");
                                    }
                                }
                            }
                        });

                LiveEventBus
                        .get()
                        .with("msg_upload_video_success_event", VeeuPostBean.class)
                        .observe(getViewLifecycleOwner(), postBean -> {
                            Logger.debug("UserCenterUploadFragment", "MSG_UPLOAD_VIDEO_SUCCESS_EVENT post bean = [%s]", postBean);
                            if (postBean != null
                                    && adapter != null
                                    && ActivityUtils.isAlive(getActivity())) {

                                // Same position-then-scan lookup again, with payload
                                // update_success; no toast is shown on success.
                                VeeuPostBean innerPostBean = adapter.getPost(postBean.getVideo_item_position());
                                if (innerPostBean != null) {
                                    if (postBean.getUpload_unique_id() != innerPostBean.getUpload_unique_id()) {
                                        int itemCount = adapter.getItemCount();
                                        for (int i = 0; i < itemCount; i++) {
                                            innerPostBean = adapter.getPost(i);
                                            if (innerPostBean != null
                                                    && innerPostBean.getUpload_unique_id() == postBean.getUpload_unique_id()) {
                                                adapter.replacePost(i, postBean);
                                                adapter.notifyItemChanged(i, "update_success");
                                                break;
                                            }
                                        }
                                    } else {
                                        adapter.replacePost(postBean.getVideo_item_position(), postBean);
                                        adapter.notifyItemChanged(postBean.getVideo_item_position(), "update_success");
                                    }
                                }
                            }
                        });
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(10, -1));
        // Load-more skip is the current data count, so after two full pages of 18 the next request
        // skips 36.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                loadedCount = adapter.getDataCount();

                loadPosts(loadedCount, 18);
            }
        });

        // Observer for newly started uploads, registered only while the activity is alive.
        if (ActivityUtils.isAlive(getActivity())) {
            LiveEventBus
                    .get()
                    .with("msg_upload_video_event", VeeuPostBean.class)
                    .observe(getViewLifecycleOwner(), postBean -> {

                        Logger.debug("UserCenterUploadFragment", "MSG_UPLOAD_VIDEO_EVENT postBean = [%s]", postBean);

                        // Going offline only shows a toast; the post is still added below.
                        if (!NetworkUtils.isConnected(getActivity())
                                && ActivityUtils.isAlive(getActivity())) {
                            ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.no_internet_connection));
                        }

                        // Events with neither cover URLs nor a video URL are ignored.
                        if (postBean == null
                                || (postBean.getCover_img_urls() == null && postBean.getVideo_url() == null)) {
                            return;
                        }

                        // With data present an entry with the same video URL is replaced;
                        // otherwise the post is prepended and the placeholder and footer move to
                        // states 3 and 2.
                        if (adapter != null && adapter.getDataCount() > 0) {
                            boolean updateIfExists = updateIfExists(postBean);
                            if (!updateIfExists) {
                                adapter.prependPost(postBean);
                                if (placeholderView != null) {
                                    placeholderView.setState(3);
                                }
                                if (adapter != null) {
                                    adapter.setLoadState(2);
                                }
                            }
                        } else {
                            // With an empty list there is nothing to match, so the post is
                            // prepended directly.
                            adapter.prependPost(postBean);
                            if (placeholderView != null) {
                                placeholderView.setState(3);
                            }
                            if (adapter != null) {
                                adapter.setLoadState(2);
                            }
                        }
                    });
        }
    }

    /**
     * Matches by video URL, skipping items whose URL is empty, replaces only the first match and
     * returns true; for example, with posts A, B, C where B has the same URL, B is replaced at
     * index 1 and C is not checked.
     */
    public boolean updateIfExists(VeeuPostBean postBean) {
        boolean replaced = false;
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            VeeuPostBean innerPostBean = adapter.getPost(i);
            if (innerPostBean != null
                    && !TextUtils.isEmpty(innerPostBean.getVideo_url())
                    && innerPostBean.getVideo_url().equals(postBean.getVideo_url())) {
                adapter.replacePost(i, postBean);
                adapter.notifyItemChanged(i, "update_progress");
                replaced = true;
                break;
            }
        }
        return replaced;
    }

    /**
     * Clears the end flag and count first, otherwise a finished stream would make loadPosts return
     * without fetching.
     */
    private void reloadPosts() {
        streamEnded = false;
        loadedCount = 0;

        loadPosts(loadedCount, 18);
    }

    /**
     * Offline: toast plus a 400 message; stream already ended: nothing at all; otherwise a worker
     * sends 0, fetches, then sends 200 or 400.
     */
    private void loadPosts(int skip, int size) {
        if (NetworkUtils.isConnected(getContext())) {

            // We have reached the end
            if (streamEnded) {
                return;
            }

            // The catch only covers failures while submitting to ThreadPool; exceptions inside the
            // worker are not caught here.
            try {
                ThreadPool.execute(() -> {
                    // Sent from the worker, so the load-start state is shown only once the task
                    // actually runs.
                    handler.sendEmptyMessage(0);

                    HashMap<String, String> header = new HashMap<>();
                    header.put("access_token", PreferenceStore.getInstance().getAccessToken());
                    header.put("locale", DateUtil.getLocaleString());
                    VeeuPostListBean postListBean;
                    header.put("need_pick", "true");
                    header.put("pick_version", "v2");
                    // Blocking network call on the worker thread, passing the session id saved by
                    // the previous 200 message.
                    postListBean = VeeuApiService.getPostList(VeeuConstant.FeedsType.USER,
                            getUserId(), skip, size,
                            PreferenceStore.getInstance().getString("session_id"), header);
                    Message message = handler.obtainMessage();
                    // A null result, null doc list or empty list all become 400, so an empty page
                    // never sets streamEnded.
                    if (postListBean == null
                            || postListBean.getDoc_list() == null
                            || postListBean.getDoc_list().isEmpty()) {
                        message.what = 400;
                    } else {
                        message.what = 200;
                        message.obj = postListBean;
                        // Skip travels in arg1 so the handler can tell a first page from an
                        // appended one.
                        message.arg1 = skip;
                    }

                    handler.sendMessage(message);
                });
            } catch (Exception e) {
                Message message = handler.obtainMessage();
                message.what = 400;
                handler.sendMessage(message);
            }
        } else {
            ToastUtils.show(getContext(), com.daltedex.veeu.login.R.string.biu_net_error);
            Message message = handler.obtainMessage();
            message.what = 400;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending 0/200/400 messages are removed before unbinding so queued ones do not reach
        // unbound views.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    protected void onFollowStateChanged(boolean isFollowed) {
        super.onFollowStateChanged(isFollowed);
        List<VeeuPostBean> userPosts = PostInfoCache.getInstance().getUserPost(getUserId(), VeeuConstant.FeedsType.USER);
        if (userPosts != null) {
            for (VeeuPostBean userPost : userPosts) {
                final PickInfo pickInfo = userPost.getPick_info();
                if (pickInfo == null || pickInfo.getUser() == null) continue;
                pickInfo.getUser().setIs_followed(isFollowed);
            }
        }
    }

    /**
     * Inner class holding the fragment through a SoftReference; type is the center type, where 1
     * and 2 select different text, icons and long-press actions.
     */
    public class UploadItemCallback implements VideoActionListener {

        private final String source;

        private SoftReference<UserCenterUploadFragment> fragmentRef;
        private final int type;

        private UploadItemCallback(UserCenterUploadFragment fragment, int itemType, String userId) {
            this.fragmentRef = new SoftReference<>(fragment);
            this.type = itemType;
            this.source = userId;
        }

        @Override
        public int getDeleteIconRes() {
            // Type 2 gets icon_del1; every other type gets icon_del.
            if (type == 2) {
                return R.drawable.icon_del1;
            }
            return R.drawable.icon_del;
        }

        /**
         * Type 1 long-presses open report, type 2 open delete confirmation, any other type does
         * nothing.
         */
        @Override
        public void onItemLongClick(Integer pos) {

            UserCenterUploadFragment fragment = fragmentRef.get();
            if (fragment == null || pos == null) return;
            final VeeuPostBean item = fragment.adapter.getPost(pos);

            if (item == null) return;
            if (type == 1) {
                reportUpload(fragment, item, pos);
            } else if (type == 2) {
                confirmDelete(fragment, item, pos);
            }
        }

        private void reportUpload(UserCenterUploadFragment fragment, VeeuPostBean item, int pos) {

            VeeuApplicationTracker.getIns().ucLongPressToReport(
                    fragment.getClass().getName(),
                    "Upload",
                    DocDataProvider.getDocData(new VeeuVideoItem(item)),
                    System.currentTimeMillis());

            // A logged-in owner gets the delete dialog; any other or logged-out user gets the
            // report dialog.
            if (!TextUtils.isEmpty(PreferenceStore.getInstance().getUserId())) {
                if (PreferenceStore.getInstance().getUserId().equals(item.getUser_id())) {
                    DialogFactory.showDeleteDialog(fragment.getView(), item.getDoc_id(), () -> {
                    });
                } else {
                    DialogFactory.showOtherUserPostReportDialog(fragment.getView(), item.getDoc_id(), item, () -> {
                    });
                }
            } else {
                DialogFactory.showOtherUserPostReportDialog(fragment.getView(), item.getDoc_id(), item, () -> {
                });
            }
        }

        private void confirmDelete(final UserCenterUploadFragment fragment, final VeeuPostBean item, final int pos) {

            VeeuApplicationTracker.getIns().ucLongPressToDelete(
                    fragment.getClass().getName(),
                    "Upload",
                    DocDataProvider.getDocData(new VeeuVideoItem(item)),
                    System.currentTimeMillis());

            // Posts whose pick info carries campaign info get the campaign-specific delete
            // message.
            int resId = item != null && item.getPick_info() != null && item.getPick_info().getCampaign_info() != null ? com.daltedex.veeu.sdk.R.string.veeu_delete_campaign_upload_notification : com.daltedex.veeu.sdk.R.string.veeu_delete_upload_notification;

            DialogFactory.showDeletePick(fragment.getActivity(), resId, item.getDoc_id(),
                    new UserCenterPickFragment.PickDeleteListener() {
                        @Override
                        public void onCancelDelete() {
                            if (fragment != null) {
                                VeeuApplicationTracker.getIns().ucCancelDeletePickedDoc(
                                        fragment.getClass().getName(),
                                        "Upload",
                                        DocDataProvider.getDocData(new VeeuVideoItem(item)),
                                        System.currentTimeMillis());

                                VeeuApplicationTracker.getIns().clickCancelDeleteOnPostFailedBar(
                                        fragment.getClass().getName(),
                                        System.currentTimeMillis());
                            }

                        }

                        @Override
                        public void onConfirmDelete() {
                            if (fragment != null) {
                                VeeuApplicationTracker.getIns().ucConfirmDeletePickedDoc(
                                        fragment.getClass().getName(),
                                        "Upload",
                                        DocDataProvider.getDocData(new VeeuVideoItem(item)),
                                        System.currentTimeMillis());

                                VeeuApplicationTracker.getIns().clickEnsureDeleteOnPostFailedBar(
                                        fragment.getClass().getName(),
                                        System.currentTimeMillis());

                                // Removes by the position captured at long-press time, not by
                                // looking up the item again.
                                fragment.adapter.removePost(pos);
                            }
                        }

                        @Override
                        public void onDeleteDismissed() {
                            // Dismissal without a choice shows the timeout toast, but only while
                            // the activity is alive.
                            if (fragment != null
                                    && ActivityUtils.isAlive(fragment.getActivity())) {
                                ToastUtils.show(fragment.getActivity(), fragment.getActivity().getResources().getString(com.daltedex.veeu.sdk.R.string.request_time_out));
                            }
                        }
                    });
        }

        @Override
        public void onItemClick(Integer pos) {

            UserCenterUploadFragment fragment = fragmentRef.get();
            if (fragment == null || pos == null) return;
            final VeeuPostBean item = fragment.adapter.getPost(pos);

            String from;
            // Type 1 opens the post labelled user; every other type labels it me.
            if (type == 1) {
                from = "user";
            } else {
                from = "me";
            }
            fragment.openPost(fragment, item, VeeuConstant.FeedsType.USER, 15, from, "uploads");

            VeeuApplicationTracker.getIns().clickUploadedDoc(DocDataProvider.getDocData(new VeeuVideoItem(item)), fragment.getClass().getName(), System.currentTimeMillis());
        }

        @Override
        public int getEmptyTextRes() {
            // Type 1 shows str_such_empty; every other type shows str_upload_list_is_empty.
            if (type == 1) {
                return com.daltedex.veeu.sdk.R.string.str_such_empty;
            }
            return com.daltedex.veeu.sdk.R.string.str_upload_list_is_empty;
        }

        @Override
        public void setupRetryButton(TextView retry) {
            // Uses the enclosing fragment's resources directly rather than fragmentRef; only type
            // 2 shows the button, as an upload call to action.
            if (type == 2) {
                retry.setVisibility(View.VISIBLE);
                retry.setBackground(getResources().getDrawable(R.drawable.selector_empty_upload_btn_bg));
                retry.setText(com.daltedex.veeu.sdk.R.string.str_upload_videos);
                retry.setTextColor(getResources().getColor(com.daltedex.veeu.login.R.color.veeu_white));
            } else {
                retry.setVisibility(View.GONE);
            }

        }

        @Override
        public void bindRewardPoint(View vvMask, TextView vvCount, VeeuPostBean item) {

            // A null view count is treated as 0, so the mask shows for any item whose count is 0
            // or more; only a negative count or a null item hides the mask, and vvCount is not
            // hidden in that case.
            if (item != null) {
                Integer videoItemViewCount = item.getView_count();
                // A missing view count is shown as zero
                int viewCount = videoItemViewCount == null ? 0 : videoItemViewCount;
                if (viewCount >= 0) {
                    vvMask.setVisibility(View.VISIBLE);
                    vvCount.setText(NumberFormatter.format(viewCount));
                    vvCount.setCompoundDrawablesRelativeWithIntrinsicBounds(com.daltedex.veeu.sdk.R.drawable.feed_icon_watch_white, 0, 0, 0);
                    vvCount.setVisibility(View.VISIBLE);
                    return;
                }
            }
            vvMask.setVisibility(View.GONE);
        }

        @Override
        public void bindPickedCount(TextView pickMask, VeeuPostBean item) {
            // Shows the formatted picked count only when the view and pick info are both present.
            if (pickMask != null && item.getPick_info() != null) {
                pickMask.setText(NumberFormatter.format(item.getPick_info().getPicked_count()));
                ViewVisibilityUtils.setVisibility(pickMask, View.VISIBLE);
            } else {
                ViewVisibilityUtils.setVisibility(pickMask, View.GONE);
            }
        }

        @Override
        public void bindActive(View pickFailedMask, PickInfo pickInfo) {
            // The pick-failed mask is always hidden for uploads.
            pickFailedMask.setVisibility(View.GONE);
        }

        @Override
        public void onListEmpty() {
            // Applies the same placeholder states 4 then 5 and footer state 2 as the empty-data
            // branch of a 400 message.
            UserCenterUploadFragment fragment = fragmentRef.get();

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
}
