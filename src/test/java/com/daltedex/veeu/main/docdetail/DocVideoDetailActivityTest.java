package com.daltedex.veeu.main.docdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.daltedex.veeu.main.me.DescriptionFragment;
import com.daltedex.veeu.main.me.PostDescriptionView;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class DocVideoDetailActivityTest {

    private static Class<?> shown(DocVideoDetailActivity activity) {
        int item = activity.mVideoDetailPager.getCurrentItem();
        return ((FragmentPagerAdapter) activity.mVideoDetailPager.getAdapter()).getItem(item).getClass();
    }

    private static int indicator(DocVideoDetailActivity activity, int tab) {
        return activity.mTabLayout.getTabView(tab).findViewById(R.id.tv_detail_video_tab_indicator).getVisibility();
    }

    @Test
    public void showPanelSwitchesBetweenTheThreePanels() {
        VeeuPostBean post = new VeeuPostBean();
        post.setDoc_id("dv1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocVideoDetailActivity.class)
                .putExtra("FEEDS_BASE_ITEM", post).putExtra("default_tab_index", 1);
        DocVideoDetailActivity activity = Robolectric.buildActivity(DocVideoDetailActivity.class, intent).setup().get();
        assertEquals(VideoDetailCommentFragment.class, shown(activity));
        assertEquals(View.VISIBLE, indicator(activity, 1));

        activity.showPanel(2);
        assertEquals(VideoPickTrendingFragment.class, shown(activity));
        assertEquals(View.VISIBLE, indicator(activity, 2));
        assertEquals(View.INVISIBLE, indicator(activity, 1));

        activity.showPanel(3);
        assertEquals(VideoPickTrendingFragment.class, shown(activity));
        activity.showPanel(0);
        assertEquals(DescriptionFragment.class, shown(activity));
    }

    /** The next campaign post shown in the description panel again rotates its campaign label into view. */
    @Test
    public void aRebindAfterALabelSwapStillShowsTheCampaignLabel() throws Exception {
        String json = "{\"doc_id\":\"d1\",\"pick_info\":{\"rank\":3,\"today_picked_count\":5,\"campaign_info\":{\"campaign_id\":\"k1\",\"tag_name\":\"Pets\"}}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocVideoDetailActivity.class)
                .putExtra("FEEDS_BASE_ITEM", new Gson().fromJson(json, VeeuPostBean.class));
        ActivityController<DocVideoDetailActivity> controller = Robolectric.buildActivity(DocVideoDetailActivity.class, intent).setup();
        DocVideoDetailActivity activity = controller.get();
        PostDescriptionView description = activity.findViewById(R.id.postDescriptionView);
        View pickLabel = description.findViewById(R.id.campaign_pick_label);
        View tagLabel = description.findViewById(R.id.campaign_tag_label);
        // The labels swap 3 s after binding, fading over 300 ms.
        Thread.sleep(3300);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1f, pickLabel.getAlpha(), 0f);

        description.bindPost(new Gson().fromJson(json.replace("d1", "d2"), VeeuPostBean.class));
        assertEquals(0f, pickLabel.getAlpha(), 0f);
        assertEquals(1f, tagLabel.getAlpha(), 0f);
        // Closing the page stops the label timer, which would otherwise post into later tests.
        controller.pause().stop().destroy();
    }
}
