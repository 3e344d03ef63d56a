package com.daltedex.veeu.main.immersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.viewholder.VeeuGalleryContentView;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.player.ImmersiveVideoPlayer;
import com.daltedex.veeu.player.VideoPlayer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apiserver.ApiServer;
import unnamed.PlayerManager;
import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * The full-screen post pages, opened with the intents the feed views and VeeuIntentMaker make.
 */
@RunWith(RobolectricTestRunner.class)
public class ImmersiveScreensTest {

    /**
     * The "t " title prefix is what the video list test checks as "t v1".
     */
    private static VeeuPostBean post(String docId) {
        VeeuPostBean post = new VeeuPostBean();
        post.setDoc_id(docId);
        post.setTitle("t " + docId);
        return post;
    }

    /** The explicit intent VeeuGalleryContentView and VeeuGifContentView start. */
    private static Intent feedIntent(Class<?> cls, VeeuPostBean post) {
        // The bean travels as a Parcelable extra, read back with getParcelableExtra in
        // galleryCardShowsAndOpensTheAlbum.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("FEEDS_BASE_ITEM", post);
    }

    @Test
    public void albumShowsEachPictureWithItsTitle() {
        VeeuPostBean post = post("g1");
        // The third entry has no image and must get no page, hence the count of 2.
        post.setContent("[{\"text\":\"first\",\"image\":{\"url\":\"http://127.0.0.1/a.jpg\"}},"
                + "{\"text\":\"second\",\"image\":{\"url\":\"http://127.0.0.1/b.jpg\"}},{\"text\":\"no image\"}]");
        ImmersivePictureAlbumActivity activity = Robolectric.buildActivity(ImmersivePictureAlbumActivity.class,
                feedIntent(ImmersivePictureAlbumActivity.class, post)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("first", ((TextView) activity.findViewById(R.id.veeu_immersion_picture_title)).getText().toString());
    }

    @Test
    public void albumWithoutPicturesRefusesToShareAndCanBeLeft() {
        VeeuPostBean post = post("g6");
        // The only entry has no image, so the album has no picture to share.
        post.setContent("[{\"text\":\"no image\"}]");
        org.robolectric.android.controller.ActivityController<ImmersivePictureAlbumActivity> album = Robolectric.buildActivity(
                ImmersivePictureAlbumActivity.class, feedIntent(ImmersivePictureAlbumActivity.class, post)).setup();
        album.get().findViewById(R.id.veeu_immersion_album_share).performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.daltedex.veeu.sdk.R.id.toast_text);
        assertEquals(album.get().getString(com.daltedex.veeu.sdk.R.string.veeu_pic_album_share_failed), toast.getText().toString());
        // Pausing after the refusal checks that leaving does not throw.
        album.pause();
    }

