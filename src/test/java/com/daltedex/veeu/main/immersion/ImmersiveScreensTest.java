package com.daltedex.veeu.main.immersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.veeu.main.immersion.view.widget.ImmersiveListViewV2;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.player.ImmersiveVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.VeeuIntentMaker;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * The full-screen post pages, opened with the intents the feed views and VeeuIntentMaker make.
 */
@RunWith(RobolectricTestRunner.class)
public class ImmersiveScreensTest {

    private static VeeuPostBean post(String docId) {
        VeeuPostBean post = new VeeuPostBean();
        post.setDoc_id(docId);
        post.setTitle("t " + docId);
        return post;
    }

    /** The explicit intent VeeuGalleryContentView and VeeuGifContentView start. */
    private static Intent feedIntent(Class<?> cls, VeeuPostBean post) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("FEEDS_BASE_ITEM", post);
    }

    @Test
    public void albumShowsEachPictureWithItsTitle() {
        VeeuPostBean post = post("g1");
        post.setContent("[{\"text\":\"first\",\"image\":{\"url\":\"http://127.0.0.1/a.jpg\"}},"
                + "{\"text\":\"second\",\"image\":{\"url\":\"http://127.0.0.1/b.jpg\"}},{\"text\":\"no image\"}]");
        ImmersivePictureAlbumActivity activity = Robolectric.buildActivity(ImmersivePictureAlbumActivity.class,
                feedIntent(ImmersivePictureAlbumActivity.class, post)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("first", ((TextView) activity.findViewById(R.id.veeu_immersion_picture_title)).getText().toString());
    }

    @Test
    public void gifPlayerGetsThePost() {
        // Created only: playing is ListVideoPlayerTest's job.
        ImmersiveGifActivity activity = Robolectric.buildActivity(ImmersiveGifActivity.class,
                feedIntent(ImmersiveGifActivity.class, post("gif1"))).create().get();
        assertFalse(activity.isFinishing());
        ImmersiveVideoPlayer player = activity.findViewById(R.id.gif_video_player);
        assertEquals("gif1", player.getVideoItem().getPostBean().getDoc_id());
    }

    @Test
    public void videoListStartsAtThePost() {
        Application app = RuntimeEnvironment.getApplication();
        VeeuIntentMaker.openImmerseVideoPost(app, post("v1"), 0, 5, "feed", "list");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ImmersiveListActivityV2.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ImmersiveListActivityV2 activity = Robolectric.buildActivity(ImmersiveListActivityV2.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ImmersiveListViewV2 list = (ImmersiveListViewV2) content.getChildAt(0);
        assertEquals("v1", list.getFirstVideo().getPostBean().getDoc_id());
    }
}
