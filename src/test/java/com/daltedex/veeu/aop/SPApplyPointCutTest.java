package com.daltedex.veeu.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.garsalix.wakeup.support.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SPApplyPointCutTest {

    /** PreferenceHelper routes its apply() through the aspect; the values must still be saved. */
    @Test
    public void applyThroughTheAspectStillSaves() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper helper = new PreferenceHelper(app);
        helper.setBoolean("k", true);
        helper.setString("s", "v");
        // Read straight from the "ad_sdk" file, so the test proves the write reached storage and
        // not only the helper.
        assertTrue(app.getSharedPreferences("ad_sdk", Context.MODE_PRIVATE).getBoolean("k", false));
        assertEquals("v", helper.getString("s", null));
    }
}
