package com.daltedex.veeu.main.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.daltedex.business.utils.SharePreUtils;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.viewholder.VeeuGalleryContentView;
import com.daltedex.veeu.main.comments.adapter.CommentsListAdapter;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.player.CommentsVideoPlayer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.daltedex.veeu.feeds.model.PostInfoCache;
import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;
import unnamed.DebouncingViewClickListener;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * The comment page as VeeuIntentMaker opens it, against a local API server (veeu.api.host).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            byte[] body = ("POST".equals(exchange.getRequestMethod()) ? "{\"comment_id\":\"77\"}"
                    : exchange.getRequestURI().getPath().equals("/v1.0/docs/g4/comments") ? "{\"comments\":[{\"id\":\"5\",\"comment_time\":\"2026-12-10T11:05:00Z\",\"user\":{}}]}" : exchange.getRequestURI().getPath().equals("/v1.0/docs/n1/comments") ? "{\"comments\":[{\"id\":\"6\",\"comment_time\":\"2026-12-10T11:05:00Z\"}]}"
                    : exchange.getRequestURI().getPath().equals("/v1.0/docs/v7")
                    ? "{\"doc_list\":[{\"doc_id\":\"v7\",\"content_type\":\"short_video\",\"video_url\":\"http://127.0.0.1/v7.mp4\"}]}" : "{\"doc_list\":[]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        VeeuApiService.buildApiService();
        Application app = RuntimeEnvironment.getApplication();
        // INTERNET is granted at install on a device; Robolectric grants nothing by itself.
        shadowOf(app).grantPermissions("android.permission.INTERNET");
        SharePreUtils.getInstance(app).putString("eden_activate_token", "t1");
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
        PostInfoCache.getInstance().setUserInfo(new Gson().fromJson("{\"user\":{\"user_id\":\"u1\",\"nickname\":\"me\"}}", HostUserInfo.class));
    }

    @After
    public void tearDown() {
        VeeuApiService.clearCaches();
        System.clearProperty("veeu.api.host");
        VeeuApiService.buildApiService();
        server.stop(0);
    }

    /**
     * Builds the page from the intent its caller started. It is created but not resumed: playing
     * the video is ListVideoPlayerTest's job.
     */
    private static CommentsActivity openStarted(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(CommentsActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(CommentsActivity.class, intent).create().start().get();
    }

    private void waitFor(String request) throws InterruptedException {
        for (int i = 0; i < 100 && !requests.contains(request); i++) {
            Thread.sleep(50);
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void unknownDocShowsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VeeuIntentMaker.openCommentsByDocId(app, "gone", 1, false);
        CommentsActivity activity = openStarted(shadowOf(app).getNextStartedActivity());
        waitFor("GET /v1.0/docs/gone");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_comments_error).getVisibility());
    }

    /** A post that cannot be loaded leaves the page closable: its player has no post to name. */
    @Test
    public void unknownDocPageClosesWithoutAThrow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VeeuIntentMaker.openCommentsByDocId(app, "gone", 1, false);
        ActivityController<CommentsActivity> page = Robolectric.buildActivity(CommentsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor("GET /v1.0/docs/gone");
        page.pause().stop().destroy();
    }

    /** Asking the page's player whether it is full screen leaves its video going. */
    @Test
    public void askingWhetherThePlayerIsFullScreenLeavesItsVideoGoing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VeeuIntentMaker.openCommentsByDocId(app, "v7", 1104, true);
        ActivityController<CommentsActivity> page = Robolectric.buildActivity(CommentsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor("GET /v1.0/docs/v7");
        page.pause().resume();
        CommentsVideoPlayer player = page.get().findViewById(R.id.comments_video_player);
        assertTrue(player.isActiveState());
        assertFalse(player.isFullscreen());
        assertTrue(player.isActiveState());
    }

    /** A video post opened by its id, as the Me tab's commented list does, plays on resume and is left without a throw. */
    @Test
    public void videoPostOpenedByIdPlaysAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VeeuIntentMaker.openCommentsByDocId(app, "v7", 1104, true);
        ActivityController<CommentsActivity> page = Robolectric.buildActivity(CommentsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor("GET /v1.0/docs/v7");
        page.pause().resume();
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.comments_video_player).getVisibility());
        page.pause().stop().destroy();
    }

    @Test
    public void galleryCardCommentIconOpensTheCommentsWithNoPlayback() throws Exception {
        VeeuPostBean post = new Gson().fromJson("{\"doc_id\":\"g4\",\"content_type\":\"gallery\","
                + "\"thumbnails\":[{\"url\":\"http://127.0.0.1/a.jpg\"},{\"url\":\"http://127.0.0.1/b.jpg\"}],"
                + "\"content\":\"[{\\\"text\\\":\\\"a\\\"},{\\\"text\\\":\\\"b\\\"}]\"}", VeeuPostBean.class);
        VeeuActivity host = Robolectric.buildActivity(VeeuActivity.class).setup().get();
        VeeuGalleryContentView card = new VeeuGalleryContentView(host, 17);
        card.render(new VeeuVideoItem(post));
        host.setContentView(card);
        // An earlier test's tap on a card in no window can leave the shared click debounce off.
        ReflectionHelpers.setStaticField(DebouncingViewClickListener.class, "enabled", true);
        card.findViewById(R.id.veeu_comment_txt).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        waitFor("GET /v1.0/docs/g4/comments");
        assertEquals(1, ((CommentsListAdapter) ((RecyclerView) activity.findViewById(R.id.rv_comments)).getAdapter()).getCommentCount());
    }

    /** A comment with no author is listed; a reply to it fails, and the next comment still posts. */
    @Test
    public void authorlessCommentIsListedAndItsFailedReplyBlocksNoLaterComment() throws Exception {
        VeeuPostBean post = new VeeuPostBean();
        post.setDoc_id("n1");
        VeeuActivity feed = Robolectric.buildActivity(VeeuActivity.class).setup().get();
        VeeuIntentMaker.openCommentsWithItem(feed, new VeeuVideoItem(post), 1, false);
        CommentsActivity activity = openStarted(shadowOf(feed).getNextStartedActivity());
        waitFor("GET /v1.0/docs/n1/comments");
        RecyclerView list = activity.findViewById(R.id.rv_comments);
        assertEquals(1, ((CommentsListAdapter) list.getAdapter()).getCommentCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (View opener : new View[]{list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply), activity.findViewById(R.id.tv_comment)}) {
            opener.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_immersive_comment)).setText("hello");
            dialog.findViewById(R.id.tv_post_comment).performClick();
        }
        waitFor("POST /v1.0/docs/n1/comments");
        assertTrue(requests.toString(), requests.contains("POST /v1.0/docs/n1/comments"));
    }

    @Test
    public void itemOpenedFromAppContextShowsTheComments() {
        Application app = RuntimeEnvironment.getApplication();
        VeeuPostBean post = new VeeuPostBean();
        post.setDoc_id("c2");
        VeeuIntentMaker.openCommentsWithItem(app, new VeeuVideoItem(post), 1, false);
        assertEquals(View.GONE, openStarted(shadowOf(app).getNextStartedActivity()).findViewById(R.id.ll_comments_error).getVisibility());
    }

    @Test
    public void postedCommentJoinsTheListAndCanBeLikedUnlikedAndDeleted() throws Exception {
        VeeuPostBean post = new VeeuPostBean();
        post.setDoc_id("c1");
        post.setUser_id("u1");
        VeeuActivity feed = Robolectric.buildActivity(VeeuActivity.class).setup().get();
        VeeuIntentMaker.openCommentsWithItem(feed, new VeeuVideoItem(post), 1, false);
        CommentsActivity activity = openStarted(shadowOf(feed).getNextStartedActivity());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_comments_error).getVisibility());

        activity.findViewById(R.id.tv_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_immersive_comment)).setText("hello");
        dialog.findViewById(R.id.tv_post_comment).performClick();
        waitFor("POST /v1.0/docs/c1/comments");

        RecyclerView list = activity.findViewById(R.id.rv_comments);
        CommentsListAdapter adapter = (CommentsListAdapter) list.getAdapter();
        assertEquals(1, adapter.getCommentCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View like = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_like);
        like.performClick();
        assertTrue(like.isSelected());
        waitFor("PUT /v1.0/comments/77/likes");
        like.performClick();
        waitFor("DELETE /v1.0/comments/77/likes");
        assertTrue(requests.toString(), requests.contains("PUT /v1.0/comments/77/likes")
                && requests.contains("DELETE /v1.0/comments/77/likes"));

        adapter.deleteComment(0, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_delete).performClick();
        waitFor("DELETE /v1.0/comments/77");
        assertEquals(0, adapter.getCommentCount());
    }
}
