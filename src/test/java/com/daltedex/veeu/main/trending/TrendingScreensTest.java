package com.daltedex.veeu.main.trending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltedex.veeu.reward.RewardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.VeeuIntentMaker;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * The ranking screens, opened through the routes VeeuIntentMaker starts.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendingScreensTest {

    /** Takes the intent the caller started and builds the activity the manifest resolves it to. */
    static Activity openStarted() throws Exception {
        // The class comes from the manifest, so the test follows whatever activity the route maps
        // to. It fails if the caller started nothing.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        String cls = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void featuredRankingWithoutCampaignShowsError() throws Exception {
        // A null campaign id leaves the page nothing to fetch, so it shows the network error view.
        VeeuIntentMaker.openFeaturedRankingDetail(RuntimeEnvironment.getApplication(), null, true, "p", "b");
        Activity activity = openStarted();
        assertEquals(FeaturedRankingActivity.class, activity.getClass());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_network_error).getVisibility());
    }

    @Test
    public void kolRankShowsTwoTabs() throws Exception {
        VeeuIntentMaker.openKolRank(RuntimeEnvironment.getApplication(), "p", "b");
        Activity activity = openStarted();
        assertEquals(VnPickTrendingActivity.class, activity.getClass());
        ViewPager pager = activity.findViewById(R.id.view_pager_vn_pick_trending);
        // Two tabs: index 0 is today's ranking and index 1 is history, which a later test selects.
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** Today's ranking shows its users one under another, both rows within the list's height. */
    @Test
    public void kolRankShowsSeveralRowsAtOnce() throws Exception {
        RewardServer server = new RewardServer();
        // Two users, so two rows can be checked side by side.
        server.replies.put("GET /v1.0/users/pick_ranking", "{\"user_list\":[{\"user\":{\"user_id\":\"u1\",\"nickname\":\"Ana\"}},"
                + "{\"user\":{\"user_id\":\"u2\",\"nickname\":\"Ben\"}}]}");
        try {
            VeeuIntentMaker.openKolRank(RuntimeEnvironment.getApplication(), "p", "b");
            Activity activity = openStarted();
            RecyclerView list = activity.findViewById(R.id.recycler_view_top_pick_vn);
            RewardServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            View root = activity.getWindow().getDecorView();
            // A fixed 480 by 800 measure and layout gives the list a real height, so it binds its
            // rows. Without a height, getChildCount cannot be relied on.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            assertEquals(2, list.getChildCount());
            // The second row's bottom must fit inside the list, so a single row does not fill the
            // list's whole height.
            assertTrue(list.getChildAt(1).getBottom() <= list.getHeight());
        } finally {
            server.stop();
        }
    }

    /** The history tab heads each past ranking with its date. */
    @Test
    public void kolRankHistoryHeadsWinnersWithTheDate() throws Exception {
        RewardServer server = new RewardServer();
        server.replies.put("GET /v1.0/users/pick_ranking_history",
                "{\"ranking_list\":[{\"ranking_date\":\"2026-12-12T12:00:00Z\",\"user_list\":[]}]}");
        try {
            VeeuIntentMaker.openKolRank(RuntimeEnvironment.getApplication(), "p", "b");
            Activity activity = openStarted();
            ((ViewPager) activity.findViewById(R.id.view_pager_vn_pick_trending)).setCurrentItem(1);
            RewardServer.await(() -> activity.findViewById(R.id.tv_winning_list_title) != null);
            assertEquals("Winners of Dec 12, 2026", ((TextView) activity.findViewById(R.id.tv_winning_list_title)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** A campaign's history tab shows its winners without the empty-list tip. */
    @Test
    public void featuredHistoryWithWinnersHidesTheEmptyTip() throws Exception {
        RewardServer server = new RewardServer();
        // The summary must return a campaign before the pager gets its adapter, which is why the
        // wait below checks for the adapter. This history reply carries a plain date rather than a
        // timestamp.
        server.replies.put("GET /v1.0/featured_ranking/summary", "{\"campaign_info\":{\"campaign_id\":\"k1\",\"title\":\"Pet Week\"}}");
        server.replies.put("GET /v1.0/featured_ranking/users/history",
                "{\"ranking_list\":[{\"ranking_date\":\"2026-12-12\",\"user_list\":[{\"user\":{\"user_id\":\"u1\",\"nickname\":\"Ana\"}}]}]}");
        try {
            VeeuIntentMaker.openFeaturedRankingDetail(RuntimeEnvironment.getApplication(), "k1", true, "p", "b");
            Activity activity = openStarted();
            RewardServer.await(() -> activity.findViewById(R.id.view_pager_featured_ranking) != null
                    && ((ViewPager) activity.findViewById(R.id.view_pager_featured_ranking)).getAdapter() != null);
            ((ViewPager) activity.findViewById(R.id.view_pager_featured_ranking)).setCurrentItem(2);
            RewardServer.await(() -> activity.findViewById(R.id.tv_winning_list_title) != null);
            // The title is read from the history fragment's own view, not from the activity, so a
            // same-id view in another fragment cannot satisfy the check.
            View history = ((FeaturedRankingActivity) activity).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof FeaturedHistoryRankingFragment).findFirst().get().getView();
            assertEquals(View.VISIBLE, history.findViewById(R.id.tv_winning_list_title).getVisibility());
            // isShown also requires every parent to be visible, so a tip hidden through its
            // container counts as hidden.
            assertFalse(history.findViewById(R.id.tv_empty_tips).isShown());
        } finally {
            server.stop();
        }
    }
}
