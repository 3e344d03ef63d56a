package com.daltedex.veeu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daltedex.veeu.network.VeeuApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginRouter;
import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginActivityTest {

    @Test
    public void signInNeedsTheTermsAndAFailedGoogleResultSignsNobodyIn() {
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginRouter.getInstance().getLauncher().launch(caller, 7);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ThirdPartyLoginActivity.class.getName(), intent.getComponent().getClassName());
        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class, intent).setup().get();

        login.findViewById(R.id.img_facebook).performClick();
        login.findViewById(R.id.img_google).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());

        login.onActivityResult(10230, Activity.RESULT_CANCELED, new Intent());
        assertTrue(ShadowToast.showedCustomToast(login.getString(R.string.authorization_failed), R.id.toast_text));
        assertFalse(login.isFinishing());
        assertFalse(VeeuApiService.isLogIn());
    }
}
