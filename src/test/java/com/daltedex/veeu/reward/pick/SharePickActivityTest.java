package com.daltedex.veeu.reward.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daltedex.veeu.network.bean.VeeuPostBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.PickUtils;

@RunWith(RobolectricTestRunner.class)
public class SharePickActivityTest {

    /** One row per ticked platform; a failed share keeps its row, a done one drops it, and the last closes the screen. */
    @Test
    public void rowPerPlatformUntilAllShared() {
        Activity host = Robolectric.setupActivity(Activity.class);
        PickUtils.startSharePickActivity(host, new VeeuPostBean(), new ArrayList<>(Arrays.asList("fb", "wa")));
        Intent opened = shadowOf(host).getNextStartedActivity();
        SharePickActivity pick = Robolectric.buildActivity(SharePickActivity.class, opened).setup().get();
        // One row per platform passed in.
        assertEquals(2, pick.shareList.getChildCount());

        // A failed share keeps its row.
        pick.onResult("fb", false);
        assertEquals(2, pick.shareList.getChildCount());
        pick.onResult("fb", true);
        assertEquals(1, pick.shareList.getChildCount());
        assertFalse(pick.isFinishing());
        // Sharing the last platform closes the screen.
        pick.onResult("wa", true);
        assertTrue(pick.isFinishing());
    }
}
