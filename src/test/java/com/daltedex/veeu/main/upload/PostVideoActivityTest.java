package com.daltedex.veeu.main.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.veeu.bussiness.upload.VideoItem;
import com.daltedex.veeu.bussiness.upload.VideoThumbnail;
import com.daltedex.veeu.main.VeeuScreenActivity;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.bean.VeeuUserBean;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.FeedsLoginManager;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * The upload job: posting sends the video and its cover through UploadManager, then registers the post.
 */
@RunWith(RobolectricTestRunner.class)
public class PostVideoActivityTest {

    @Test
    public void postingUploadsTheVideoAndCoverThenRegistersThePost() throws Exception {
        // The server handler appends from its own thread while the test polls, hence a thread-safe
        // list.
        List<String> posts = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Keeps method, URI and only the first body line. The assertions expect the JSON
            // there.
            posts.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).readLine());
            byte[] body = "{\"doc_id\":\"n1\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // Rebuilt after the host is set so the API client targets the local server. In finally
            // it is rebuilt again once the property is cleared.
            VeeuApiService.buildApiService();
            Application app = RuntimeEnvironment.getApplication();
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
            // Sets the access token that appears as access_token=t1 in the post URL.
            Activator.getInstance(app).onActivated("t1");
            // what the me tab stores once the signed-in user is fetched
            FeedsLoginManager.storeUserInfo(new Gson().fromJson("{\"user\":{\"user_id\":\"u1\",\"nickname\":\"Ann\",\"vip_level\":0}}", VeeuUserBean.class));
            File video = new File(app.getCacheDir(), "clip.mp4");
            File thumb = new File(app.getCacheDir(), "clip.jpg");
            // 3 << 20 is 3 MiB of zeros, giving the item a real nonzero length.
            Files.write(video.toPath(), new byte[3 << 20]);
            Files.write(thumb.toPath(), new byte[100]);
            // A real thumbnail file, so a cover exists and the registration carries thumbnail_url.
            VideoItem item = new VideoItem(9, video.getPath(), new VideoThumbnail(thumb.getPath(), 72, 128), 5000, 720, 1280, video.length());

            PostVideoActivity post = Robolectric.buildActivity(PostVideoActivity.class,
                    new Intent(app, PostVideoActivity.class).putExtra("video_item", item)).setup().get();
            ((EditText) post.findViewById(R.id.et_post_title)).setText("Cat at the piano");
            post.findViewById(R.id.tv_post).performClick();
            // Posting finishes the page at once, and the upload carries on afterwards.
            assertTrue(post.isFinishing());
            // Polls up to 100 times at 50 ms (5 s) for the first request, running main-looper work
            // between tries.
            for (int i = 0; i < 100 && posts.isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // An empty string instead of get(0), so a timeout fails the assertion with its message
            // rather than with an index error.
            String sent = posts.isEmpty() ? "" : posts.get(0);
            // The first request this server sees must already be the post registration.
            assertTrue(sent, sent.startsWith("POST /v1.0/docs?access_token=t1 ") && sent.contains("\"title\":\"Cat at the piano\"")
                    && sent.contains("\"publisher\":\"Ann\"") && sent.contains("\"thumbnail_url\""));

            // Tapping the upload's success notification opens the main screen.
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification done = null;
            // The success notification can appear after the request. This polls until one with a
            // content intent shows up, and the last such one in the list wins.
            for (int i = 0; i < 100 && done == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                for (Notification n : Shadows.shadowOf(notifications).getAllNotifications()) {
                    done = n.contentIntent != null ? n : done;
                }
            }
            // If no notification appeared, done is still null and this line fails the test.
            Intent tap = Shadows.shadowOf(done.contentIntent).getSavedIntent();
            assertEquals(VeeuScreenActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        } finally {
            // Caches and the host are cleared first, then the client is rebuilt, so later tests
            // get a client for the default host.
            VeeuApiService.clearCaches();
            System.clearProperty("veeu.api.host");
            VeeuApiService.buildApiService();
            server.stop(0);
        }
    }

    @Test
    public void aVideoTheMediaStoreHasNoThumbnailForIsPostedWithoutACover() throws Exception {
        List<String> posts = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posts.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).readLine());
            // A length of -1 sends the 200 with no body. That empty answer is what fails the post.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            VeeuApiService.buildApiService();
            Application app = RuntimeEnvironment.getApplication();
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
            Activator.getInstance(app).onActivated("t1");
            FeedsLoginManager.storeUserInfo(new Gson().fromJson("{\"user\":{\"user_id\":\"u1\",\"nickname\":\"Ann\",\"vip_level\":0}}", VeeuUserBean.class));
            File video = new File(app.getCacheDir(), "bare.mp4");
            Files.write(video.toPath(), new byte[1000]);
            // what MediaStoreManager lists for a video with no thumbnail row
            VideoItem item = new VideoItem(8, video.getPath(), new VideoThumbnail(), 5000, 720, 1280, video.length());

            PostVideoActivity post = Robolectric.buildActivity(PostVideoActivity.class,
                    new Intent(app, PostVideoActivity.class).putExtra("video_item", item)).setup().get();
            ((EditText) post.findViewById(R.id.et_post_title)).setText("Bare clip");
            // This server's empty answer fails the post: the uploads tab hears of it with the post.
            List<VeeuPostBean> failed = new CopyOnWriteArrayList<>();
            // Registered before the click so the failure event cannot arrive unobserved.
            LiveEventBus.get().with("msg_upload_video_failed_event", VeeuPostBean.class).observe(post, failed::add);
            post.findViewById(R.id.tv_post).performClick();
            for (int i = 0; i < 100 && posts.isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            String sent = posts.isEmpty() ? "" : posts.get(0);
            // Without a cover, the registration leaves thumbnail_url out entirely.
            assertTrue(sent, sent.startsWith("POST /v1.0/docs?access_token=t1 ") && sent.contains("\"title\":\"Bare clip\"")
                    && !sent.contains("\"thumbnail_url\""));
            // The failure event carries the same post, title included.
            assertEquals("Bare clip", failed.get(0).getTitle());
        } finally {
            VeeuApiService.clearCaches();
            System.clearProperty("veeu.api.host");
            VeeuApiService.buildApiService();
            server.stop(0);
        }
    }
}
