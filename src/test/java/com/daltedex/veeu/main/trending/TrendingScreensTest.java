package com.daltedex.veeu.main.trending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.trending.adapter.TrendingVeeuerAdapter;
import com.daltedex.veeu.network.bean.TrendingVeeuerBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.reward.RewardServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * The ranking screens, opened through the routes VeeuIntentMaker starts.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendingScreensTest {

    /** Takes the intent the caller started and builds the activity the manifest resolves it to. */
    static Activity openStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        String cls = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void featuredRankingWithoutCampaignShowsError() throws Exception {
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
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** Today's ranking shows its users one under another, both rows within the list's height. */
    @Test
    public void kolRankShowsSeveralRowsAtOnce() throws Exception {
        RewardServer server = new RewardServer();
        server.replies.put("GET /v1.0/users/pick_ranking", "{\"user_list\":[{\"user\":{\"user_id\":\"u1\",\"nickname\":\"Ana\"}},"
                + "{\"user\":{\"user_id\":\"u2\",\"nickname\":\"Ben\"}}]}");
        try {
            VeeuIntentMaker.openKolRank(RuntimeEnvironment.getApplication(), "p", "b");
            Activity activity = openStarted();
            RecyclerView list = activity.findViewById(R.id.recycler_view_top_pick_vn);
            RewardServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            assertEquals(2, list.getChildCount());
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
            View history = ((FeaturedRankingActivity) activity).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof FeaturedHistoryRankingFragment).findFirst().get().getView();
            assertEquals(View.VISIBLE, history.findViewById(R.id.tv_winning_list_title).getVisibility());
            assertFalse(history.findViewById(R.id.tv_empty_tips).isShown());
        } finally {
            server.stop();
        }
    }

    /** Lays the window out as a 480 x 800 screen. */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /**
     * Taps follow in the list's first row, waits until the server took it, then binds the list
     * again as a scroll away and back does; returns the list's first row afterwards.
     */
    private static View followThenRebind(Activity activity, RecyclerView list, RewardServer server, String userId, int followId) throws Exception {
        server.replies.put("PUT /v1.0/users/" + userId + "/follows", "{}");
        list.getChildAt(0).findViewById(followId).performClick();
        RewardServer.await(() -> PostBeanRepository.getIns().getUserInfoByUserId(userId) != null
                && PostBeanRepository.getIns().getUserInfoByUserId(userId).isIs_followed());
        list.getAdapter().notifyDataSetChanged();
        layout(activity);
        return list.getChildAt(0);
    }

    @Test
    public void aFollowedTodayRankUserStaysFollowedWhenHisRowIsBoundAgain() throws Exception {
        RewardServer server = new RewardServer();
        server.replies.put("GET /v1.0/users/pick_ranking", "{\"user_list\":[{\"user\":{\"user_id\":\"t11\",\"nickname\":\"Ana\"}}]}");
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
        try {
            VeeuIntentMaker.openKolRank(RuntimeEnvironment.getApplication(), "p", "b");
            Activity activity = openStarted();
            RecyclerView list = activity.findViewById(R.id.recycler_view_top_pick_vn);
            RewardServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            layout(activity);
            View row = followThenRebind(activity, list, server, "t11", R.id.view_click_follow);
            assertEquals(View.VISIBLE, row.findViewById(R.id.view_click_un_follow).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.view_click_follow).getVisibility());
        } finally {
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
            server.stop();
        }
    }

    @Test
    public void aFollowedHistoryWinnerStaysFollowedWhenHisRowIsBoundAgain() throws Exception {
        RewardServer server = new RewardServer();
        server.replies.put("GET /v1.0/users/pick_ranking_history", "{\"ranking_list\":[{\"ranking_date\":\"2026-12-12T12:00:00Z\","
                + "\"user_list\":[{\"user\":{\"user_id\":\"h25\",\"nickname\":\"Ben\"}}]}]}");
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
        try {
            VeeuIntentMaker.openKolRank(RuntimeEnvironment.getApplication(), "p", "b");
            VnPickTrendingActivity activity = (VnPickTrendingActivity) openStarted();
            ((ViewPager) activity.findViewById(R.id.view_pager_vn_pick_trending)).setCurrentItem(1);
            RewardServer.await(() -> activity.findViewById(R.id.tv_winning_list_title) != null);
            Fragment history = activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getClass() == TopPickHistoryFragment.class).findFirst().get();
            RecyclerView list = history.getView().findViewById(R.id.recycler_view_top_pick_vn);
            layout(activity);
            View row = followThenRebind(activity, list, server, "h25", R.id.view_click_follow);
            assertEquals(View.VISIBLE, row.findViewById(R.id.view_click_un_follow).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.view_click_follow).getVisibility());
        } finally {
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
            server.stop();
        }
    }

    @Test
    public void aFollowedTrendingVeeuerStaysFollowedWhenHisRowIsBoundAgain() throws Exception {
        RewardServer server = new RewardServer();
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
        try {
            VeeuActivity activity = Robolectric.buildActivity(VeeuActivity.class).setup().get();
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            TrendingVeeuerAdapter adapter = new TrendingVeeuerAdapter(activity);
            adapter.addUsers(Arrays.asList(new Gson().fromJson("{\"user_id\":\"v1\",\"nickname\":\"Cai\",\"viewType\":1}", TrendingVeeuerBean.VeeuerUserInfo.class)));
            list.setAdapter(adapter);
            activity.setContentView(list);
            layout(activity);
            View row = followThenRebind(activity, list, server, "v1", R.id.root_view);
            assertTrue(row.findViewById(R.id.follow_bigv_btn).findViewById(R.id.tv_on).isShown());
        } finally {
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
            server.stop();
        }
    }
}
