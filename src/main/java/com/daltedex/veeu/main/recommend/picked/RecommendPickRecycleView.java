/*
 * A RecyclerView that shows posts related to one feed id and fills a RecommendPickAdapter. init
 * sets the user id, builds the adapter and fetcher, then loads data. Short videos already cached
 * for the feed id are used first; otherwise eight CLICK_FEEDBACK items are requested through
 * FeedsFetcher, which answers through the FeedsCallback methods. The loading listener is told it
 * is finished only when posts are handed to the adapter, so on a fetch error it is never called.
 * release tears down the adapter and the fetcher.
 */
package com.daltedex.veeu.main.recommend.picked;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.model.NewsFeedsFlow;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FeatureSwitch;
import unnamed.FeedsCallback;
import unnamed.FeedsFetcher;
import unnamed.LoadingListener;
import unnamed.Logger;
import unnamed.PostCacheManager;

public class RecommendPickRecycleView extends RecyclerView implements FeedsCallback {

    private RecommendPickAdapter adapter;
    private String feedId;
    private Context context;
    private FeedsFetcher feedsPresenter;
    private int itemCount;
    private String userId;
    private LoadingListener loadingListener;

    public RecommendPickRecycleView(Context context, LoadingListener loadingListener) {
        super(context);
        // The switch value is read here but not used.
        FeatureSwitch.getRecommendPickShow();
        this.context = context;
        this.loadingListener = loadingListener;
    }

    /**
     * Must run before any data appears. The adapter and fetcher are created before
     * loadCachedPosts, because that method uses both.
     */
    public void init(String feedId) {
        this.feedId = feedId;
        // A logged-out user gets the fixed id "not_login", which also becomes part of the
        // adapter's cache key.
        userId = VeeuApiService.isLogIn() ? VeeuApiService.getHostUser().getUser().getUser_id() : "not_login";
        adapter = new RecommendPickAdapter(context, userId, this.feedId);
        setAdapter(adapter);
        createPresenter();
        loadCachedPosts();
    }

    private void createPresenter() {
        feedsPresenter = new FeedsFetcher(this);
    }

    private HashMap<String, String> getExtra() {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("doc_id", feedId);
        return extra;
    }

    /**
     * On a cache hit, onFinished runs before the cached posts are set. On a miss, the fetch passes
     * itemCount (0 on first load) and 8, with the feed id as "doc_id" in the extra map.
     */
    private void loadCachedPosts() {
        List<VeeuPostBean> cachedPosts = PostCacheManager.getInstance().getCachedShortVideos(feedId);
        if (cachedPosts == null) {
            if (feedsPresenter != null) {
                feedsPresenter.fetch(VeeuConstant.FeedsType.CLICK_FEEDBACK, userId, itemCount,
                        8, getExtra());
            }
        } else {
            if (loadingListener != null) {
                loadingListener.onFinished();
            }
            adapter.setPosts(cachedPosts);
        }
    }

    /**
     * Posts are shown only when more than one video post is extracted. itemCount is updated from
     * the adapter even when the list was not replaced.
     */
    private void onFeedsLoaded(NewsFeedsFlow feedsFlow) {
        if (feedsFlow != null) {
            if (adapter != null) {
                ArrayList<FeedsBaseItem> feedsBaseItems = feedsFlow.getNewsItemList();
                if (feedsBaseItems != null && feedsBaseItems.size() > 0) {
                    ArrayList<VeeuPostBean> postData = extractVideoPosts(feedsBaseItems);
                    if (postData.size() > 1) {
                        if (loadingListener != null) {
                            loadingListener.onFinished();
                        }
                        adapter.setPosts(postData);
                    }
                }
                itemCount = adapter.getItemCount();
            }
        }
    }

    /**
     * Keeps the post bean of every non-null video item that has one. Any other item is dropped, so
     * the result can be empty.
     */
    private ArrayList<VeeuPostBean> extractVideoPosts(ArrayList<FeedsBaseItem> feedsBaseItems) {
        ArrayList<VeeuPostBean> postData = new ArrayList<>();
        for (FeedsBaseItem feedsBaseItem : feedsBaseItems) {
            if (feedsBaseItem != null && feedsBaseItem.isVideoItem()) {
                VeeuVideoItem itemBean = (VeeuVideoItem) feedsBaseItem;
                if (itemBean != null && itemBean.getPostBean() != null) {
                    postData.add(itemBean.getPostBean());
                }
            }
        }
        return postData;
    }

    @Override
    public void onFeedsListSuccess(NewsFeedsFlow feedsFlow) {
        Logger.info("RecommendPickRecycleView", "onFeedsListSuccess");
        onFeedsLoaded(feedsFlow);
    }

    @Override
    public void onFeedsListError() {
        Logger.info("RecommendPickRecycleView", "onFeedsListError");
    }

    /**
     * Nulls the context and releases both the adapter and the fetcher. The fetcher's release runs
     * after the adapter's.
     */
    public void release() {
        context = null;
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        if (feedsPresenter != null) {
            feedsPresenter.release();
            feedsPresenter = null;
        }
    }
}
