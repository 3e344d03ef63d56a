package com.daltedex.veeu.main.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class VeeuInviteCodeActivityTest {

    @Test
    public void emptyCodeIsRefusedWithAToast() {
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), VeeuInviteCodeActivity.class);
        VeeuInviteCodeActivity activity = Robolectric.buildActivity(VeeuInviteCodeActivity.class, menu).setup().get();
        // Nothing is typed, so submit is refused at once.
        activity.findViewById(R.id.tv_invite_submit).performClick();
        assertTrue(ShadowToast.showedCustomToast(activity.getString(R.string.invite_code_empty), R.id.toast_text));
        // No dialog shows, because the refusal comes before one could open.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