    @Test
    public void albumSaysThePictureIsSaved() throws Exception {
        // The path is relative to the working directory the tests run in.
        byte[] picture = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/apiserver/data/media/picture.jpg"));
        // Every path gets the same JPEG bytes.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
        });
        server.start();
        try {
            // Storage permissions are granted before the page tries to save.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            VeeuPostBean post = post("g2");
            post.setContent("[{\"text\":\"one\",\"image\":{\"url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/p.jpg\"}}]");
            ImmersivePictureAlbumActivity activity = Robolectric.buildActivity(ImmersivePictureAlbumActivity.class,
                    feedIntent(ImmersivePictureAlbumActivity.class, post)).setup().get();
            // Saving works once the picture has loaded, when its page hides the spinner.
            View loading = ((ViewPager) activity.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.veeu_immersive_picture_loading);
            // Polls up to 100 × 50 ms = 5 s for the spinner to go.
            for (int i = 0; i < 100 && loading.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            activity.findViewById(R.id.veeu_immersion_album_save).performClick();
            // Polls up to 5 s for any toast; the save's answer comes asynchronously.
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.daltedex.veeu.sdk.R.id.toast_text);
            assertEquals("Saved", toast.getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void albumSharesThePictureToTwitterThroughTheFileProvider() throws Exception {
        // Glide, its disk cache and its application-wide requests keep the cache folder of the
        // test that first used them; start them afresh, as a new process would.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
        ReflectionHelpers.setField(RequestManagerRetriever.get(), "applicationManager", null);
        // Port 0 lets ApiServer pick a free port, read back through url().
        ApiServer server = ApiServer.start(new File("stubs/apiserver/data"), 0);
        try {
            // A gallery card opens the album on a picture the API server stand-in serves.
            String picture = server.url() + "/media/picture.jpg";
            VeeuPostBean post = new Gson().fromJson("{\"doc_id\":\"g5\",\"content_type\":\"gallery\","
                    + "\"thumbnails\":[{\"url\":\"" + picture + "\"},{\"url\":\"" + picture + "\"}]}", VeeuPostBean.class);
            String page = "{\"text\":\"one\",\"image\":{\"url\":\"" + picture + "\"}}";
            // Two pages of the same picture, matching the two thumbnails.
            post.setContent("[" + page + "," + page + "]");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            VeeuGalleryContentView card = new VeeuGalleryContentView(host, 17);
            card.render(new VeeuVideoItem(post));
            card.findViewById(R.id.ll_gallery_two_image).performClick();
            ImmersivePictureAlbumActivity activity = Robolectric.buildActivity(ImmersivePictureAlbumActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            View loading = ((ViewPager) activity.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.veeu_immersive_picture_loading);
            for (int i = 0; i < 100 && loading.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // Share downloads the picture, then the share sheet's Twitter hands it over.
            activity.findViewById(R.id.veeu_immersion_album_share).performClick();
            // Sharing downloads the picture first, so the sheet appears only after some polling.
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_twitter).performClick();
            Uri shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
            // Only the scheme and authority are checked; the file path is not.
            assertEquals("content://veeu.watch.funny.video.vlog.moment.file_provider", shared.getScheme() + "://" + shared.getAuthority());
        } finally {
            server.stop();
        }
    }

    @Test
    public void gifPlayerGetsThePost() {
        // Created only: playing is ListVideoPlayerTest's job.
        ImmersiveGifActivity activity = Robolectric.buildActivity(ImmersiveGifActivity.class,
                feedIntent(ImmersiveGifActivity.class, post("gif1"))).create().get();
        assertFalse(activity.isFinishing());
        ImmersiveVideoPlayer player = activity.findViewById(R.id.gif_video_player);
        // The player holds the same post the intent carried.
        assertEquals("gif1", player.getVideoItem().getPostBean().getDoc_id());
    }

    @Test
    public void galleryCardShowsAndOpensTheAlbum() {
        // A gallery post as the feed answer carries it; the card lays its count label out in a RelativeLayout.
        VeeuPostBean post = new Gson().fromJson("{\"doc_id\":\"g4\",\"content_type\":\"gallery\","
                + "\"thumbnails\":[{\"url\":\"http://127.0.0.1/a.jpg\"},{\"url\":\"http://127.0.0.1/b.jpg\"}],"
                + "\"content\":\"[{\\\"text\\\":\\\"a\\\"},{\\\"text\\\":\\\"b\\\"}]\"}", VeeuPostBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VeeuGalleryContentView card = new VeeuGalleryContentView(host, 17);
        card.render(new VeeuVideoItem(post));
        card.findViewById(R.id.ll_gallery_two_image).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ImmersivePictureAlbumActivity.class.getName(), opened.getComponent().getClassName());
        // The extra is read back as the same bean type feedIntent puts in.
        assertEquals("g4", ((VeeuPostBean) opened.getParcelableExtra("FEEDS_BASE_ITEM")).getDoc_id());
    }

    @Test
    public void videoListShowsAndPlaysThePostAndSendsItsLikes() throws Exception {
        // The list is local to this test; the handler thread writes it while the test thread reads
        // it.
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            // Every path answers an empty doc_list.
            byte[] body = "{\"doc_list\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            VeeuApiService.buildApiService();
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
            Activator.getInstance(app).onActivated("t1");
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
            VeeuPostBean post = post("v1");
            post.setContent_type("short_video");
            post.setVideo_url("http://127.0.0.1/v1.mp4");
            // Robolectric's media player needs info registered for this exact data source. Here it
            // is 8000 ms long with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(post.getVideo_url()), new ShadowMediaPlayer.MediaInfo(8000, 0));

            // As the For You grid opens a tapped post.
            VeeuIntentMaker.openImmerseVideoPost(app, post, 0, 10, "foryou", "vlist");
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(ImmersiveListActivityV2.class.getName(),
                    app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            ImmersiveListActivityV2 activity = Robolectric.buildActivity(ImmersiveListActivityV2.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals("t v1", ((TextView) activity.findViewById(R.id.veeu_video_title)).getText().toString());
            // The pick button, which the code never labels, carries its word.
            assertEquals("Pick", ((TextView) activity.findViewById(R.id.tv_pick_doc)).getText().toString());
            VideoPlayer player = activity.findViewById(R.id.immersion_video_player);
            // Robolectric draws no surface, so the test makes the surface-available call that a
            // real TextureView would make.
            PlayerManager.getInstance().textureView.getSurfaceTextureListener()
                    .onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
            // Polls up to 100 × 20 ms = 2 s for playback to start.
            for (int i = 0; i < 100 && player.getState() != VideoPlayer.CURRENT_STATE_PLAYING; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(VideoPlayer.CURRENT_STATE_PLAYING, player.getState());

            // A like and an unlike each reach the server.
            View like = activity.findViewById(R.id.ll_tv_like_undo_like);
            like.performClick();
            // Running the looper between clicks lets the like's work finish before the unlike.
            ShadowLooper.idleMainLooper();
            like.performClick();
            // Only the DELETE is awaited, since it is sent after the PUT; the assertion below
            // still checks both.
            for (int i = 0; i < 100 && !requests.contains("DELETE /v1.0/docs/v1/likes"); i++) {
                Thread.sleep(50);
            }
            assertTrue(requests.toString(), requests.contains("PUT /v1.0/docs/v1/likes")
                    && requests.contains("DELETE /v1.0/docs/v1/likes"));
        } finally {
            // Restores the host and service and stops the server even when an assertion failed.
            System.clearProperty("veeu.api.host");
            VeeuApiService.buildApiService();
            server.stop(0);
        }
    }
}
