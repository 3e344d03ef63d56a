package unnamed;

import android.os.AsyncTask;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.model.NewsFeedsFlow;
import com.daltedex.veeu.feeds.model.NewsFetchCacheManager;
import com.daltedex.veeu.feeds.model.NewsFetchManager;
import com.daltedex.veeu.feeds.view.items.RequestItemBuilder;

import java.util.HashMap;

/**
 * Background fetch run at start and on each background-active broadcast. Task 0 prefetches the
 * first page of the For You feed into the prefetch cache; task 1 fetches the feeds the lock-screen
 * digest shows.
 */
public class ActiveFetchTask extends AsyncTask<Void, Void, Void> {
    private final int task;

    public ActiveFetchTask(int task) {
        this.task = task;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Any task value other than 0 runs the lock-screen fetch.
        if (task == 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("FETCH_MODE", "10");
            NewsFetchCacheManager.getInstance().preFetchNewsIfFirst(new RequestItemBuilder()
                    .setFeedsType(VeeuConstant.FeedsType.FOR_YOU).setId("foryou").createRequestItem(), 10, params);
        } else {
            NewsFeedsFlow flow = new NewsFetchManager().fetchNews(VeeuConstant.FeedsType.LOCK_SCREEN,
                    PreferenceStore.getInstance().getUserId(), 0, 4, false, new HashMap<>());
            // A null flow leaves the digest cache as it was.
            if (flow != null) {
                // The save time is taken after the fetch finishes, not when the task started.
                DigestCache.getInstance().saveFeedsFlow(flow, System.currentTimeMillis());
            }
        }
        return null;
    }
}
