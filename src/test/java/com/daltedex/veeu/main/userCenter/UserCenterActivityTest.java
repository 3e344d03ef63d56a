package com.daltedex.veeu.main.userCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Test
    public void profileRouteOpensTheUserPageAndNoUserIdClosesIt() {
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VeeuIntentMaker.openUserProfile(caller, "u42", "Ann", null);
        Intent route = shadowOf(caller).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(),
                caller.getPackageManager().resolveActivity(route, 0).activityInfo.name);
        assertFalse(Robolectric.buildActivity(UserCenterActivity.class, route).setup().get().isFinishing());

        Intent noUser = new Intent(Intent.ACTION_VIEW, Uri.parse("veeu://www.veeu.com/page/user"));
        assertTrue(Robolectric.buildActivity(UserCenterActivity.class, noUser).create().get().isFinishing());
    }
}
