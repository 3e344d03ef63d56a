package com.daltedex.veeu.main.userCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.VeeuIntentMaker;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class VeeuFollowListActivityTest {

    @Test
    public void followerRouteOpensTheListAndNotLoginShowsTheEmptyHint() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VeeuIntentMaker.openFollowerList(caller, "not_login");
        Intent route = shadowOf(caller).getNextStartedActivity();
        assertEquals(VeeuFollowListActivity.class.getName(),
                caller.getPackageManager().resolveActivity(route, 0).activityInfo.name);

        VeeuFollowListActivity list = Robolectric.buildActivity(VeeuFollowListActivity.class, route).setup().get();
        assertEquals(list.getString(R.string.user_center_followers),
                ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertEquals(0, list.list.getAdapter().getItemCount());
    }
}
