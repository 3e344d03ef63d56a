package com.daltedex.veeu.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.veeu.network.bean.VeeuPostBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * The news page as VeeuIntentMaker.openImmerseNews opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    /**
     * Opens the page through VeeuIntentMaker, so each test also covers the route's resolution to
     * NewsDetailActivity.
     */
    private NewsDetailActivity open(VeeuPostBean post) {
        Application app = RuntimeEnvironment.getApplication();
        VeeuIntentMaker.openImmerseNewsDefault(app, post, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void postWithoutPageShowsError() {
        // No content_url is set, so the page has nothing to load and must show the error view.
        VeeuPostBean post = new VeeuPostBean();
        post.setDoc_id("n1");
        assertEquals(View.VISIBLE, open(post).findViewById(R.id.ll_news_error).getVisibility());
    }

    @Test
    public void likeTogglesIconAndCount() {
        // Liking runs signed in. The test signs out again at the end.
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
        VeeuPostBean post = new VeeuPostBean();
        post.setDoc_id("n2");
        // about:blank gives the page a loadable URL, so the error view stays GONE.
        post.setContent_url("about:blank");
        post.setLike_count(12);
        NewsDetailActivity activity = open(post);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_news_error).getVisibility());

        View like = activity.findViewById(R.id.ll_news_like);
        like.performClick();
        assertTrue(activity.loveIcon.isSelected());
        // 12 likes + 1 = 13 after the first tap. The second tap restores the bean's count to 12.
        assertEquals("13", ((TextView) activity.findViewById(R.id.tv_news_like_count)).getText().toString());
        like.performClick();
        assertFalse(activity.loveIcon.isSelected());
        assertEquals(12, activity.postBean.getLike_count());
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
    }

    @Test
    public void recycledRecommendRowWithoutCoverDropsThePreviousImage() {
        VeeuPostBean post = new VeeuPostBean();
        post.setDoc_id("n3");
        post.setContent_url("about:blank");
        NewsDetailActivity activity = open(post);
        // A bean with no cover, so binding has no image to load.
        activity.recommendAdapter.setItems(Collections.singletonList(new VeeuPostBean()));
        View row = activity.recommendAdapter.getView(0, null, null);
        ImageView image = (ImageView) row.findViewById(R.id.news_image);
        // the picture of the post this row showed before
        Drawable previous = new ColorDrawable(0xFF00FF00);
        image.setImageDrawable(previous);
        // Passing the row back as convertView rebinds the recycled view in place.
        activity.recommendAdapter.getView(0, row, null);
        assertNotSame(previous, image.getDrawable());
    }
}
