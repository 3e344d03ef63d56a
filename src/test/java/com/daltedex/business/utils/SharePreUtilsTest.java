package com.daltedex.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharePreUtilsTest {

    /**
     * Writes reach the file only after queued work runs; idling every looper, not just the main
     * one, covers work queued elsewhere.
     */
    private static void idleAll() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    @Test
    public void writesReachTheSettingsFileAndARemovedKeyReadsAsDefaultAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the singleton so the test starts from a newly built instance.
        ReflectionHelpers.setStaticField(SharePreUtils.class, "sInstance", null);
        SharePreUtils prefs = SharePreUtils.getInstance(app);
        prefs.putInt("n", 5).putString("s", "v");
        idleAll();
        SharedPreferences file = app.getSharedPreferences(SharePreUtils.PREFERENCES_NAME, Context.MODE_PRIVATE);
        assertEquals(5, file.getInt("n", 0));
        assertEquals("v", file.getString("s", null));

        // The removal shows in reads at once, before any looper is idled; the file catches up only
        // after idleAll.
        prefs.removeKey("s");
        assertFalse(prefs.contains("s"));
        assertEquals("d", prefs.getString("s", "d"));
        idleAll();
        assertFalse(file.contains("s"));
    }

    @Test
    public void aKeyPutAgainAfterItsRemovalReadsTheNewValue() {
        ReflectionHelpers.setStaticField(SharePreUtils.class, "sInstance", null);
        SharePreUtils prefs = SharePreUtils.getInstance(RuntimeEnvironment.getApplication());
        // The put must win over the removal queued just before it on the same key.
        prefs.removeKey("r");
        prefs.putString("r", "w");
        assertEquals("w", prefs.getStringValue("r", "d"));
    }
}
