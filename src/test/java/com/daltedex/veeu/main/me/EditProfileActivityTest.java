package com.daltedex.veeu.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @Test
    public void veeuIdRowOpensTheIdEditorWhichRefusesATooShortId() {
        User user = new User();
        user.setVeeu_id("veeu_old");
        user.setCan_edit_veeu_id(true);
        HostUserInfo host = new HostUserInfo();
        host.setUser(user);
        PostInfoCache.getInstance().setUserInfo(host);
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
        try {
            Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("veeu://www.veeu.com/page/edit_profile"));
            EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, route).setup().get();
            profile.findViewById(R.id.edit_veeu_id).performClick();
            Intent idRoute = shadowOf(profile).getNextStartedActivity();
            assertEquals(EditVeeuIdActivity.class.getName(),
                    profile.getPackageManager().resolveActivity(idRoute, 0).activityInfo.name);
            assertEquals("veeu_old", idRoute.getStringExtra("EXTRA_ORIGIN_TEXT"));

            EditVeeuIdActivity edit = Robolectric.buildActivity(EditVeeuIdActivity.class, idRoute).setup().get();
            edit.input.setText("ab");
            edit.findViewById(R.id.tv_save).performClick();
            assertTrue(ShadowToast.showedCustomToast(edit.getString(R.string.edit_veeu_id_invalid), R.id.toast_text));
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
            PostInfoCache.getInstance().setUserInfo(null);
        }
    }
}
