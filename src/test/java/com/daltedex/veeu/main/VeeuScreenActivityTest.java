package com.daltedex.veeu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.veeu.account.ThirdPartyLoginActivity;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuTabHost;
import com.daltedex.veeu.duplicatedoc.DuplicatedDocBean;
import com.daltedex.veeu.duplicatedoc.DuplicatedDocDB;
import com.daltedex.veeu.duplicatedoc.IDuplicatedDocDao;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.feeds.view.gridview.VeeuGridPostContentView;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.discovery.VeeuDiscoveryFragment;
import com.daltedex.veeu.main.immersion.ImmersiveListActivityV2;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.AppLinkBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.reward.RewardServer;
import com.daltedex.veeu.reward.TaskManagerService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.DuplicatedDocManager;
import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * The main screen as the launcher starts it, and the feed jobs it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class VeeuScreenActivityTest {

    @org.junit.Before
    public void dropAnEarlierTestsPreferences() {
        // Nulls the shared store's prefs field, so values one test stored are not seen by the next
        // through the singleton.
        org.robolectric.util.ReflectionHelpers.setField(unnamed.PreferenceStore.getInstance(), "prefs", null);
    }

    /** A first launch sets up its tabs once the deferred app link is fetched or the splash ends. */
    private static VeeuScreenActivity launch() throws InterruptedException {
        VeeuScreenActivity activity = Robolectric.buildActivity(VeeuScreenActivity.class).setup().get();
        TabHost tabHost = activity.findViewById(android.R.id.tabhost);
        // Tabs appear only after asynchronous work, so this polls up to 200 × 50 ms, about 10 s,
        // running main-looper tasks each round.
        for (int i = 0; i < 200 && tabHost.getTabWidget() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One more idle runs whatever tab setup posted last.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Stops at the first view that is not VISIBLE, so text under a hidden or gone parent does not
     * count as shown.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startShowsFiveTabsAndATapShowsThatTabsPage() throws Exception {
        VeeuScreenActivity activity = launch();
        VeeuTabHost tabHost = activity.findViewById(android.R.id.tabhost);
        TabWidget tabs = tabHost.getTabWidget();
        String[] names = {"Home", "Discover", "Tasks", "Activity", "Me"};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertTrue(shows(tabs.getChildTabViewAt(i), names[i]));
        }
        Fragment home = tabHost.getTabs().get(0).getFragment();
        assertTrue(home instanceof VeeuMultiTabsFragment && home.isVisible());

        tabs.getChildTabViewAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment discover = tabHost.getTabs().get(1).getFragment();
        assertTrue(discover instanceof VeeuDiscoveryFragment && discover.isVisible());
        assertTrue(home.isHidden());

        // The me tab needs a login: logged out, the tap opens the login page and the tab stays.
        tabs.getChildTabViewAt(4).performClick();
        // Index 1 is Discover: the tap on Me did not switch tabs.
        assertEquals(1, tabHost.getCurrentTab());
        assertEquals(ThirdPartyLoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A minute of videos watched on Home flags the reward waiting on the Tasks tab, not on Discover. */
    @Test
    public void aWatchedVideosRewardIsFlaggedOnTheTasksTab() throws Exception {
        RewardServer server = new RewardServer();
        // One watch_video task with 0 of 3 done, so watching can still earn its reward.
        server.replies.put("GET /v1.0/incentive/tasks", "{\"tasks\":[{\"task_type\":\"watch_video\",\"task_name\":\"watch_video_02\","
                + "\"display_name\":\"Watch videos\",\"reward_point\":10,\"upper_limit_count\":3,\"completed_count\":0}]}");
        try {
            TabWidget tabs = ((TabHost) launch().findViewById(android.R.id.tabhost)).getTabWidget();
            // Waits for the task list, since the broadcast can only flag a task already loaded.
            RewardServer.await(() -> !TaskManagerService.getInstance().getTasksByType("watch_video").isEmpty());
            // What WatchVideoManager sends once the task's watch time is reached.
            VeeuIntentMaker.broadcastWatchVideo();
            ShadowLooper.idleMainLooper();
            // Index 2 is Tasks and index 1 is Discover, in the order checked in the first test.
            assertEquals(View.VISIBLE, tabs.getChildTabViewAt(2).findViewById(R.id.veeu_task_get_flag).getVisibility());
            assertEquals(View.GONE, tabs.getChildTabViewAt(1).findViewById(R.id.veeu_task_get_flag).getVisibility());
        } finally {
            server.stop();
            VeeuApiService.buildApiService();
        }
    }

    @Test
    public void aRestartWhileSignedInTakesUpTheStoredSession() throws Exception {
        // Stored before onCreate, since the session must be taken up from storage at start.
        PreferenceStore.getInstance().put("HOST_USER_INFO", "{\"user\":{\"user_id\":\"u7\",\"nickname\":\"Ann\"}}");
        PreferenceStore.getInstance().put("LOGIN_STATUS", true);
        // A new process: nothing in memory but what the app's start takes up.
        PostInfoCache.getInstance().setUserInfo(null);
        RuntimeEnvironment.getApplication().onCreate();
        try {
            VeeuTabHost tabHost = launch().findViewById(android.R.id.tabhost);
            tabHost.getTabWidget().getChildTabViewAt(4).performClick();
            // Signed in, the Me tab opens instead of sending the user to the login page.
            assertEquals(4, tabHost.getCurrentTab());
        } finally {
            VeeuApiService.clearCaches();
        }
    }

    /**
     * Each video_url points at loopback, where the servers below answer it with 404.
     */
    private static String doc(String id, String title) {
        return "{\"doc_id\":\"" + id + "\",\"content_type\":\"short_video\",\"title\":\"" + title
                + "\",\"video_url\":\"http://127.0.0.1/" + id + ".mp4\",\"status\":1}";
    }

    @Test
    public void forYouFeedShowsThePostsTheServerSends() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> requests = new CopyOnWriteArrayList<>();
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            boolean docs = exchange.getRequestURI().getPath().endsWith("/docs");
            byte[] body = (docs ? "{\"session_id\":\"s1\",\"doc_list\":[" + doc("d1", "Cats on a skateboard") + ","
                    + doc("d2", "Dogs on a trampoline") + "," + doc("d3", "Owls at noon") + "]}" : "").getBytes(StandardCharsets.UTF_8);
            // Only the feed is served; every other call gets a 404.
            exchange.sendResponseHeaders(docs ? 200 : 404, docs ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before buildApiService and cleared before the rebuild in finally, so the API service
        // points at this server only inside the try.
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            VeeuApiService.buildApiService();
            // What an install gives: the INTERNET permission and the device token requests carry.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
            // Supplies the token that the feed request is checked to carry as access_token=t1.
            Activator.getInstance(RuntimeEnvironment.getApplication()).onActivated("t1");
            VeeuScreenActivity activity = launch();
            // Polls up to 300 × 50 ms, about 15 s, for the first post to appear.
            for (int i = 0; i < 300 && !shows(activity.getWindow().getDecorView(), "Cats on a skateboard"); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            View window = activity.getWindow().getDecorView();
            assertTrue(shows(window, "Cats on a skateboard") && shows(window, "Dogs on a trampoline"));
            // The two-column grid takes an even batch: the third post is dropped.
            assertFalse(shows(window, "Owls at noon"));
            // Only the first /docs request is checked.
            String feed = requests.stream().filter(r -> r.contains("/docs")).findFirst().get();
            assertTrue(feed, feed.contains("page_type=foryou") && feed.contains("access_token=t1"));
        } finally {
            System.clearProperty("veeu.api.host");
            VeeuApiService.buildApiService();
            server.stop(0);
        }
    }

    private static boolean waitToShow(View window, String text) throws InterruptedException {
        for (int i = 0; i < 300 && !shows(window, text); i++) {
            Thread.sleep(50);
            // Advancing the clock 50 ms each round lets delayed tasks such as scroll animation
            // run, which a plain idle would not.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return shows(window, text);
    }

    @Test
    public void forYouGridLoadsTheNextPageAtItsEndAndATapOnHomeRefreshesIt() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> feeds = new CopyOnWriteArrayList<>();
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            boolean docs = exchange.getRequestURI().getPath().endsWith("/docs");
            // The first page, then the next page (any start but 0), then a fresh first page.
            String list = !uri.contains("start=0") ? doc("m3", "Page two left") + "," + doc("m4", "Page two right")
                    : feeds.isEmpty() ? doc("m1", "Page one left") + "," + doc("m2", "Page one right")
                    : doc("r1", "Fresh left") + "," + doc("r2", "Fresh right");
            if (docs) {
                feeds.add(uri);
            }
            byte[] body = (docs ? "{\"session_id\":\"p1\",\"doc_list\":[" + list + "]}" : "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(docs ? 200 : 404, docs ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            VeeuApiService.buildApiService();
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
            Activator.getInstance(RuntimeEnvironment.getApplication()).onActivated("t1");
            VeeuScreenActivity activity = launch();
            View window = activity.getWindow().getDecorView();
            assertTrue(waitToShow(window, "Page one left"));

            // Scrolling the grid to its end asks for the page after the two posts shown.
            RecyclerView grid = activity.findViewById(com.daltedex.veeu.login.R.id.holder_container);
            // A scroll far past the content reaches the grid's end.
            grid.smoothScrollBy(0, 10000);
            assertTrue(waitToShow(window, "Page two right"));
            String more = feeds.get(1);
            // start=2 follows the two posts shown; session_id repeats p1 from the first response.
            assertTrue(more, more.contains("start=2") && more.contains("count=10") && more.contains("session_id=p1"));
            // The next page is added below, so the first page stays shown.
            assertTrue(shows(window, "Page one left"));

            // Tapping the Home tab again refreshes from the top and replaces what was shown.
            ((VeeuTabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(0).performClick();
            assertTrue(waitToShow(window, "Fresh left"));
            assertTrue(feeds.get(2), feeds.get(2).contains("start=0"));
            assertFalse(shows(window, "Page one left") || shows(window, "Page two right"));
        } finally {
            System.clearProperty("veeu.api.host");
            VeeuApiService.buildApiService();
            server.stop(0);
        }
    }

    /** A grid cell reused for another post shows that post's play count. */
    @Test
    public void aReusedGridCellShowsThePlayCountOfItsNewPost() {
        // Binds a post with 0 plays and then one with 7; the second must show its count whatever
        // the first bind did to it.
        VeeuGridPostContentView cell = new VeeuGridPostContentView(Robolectric.buildActivity(VeeuActivity.class).setup().get(), null);
        for (int views : new int[]{0, 7}) {
            VeeuPostBean bean = new VeeuPostBean();
            bean.setDoc_id("c" + views);
            bean.setView_count(views);
            cell.bind(new VeeuVideoItem(bean));
        }
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_play_count).getVisibility());
    }

    @Test
    public void anInstallsAppLinkNamingADocOpensItsPage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean link = exchange.getRequestURI().getPath().endsWith("/docs/d9/share_link");
            boolean doc = exchange.getRequestURI().getPath().endsWith("/docs/d9");
            // Both the share link and the doc itself are answered 200; everything else gets 404.
            link |= doc;
            byte[] body = (doc ? "{\"doc_list\":[{\"doc_id\":\"d9\",\"title\":\"Nine\"}]}"
                    : "{\"hint_deeplink\":\"veeu://www.veeu.com/page/full_immerse_video\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(link ? 200 : 404, link ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                // A 404 has no body, so nothing is written.
                out.write(link ? body : new byte[0]);
            }
        });
        server.start();
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            VeeuApiService.buildApiService();
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
            Activator.getInstance(RuntimeEnvironment.getApplication()).onActivated("t1");
            VeeuScreenActivity activity = launch();
            // The install's app link as AdLinkUtil hands it on.
            AppLinkBean appLink = new AppLinkBean();
            appLink.setDoc_id("d9");
            LiveEventBus.get().with("msg_ad_deep_link", AppLinkBean.class).post(appLink);
            Intent page = null;
            // Polls up to 100 × 50 ms, about 5 s, for the page the link opens.
            for (int i = 0; i < 100 && page == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                page = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            assertEquals("d9", page.getData().getQueryParameter("doc_id"));
            // The intent is implicit; resolving it through the package manager shows which
            // activity it reaches.
            assertEquals(ImmersiveListActivityV2.class.getName(),
                    activity.getPackageManager().resolveActivity(page, 0).activityInfo.name);
            // The page takes its doc from the link and stays open on it.
            ImmersiveListActivityV2 opened = Robolectric.buildActivity(ImmersiveListActivityV2.class, page).setup().get();
            ViewGroup content = opened.findViewById(android.R.id.content);
            // Stops as soon as content appears or the page starts finishing, whichever comes
            // first.
            for (int i = 0; i < 100 && content.getChildCount() == 0 && !opened.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(opened.isFinishing());
            assertEquals(1, content.getChildCount());
        } finally {
            System.clearProperty("veeu.api.host");
            VeeuApiService.buildApiService();
            server.stop(0);
        }
    }

    @Test
    public void busDeliversOnlyWhatIsPostedAfterObserving() {
        // A bare owner whose lifecycle the test drives; ON_START makes it active so observers
        // receive values.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
        List<String> got = new ArrayList<>();
        // Posted before anyone observes; the check below proves it is not replayed.
        LiveEventBus.get().with("test_key", String.class).post("before");
        LiveEventBus.get().with("test_key", String.class).observe(owner, got::add);
        LiveEventBus.get().with("test_key", String.class).post("after");
        assertEquals(1, got.size());
        assertEquals("after", got.get(0));
    }

    @Test
    public void duplicatedDocsAreFoundNewestFirstAndTrimmedFromTheOldest() {
        IDuplicatedDocDao dao = DuplicatedDocDB.getInstance().getDuplicatedDocDao();
        // Starts from an empty table so only the three rows below count.
        dao.deleteAll();
        dao.insert(new DuplicatedDocBean("e1", "a", 1L));
        dao.insert(new DuplicatedDocBean("e2", "b", 2L));
        dao.insert(new DuplicatedDocBean("e3", "a", 3L));
        DuplicatedDocManager manager = DuplicatedDocManager.getInstance();
        // Rows e1 and e3 share doc "a"; newest first puts e3, time 3, ahead of e1.
        List<DuplicatedDocBean> found = manager.queryByDocId("a");
        assertEquals(2, found.size());
        assertEquals("e3", found.get(0).getEvent_uuid());

        long oldest = manager.getOldestId();
        // The range is half-open: [oldest, oldest + 2) drops the two oldest rows.
        assertEquals(2, manager.deleteRange(oldest, oldest + 2));
        assertEquals(1, manager.getCount());
        // A single row left means the oldest and latest ids are the same.
        assertEquals(manager.getLatestId(), manager.getOldestId());
    }
}
