package com.daltedex.veeu.main.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.activity.ActivityFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * The notification tab, added the way VeeuScreenActivity's tab host adds it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    @Test
    public void pagerHoldsActivitiesThenAnnouncements() {
        VeeuActivity host = Robolectric.buildActivity(VeeuActivity.class).setup().get();
        Fragment fragment = Fragment.instantiate(host, NotificationFragment.class.getName(), new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Drains the work the commit posted to the main looper, so the pager and its first page
        // exist before they are read.
        ShadowLooper.idleMainLooper();

        ViewPager pager = fragment.getView().findViewById(R.id.view_page_notification_center);
        FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        // getPage returns a fragment the pager already holds. Its non-null view below shows page 0
        // was really attached, not merely creatable.
        assertTrue(adapter.getPage(0) instanceof ActivityFragment);
        assertTrue(adapter.getItem(1) instanceof AnnouncementFragment);
        assertTrue(adapter.getPage(0).getView() != null);
    }
}
