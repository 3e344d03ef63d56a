package com.daltedex.veeu.main.userCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.main.comments.adapter.CommentsListAdapter;
import com.daltedex.veeu.main.userCenter.fragment.BigVipFragment;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterUploadFragment;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.widget.PlaceholderView;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;
import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * Page routing, the verified and plain feeds and the follow button, each against a local HTTP
 * server built per test.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Test
    public void profileRouteOpensTheUserPageAndNoUserIdClosesIt() {
        // The route is opened signed out; the page must still stay open for a given user id.
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VeeuIntentMaker.openUserProfile(caller, "u42", "Ann", null);
        // The intent is read back from the caller instead of being started, so it can be resolved
        // against the manifest and then handed to Robolectric.
        Intent route = shadowOf(caller).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(),
                caller.getPackageManager().resolveActivity(route, 0).activityInfo.name);
        // setup() runs the page through resume; with a user id it stays open.
        assertFalse(Robolectric.buildActivity(UserCenterActivity.class, route).setup().get().isFinishing());

        // No user id in the route, so the page finishes during create; only create() is run.
        Intent noUser = new Intent(Intent.ACTION_VIEW, Uri.parse("veeu://www.veeu.com/page/user"));
        assertTrue(Robolectric.buildActivity(UserCenterActivity.class, noUser).create().get().isFinishing());
    }

    @Test
    public void aVerifiedUsersPageShowsTheirPostsInTheVipFeed() throws Exception {
        // The user is served as verified, so the page's feed is a BigVipFragment.
        UserCenterActivity page = openWithServer("u1", true);
        try {
            View feed = fragment(page, BigVipFragment.class).getView();
            assertEquals(View.VISIBLE, ((PlaceholderView) feed.findViewById(R.id.placeholderView)).getContentView().getVisibility());
            assertTrue(((RecyclerView) feed.findViewById(R.id.holder_container)).getAdapter().getItemCount() > 2);
        } finally {
            // Reset in finally so a failed assertion doesn't leave later tests pointed at a
            // stopped server.
            stopServer();
        }
    }

    @Test
    public void aPlainUsersUploadsShowWithoutTheEmptyTipOrAnUploadState() throws Exception {
        UserCenterActivity page = openWithServer("u2", false);
        try {
            View uploads = fragment(page, UserCenterUploadFragment.class).getView();
            // isShown is false when the view or any ancestor is hidden.
            assertFalse(uploads.findViewById(R.id.tips_content).isShown());
            // The first row is the single post the handler serves for /docs.
            View post = ((RecyclerView) uploads.findViewById(R.id.holder_container)).getChildAt(0);
            assertTrue(post.findViewById(R.id.image).isShown());
            assertFalse(post.findViewById(R.id.tv_upload_state).isShown());
        } finally {
            stopServer();
        }
    }

    @Test
    public void aFollowTapShowsFollowingOnceTheServerTakesIt() throws Exception {
        UserCenterActivity page = openWithServer("u2", false);
        try {
            View button = page.findViewById(R.id.personal_center_following_btn);
            // The handler answers the follow request, like any path besides /docs and the user's
            // own, with an empty object and 200.
            button.findViewById(R.id.root_view).performClick();
            // Lets the request return and its callback reach the main looper before the label is
            // read.
            pump();
            TextView on = button.findViewById(R.id.tv_on);
            assertTrue(on.isShown());
            assertEquals(page.getString(R.string.vee_following), on.getText().toString());
            assertFalse(button.findViewById(R.id.loading_icon).isShown());
        } finally {
            stopServer();
        }
    }

    @Test
    public void aCommunityVideosCommentIconShowsItsCommentsUnderThePagesTheme() throws Exception {
        // The API server stand-in's data: u1 follows the channel of d1, a video with two comments and a reply.
        ApiServer api = ApiServer.start(new File("stubs/apiserver/data"), 0);
        // The service is rebuilt only after the host is set, so its requests go to api.
        System.setProperty("veeu.api.host", api.url());
        VeeuApiService.buildApiService();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
            Activator.getInstance(RuntimeEnvironment.getApplication()).onActivated("t1");
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
            // The signed-in user is u1, the follower in the server's data.
            PostInfoCache.getInstance().setUserInfo(new Gson().fromJson("{\"user\":{\"user_id\":\"u1\"}}", HostUserInfo.class));
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            VeeuIntentMaker.openUserCommunity(caller, "u1");
            Intent route = shadowOf(caller).getNextStartedActivity();
            assertEquals(VeeuCommunityCenterActivity.class.getName(),
                    caller.getPackageManager().resolveActivity(route, 0).activityInfo.name);
            VeeuCommunityCenterActivity page = Robolectric.buildActivity(VeeuCommunityCenterActivity.class, route).setup().get();
            pump();
            // Under the refresh header and the page's header: the first post, d1.
            ((RecyclerView) page.findViewById(R.id.holder_container)).getChildAt(2).findViewById(R.id.comment_icon).performClick();
            pump();
            // The comments open in a dialog, read here as the latest one shown.
            RecyclerView comments = ShadowDialog.getLatestDialog().findViewById(R.id.rv_comments);
            // Two comments and one reply count as three.
            assertEquals(3, ((CommentsListAdapter) comments.getAdapter()).getCommentCount());
        } finally {
            // Caches are dropped and the service rebuilt without the host, so no later test
            // reaches the stopped server.
            VeeuApiService.clearCaches();
            System.clearProperty("veeu.api.host");
            VeeuApiService.buildApiService();
            api.stop();
        }
    }

    /**
     * Set by openWithServer; every test that opens a page must call stopServer in finally.
     */
    private HttpServer server;

    /** A signed-in device whose API host answers USER's page and one post of theirs. */
    private UserCenterActivity openWithServer(String user, boolean verified) throws Exception {
        // Port 0 takes a free loopback port, read back below for the host property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /docs returns one post by user, /users/<user> the profile with the verified flag,
            // and any other path an empty object.
            String json = path.endsWith("/docs")
                    ? "{\"doc_list\":[{\"doc_id\":\"d1\",\"user_id\":\"" + user + "\",\"title\":\"Cat\",\"content_type\":\"short_video\"}],\"stream_end\":true}"
                    : path.endsWith("/users/" + user) ? "{\"user\":{\"user_id\":\"" + user + "\",\"nickname\":\"Ann\",\"verified\":" + verified + "}}" : "{}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, which the body must match exactly.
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
        // The signed-in user is u9, never the page's owner, so the page is another user's.
        PostInfoCache.getInstance().setUserInfo(new Gson().fromJson("{\"user\":{\"user_id\":\"u9\"}}", HostUserInfo.class));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VeeuIntentMaker.openUserProfile(caller, user, "Ann", null);
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        pump();
        return page;
    }

    private void stopServer() {
        VeeuApiService.clearCaches();
        System.clearProperty("veeu.api.host");
        VeeuApiService.buildApiService();
        server.stop(0);
    }

    /**
     * Returns the first attached fragment of that type; the test fails when none is attached.
     */
    private static Fragment fragment(UserCenterActivity page, Class<? extends Fragment> type) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void pump() throws InterruptedException {
        // About two seconds: 40 rounds of a 50 ms sleep, each followed by running the main looper,
        // so replies from the server thread get time to land.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
