/*
 * Fetches a news feed off the main thread and reports the outcome to a FeedsCallback on the main
 * thread. fetch checks the network, then either starts the fetch at once or waits for the ad
 * request's callback. fetchInBackground runs fetchNewsFlow on a cached thread pool and posts
 * message 1 with the flow, or message 2 on failure, to mainHandler. The callback lives in the
 * inherited value field and the NewsFetchManager in model.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.model.NewsFeedsFlow;
import com.daltedex.veeu.feeds.model.NewsFetchManager;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description Controller use to fetch new's list.
 */
public class FeedsFetcher extends StateHolder<FeedsCallback, NewsFetchManager> {
    private ExecutorService executor;
    private Handler mainHandler;

    public FeedsFetcher(FeedsCallback value) {
        executor = Executors.newCachedThreadPool();
        // Bound to the main looper, so callback methods run on the UI thread whichever pool thread
        // sent the message.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        NewsFeedsFlow newsFlow = (NewsFeedsFlow) msg.obj;
                        // value is null after release, so messages handled after that reach no
                        // callback.
                        if (FeedsFetcher.this.value != null) {
                            FeedsFetcher.this.value.onFeedsListSuccess(newsFlow);
                        }
                        break;
                    case 2:
                        if (FeedsFetcher.this.value != null) {
                            FeedsFetcher.this.value.onFeedsListError();
                        }
                        break;
                }
            }
        };
        this.value = value;
        this.model = new NewsFetchManager();
    }

    public void fetch(VeeuConstant.FeedsType feedsType, String channelId, int size, int requestType, HashMap<String, String> extraRequestParams) {
        if (!NetworkUtils.isNetworkAvailable(AccountSession.getContext())) {
            Logger.warn(getClass().getSimpleName(), "network available !!");
            // With no network the error is posted at once and no request is made.
            mainHandler.sendEmptyMessage(2);
        } else {
            // Starts the background fetch when onFetchSuccess is called.
            FetchCallback fetchCallback = new FetchCallback() {
                @Override
                public void onFetchSuccess(String message) {
                    fetchInBackground(feedsType, channelId, size, requestType, extraRequestParams);
                }
            };
            // When requestAd returns true the fetch starts now; when it returns false the fetch
            // waits for fetchCallback.
            if (AccountSession.getHost() != null && AccountSession.getHost().requestAd(fetchCallback)) {
                fetchInBackground(feedsType, channelId, size, requestType, extraRequestParams);
            }
        }

    }

    /**
     * Fetch news in background.
     */
    private void fetchInBackground(VeeuConstant.FeedsType feedsType, String channelId, int size, int requestType, HashMap<String, String> extraRequestParams) {
        executor.submit(() -> {
            NewsFeedsFlow newsFlow = fetchNewsFlow(feedsType, channelId, size, requestType, extraRequestParams);
            Logger.debug(FeedsFetcher.class, String.valueOf(newsFlow));
            if (newsFlow != null) {
                // Success needs at least one news or ad item; for example, zero news items and two
                // ad items still posts message 1.
                if ((newsFlow.getNewsItemList() != null && newsFlow.getNewsItemList().size() > 0) || (
                        newsFlow.getNewsAdItemList() != null && newsFlow.getNewsAdItemList().size() > 0)) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = newsFlow;
                    mainHandler.sendMessage(msg);
                } else {
                    mainHandler.sendEmptyMessage(2);
                }
            } else {
                mainHandler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Fetch newsFlow.
     *
     * @param feedsType         Feeds type.
     * @param channelId         Feeds flow channel name.
     * @param size              Fetch size.
     * @param requestType       Fetch request type.
     * @param extraRequestParam The request's extra param.
     * @return NewsFlow             The wrapper of news and Ad data.
     */
    private NewsFeedsFlow fetchNewsFlow(VeeuConstant.FeedsType feedsType, String channelId, int size, int requestType, HashMap<String, String> extraRequestParam) {
        // Read before the request runs; the flow is marked as a first fetch when no session_id was
        // stored.
        boolean isFirstFetch = PreferenceStore.getInstance().get("session_id") == null;
        NewsFeedsFlow feedsFlow = model.fetchNews(feedsType, channelId, size, requestType, false, extraRequestParam);
        // A non-null flow with a null news list is treated as having no news items; the first fetch
        // mark is set only when news items exist.
        if (feedsFlow == null || (feedsFlow != null && (feedsFlow.getNewsItemList() == null || feedsFlow.getNewsItemList().size() == 0))) {
            Logger.info("NewsAndAdFetchManager", "feedsFlow is null.");
        } else {
            feedsFlow.setFirstFetch(isFirstFetch);
            Logger.error("NewsAndAdFetchManager", "list cache clear! %s", channelId);
        }
        return feedsFlow;
    }

    /**
     * Drops results still on the way.
     */
    public void cancel() {
        // Removes only queued messages; tasks already running on the pool keep going and may still
        // post.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops the workers and forgets the callback; the fetcher is not used afterwards.
     */
    public void release() {
        // cancel runs first so queued results are dropped; clearing value then makes the handler
        // ignore anything a still-running task posts.
        cancel();
        value = null;
        // Interrupts running tasks and rejects new ones, so a later fetch that reaches submit
        // throws RejectedExecutionException.
        executor.shutdownNow();
    }
}
