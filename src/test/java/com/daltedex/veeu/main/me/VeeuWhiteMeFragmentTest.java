package com.daltedex.veeu.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.main.userCenter.VeeuFbFriendsActivity;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterSegmentedPickFragment;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterUploadFragment;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.reward.pick.SharePickActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class VeeuWhiteMeFragmentTest {

    /** An earlier test's click can leave butterknife's shared debounce switched off. */
    @org.junit.Before
    public void enableClicksAgain() {
        org.robolectric.util.ReflectionHelpers.setStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void showsItsTabsAndEditProfileOpensTheEditRoute() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VeeuWhiteMeFragment me = new VeeuWhiteMeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(3, me.tabLayout.getTabCount());

        me.getView().findViewById(R.id.editProfile).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Uri.parse("veeu://www.veeu.com/page/edit_profile"), next.getData());
        assertEquals(EditProfileActivity.class.getName(),
                host.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    /** Once the page is gone its banner no longer reposts its scroll on the main looper, which would hold the page. */
    @Test
    public void bannerAutoScrollStopsWhenThePageIsDestroyed() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        VeeuWhiteMeFragment me = new VeeuWhiteMeFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        Object banner = ReflectionHelpers.getField(me, "bannerSnapHelper");
        host.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Handler handler = ReflectionHelpers.getField(banner, "handler");
        assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(banner, "autoScroll")));
    }

    @Test
    public void findFriendsOpensTheFriendsPageWhichShowsTheHintForANonFacebookAccount() {
        PreferenceStore.getInstance().putString("THIRD_PARTY_TYPE", "com.daltedex.oauth2.google");
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            VeeuWhiteMeFragment me = new VeeuWhiteMeFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
            me.getView().findViewById(R.id.setting_icon).performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(VeeuFbFriendsActivity.class.getName(),
                    host.getPackageManager().resolveActivity(next, 0).activityInfo.name);
            VeeuFbFriendsActivity friends = Robolectric.buildActivity(VeeuFbFriendsActivity.class, next).setup().get();
            assertEquals(View.VISIBLE, friends.findViewById(R.id.empty_hint).getVisibility());
            assertEquals(View.GONE, friends.findViewById(R.id.recycler_view).getVisibility());
        } finally {
            PreferenceStore.getInstance().remove("THIRD_PARTY_TYPE");
        }
    }

    @Test
    public void findFriendsAsksForAuthorisationTheServerSaysIsNotGiven() {
        PreferenceStore.getInstance().putBoolean("IS_AUTH_FRIENDS", false);
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            VeeuWhiteMeFragment me = new VeeuWhiteMeFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
            me.getView().findViewById(R.id.setting_icon).performClick();
            assertTrue(shadowOf(host).getNextStartedActivity().getBooleanExtra("need_fb_friends_auth", false));
        } finally {
            PreferenceStore.getInstance().remove("IS_AUTH_FRIENDS");
        }
    }

    @Test
    public void ownPicksShowUnderTheHistoryTitleAndNoUploadsShowTheUploadButton() throws Exception {
        HttpServer server = signedInOn("{\"doc_id\":\"d1\",\"user_id\":\"u2\",\"content_type\":\"short_video\"}");
        try {
            AppCompatActivity host = openMe();
            View picks = tab(host, UserCenterSegmentedPickFragment.class);
            View upload = tab(host, UserCenterUploadFragment.class).findViewById(R.id.me_btn_retry);
            assertTrue(upload.isShown());
            assertEquals(host.getString(R.string.str_upload_videos), ((TextView) ((ViewGroup) upload).getChildAt(0)).getText().toString());
            TextView history = picks.findViewById(R.id.tv_history_title);
            assertTrue(history.isShown());
            assertEquals(host.getString(R.string.daily_list_history), history.getText().toString());
            assertFalse(picks.findViewById(R.id.user_center_active_number).isShown());
        } finally {
            stop(server);
        }
    }

    /**
     * An active pick shows in the strip even when another screen already holds its post, and its share page lists each
     * platform of the pick dialog once, by its name, and a row shares there.
     */
    @Test
    public void activePickSharesToEachPlatformOnceByName() throws Exception {
        String post = "{\"doc_id\":\"a1\",\"user_id\":\"u2\",\"content_type\":\"short_video\",\"share_url\":\"http://s.example/d1\",";
        HttpServer server = signedInOn(post + "\"pick_info\":{\"is_active\":true,\"expire_countdown\":3600}}");
        // The immersive page's Pick left its own copy of the post, which says nothing of activity.
        PostBeanRepository.getIns().setPostBean(new Gson().fromJson(post + "\"pick_info\":{\"is_picked\":true}}", VeeuPostBean.class));
        // The link shortener's request goes to the local server, which opens no tunnel.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            AppCompatActivity host = openMe();
            RecyclerView active = tab(host, UserCenterSegmentedPickFragment.class).findViewById(R.id.active_recycler_view);
            active.getChildAt(0).findViewById(R.id.tv_active_share).performClick();
            SharePickActivity share = Robolectric.buildActivity(SharePickActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            ViewGroup list = share.findViewById(R.id.share_list_container);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(((TextView) list.getChildAt(i)).getText().toString());
            }
            assertEquals(Arrays.asList("Share to Facebook", "Share to LINE", "Share to Twitter", "Share to WhatsApp"), rows);
            list.getChildAt(2).performClick();
            Intent shared = null;
            for (int i = 0; i < 100 && shared == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                shared = shadowOf(share).getNextStartedActivity();
            }
            assertEquals("com.twitter.android", shared.getPackage());
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            stop(server);
        }
    }

    /** A reload whose first page is empty, once the last pick is gone, empties the list and shows the empty hint. */
    @Test
    public void reloadWithNoPicksLeftShowsTheEmptyHint() throws Exception {
        HttpServer server = signedInOn("{\"doc_id\":\"d1\",\"user_id\":\"u2\",\"content_type\":\"short_video\"}");
        try {
            AppCompatActivity host = openMe();
            picks = "";
            for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof UserCenterSegmentedPickFragment) {
                    ((UserCenterSegmentedPickFragment) fragment).loadData();
                }
            }
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            View tab = tab(host, UserCenterSegmentedPickFragment.class);
            assertTrue(tab.findViewById(R.id.tips_content).isShown());
            assertFalse(tab.findViewById(R.id.tv_history_title).isShown());
        } finally {
            stop(server);
        }
    }

    /** The own-picks page's docs, which a test may change between loads. */
    private static String picks;

    /** A local API server whose own-picks page holds the given doc, signed in as u9 against it. */
    private static HttpServer signedInOn(String pick) throws Exception {
        picks = pick;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith("/docs/picks") ? "{\"doc_list\":[" + picks + "],\"stream_end\":true}"
                    : path.endsWith("/me") ? "{\"user\":{\"user_id\":\"u9\",\"nickname\":\"Ann\"}}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        VeeuApiService.buildApiService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Activator.getInstance(RuntimeEnvironment.getApplication()).onActivated("t1");
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
        PostInfoCache.getInstance().setUserInfo(new Gson().fromJson("{\"user\":{\"user_id\":\"u9\"}}", HostUserInfo.class));
        return server;
    }

    private static void stop(HttpServer server) {
        VeeuApiService.clearCaches();
        System.clearProperty("veeu.api.host");
        VeeuApiService.buildApiService();
        server.stop(0);
    }

    /** The Me page, once its tabs have loaded. */
    private static AppCompatActivity openMe() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VeeuWhiteMeFragment()).commitNow();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return host;
    }

    private static View tab(AppCompatActivity host, Class<? extends Fragment> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }
}
