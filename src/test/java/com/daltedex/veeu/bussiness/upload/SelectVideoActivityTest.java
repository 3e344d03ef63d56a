package com.daltedex.veeu.bussiness.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.daltedex.veeu.main.upload.PostVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoActivityTest {

    @Test
    public void pickedVideoGoesToPostWhichRefusesAnEmptyTitle() {
        // The upload flow needs a login. The finally logs out again, so other tests start logged
        // out.
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            VeeuIntentMaker.openSelectVideo(caller);
            Intent open = shadowOf(caller).getNextStartedActivity();
            SelectVideoActivity select = Robolectric.buildActivity(SelectVideoActivity.class, open).setup().get();
            // what MediaStoreManager hands over once the media store is read
            VideoItem video = new VideoItem(9, "/sdcard/DCIM/clip.mp4", null, 5000, 720, 1280, 1024L);
            // The list goes straight to onLoaded, bypassing the media store query.
            select.onLoaded(Collections.singletonList(video));
            GridView grid = select.findViewById(R.id.gv_videos);
            // One video gives two entries: the grid holds one entry ahead of the videos, so the
            // video sits at position 1.
            assertEquals(2, grid.getAdapter().getCount());
            grid.performItemClick(null, 1, 1);

            Intent post = shadowOf(select).getNextStartedActivity();
            assertEquals(PostVideoActivity.class.getName(), post.getComponent().getClassName());
            VideoItem sent = post.getParcelableExtra("video_item");
            assertEquals("/sdcard/DCIM/clip.mp4", sent.getPath());

            PostVideoActivity postVideo = Robolectric.buildActivity(PostVideoActivity.class, post).setup().get();
            // An empty title shows the toast and neither finishes the page nor sets a result.
            postVideo.findViewById(R.id.tv_post).performClick();
            assertTrue(ShadowToast.showedCustomToast(postVideo.getString(R.string.post_video_empty_title), R.id.toast_text));
            assertFalse(postVideo.isFinishing());
            assertNull(shadowOf(postVideo).getResultIntent());
        } finally {
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
        }
    }
}
