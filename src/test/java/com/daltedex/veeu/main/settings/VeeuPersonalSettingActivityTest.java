package com.daltedex.veeu.main.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daltedex.veeu.base.VeeuConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class VeeuPersonalSettingActivityTest {

    @Test
    public void loggedOutHidesLogoutAndTermsLeadToTheTermsPage() {
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), VeeuPersonalSettingActivity.class);
        VeeuPersonalSettingActivity settings = Robolectric.buildActivity(VeeuPersonalSettingActivity.class, menu).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.setting_logout).getVisibility());

        settings.findViewById(R.id.setting_terms).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(VeeuSettingTermsActivity.class.getName(), terms.getComponent().getClassName());

        VeeuSettingTermsActivity page = Robolectric.buildActivity(VeeuSettingTermsActivity.class, terms).setup().get();
        page.findViewById(R.id.setting_terms_of_use).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(Uri.parse("veeu://www.veeu.com/page/webview"), web.getData());
        assertEquals(VeeuConstant.LEGAL_TERMS_URL, web.getStringExtra("url"));
    }
}
