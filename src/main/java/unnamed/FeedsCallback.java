package unnamed;

import com.daltedex.veeu.feeds.model.NewsFeedsFlow;

/**
 * Result of a FeedsFetcher request, delivered on the main thread: a flow with items, or nothing.
 */
public interface FeedsCallback {
    void onFeedsListSuccess(NewsFeedsFlow feedsFlow);

    /**
     * Carries no cause, so callers cannot tell kinds of failure apart.
     */
    void onFeedsListError();
}
