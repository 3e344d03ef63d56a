package com.daltedex.veeu.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.daltedex.veeu.account.ThirdPartyLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class DebugModeActivityTest {

    @Test
    public void eleventhBackendTapOpensItAndTheDebugSwitchIsStored() {
        // Start with the switch off, so the switch is unchecked whatever earlier tests stored.
        PreferenceStore.getInstance().putBoolean("debug_switch", false);
        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
        View backend = login.findViewById(R.id.img_backend);
        // Ten taps must open nothing; the eleventh opens the debug page.
        for (int i = 0; i < 10; i++) {
            backend.performClick();
        }
        assertNull(shadowOf(login).getNextStartedActivity());
        backend.performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(DebugModeActivity.class.getName(), intent.getComponent().getClassName());

        DebugModeActivity debug = Robolectric.buildActivity(DebugModeActivity.class, intent).setup().get();
        Switch debugSwitch = debug.findViewById(R.id.switch_debug_mode);
        assertFalse(debugSwitch.isChecked());
        // The tap alone stores the new value; nothing else is saved.
        debugSwitch.performClick();
        assertTrue(PreferenceStore.getInstance().getBoolean("debug_switch", false));
    }
}
