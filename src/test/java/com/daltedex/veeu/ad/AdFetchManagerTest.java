package com.daltedex.veeu.ad;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.veeu.main.VeeuScreenActivity;
import com.daltedex.veeu.reward.RewardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AdFetchManagerTest {

    private static String doc(String id, String title, boolean ad) {
        return "{\"doc_id\":\"" + id + "\",\"content_type\":\"short_video\",\"title\":\"" + title + "\",\"video_url\":\"http://127.0.0.1/"
                + id + ".mp4\",\"status\":1,\"followed_by_ad\":" + ad + "}";
    }

    /** The For You feed puts an ad slot after the post the server marks; with no ad to show it stays empty and the next post still shows. */
    @Test
    public void feedAdSlotWithNoAdStaysEmpty() throws Exception {
        ReflectionHelpers.setField(PreferenceStore.getInstance(), "prefs", null);
        RewardServer server = new RewardServer();
        server.replies.put("GET /v1.0/docs", "{\"doc_list\":[" + doc("a1", "Cats", true) + "," + doc("a2", "Dogs", false) + "]}");
        try {
            VeeuScreenActivity activity = Robolectric.buildActivity(VeeuScreenActivity.class).setup().get();
            RewardServer.await(() -> activity.findViewById(R.id.adview_frame) != null);
            ViewGroup slot = activity.findViewById(R.id.adview_frame);
            assertEquals(0, slot.getChildCount());
            assertEquals(0, slot.getHeight());
            RecyclerView list = (RecyclerView) slot.getParent();
            TextView next = list.getChildAt(list.indexOfChild(slot) + 1).findViewById(R.id.tv_video_title);
            assertEquals("Dogs", next.getText().toString());
        } finally {
            server.stop();
        }
    }
}
