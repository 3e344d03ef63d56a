package com.daltedex.veeu.main.dialog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daltedex.veeu.main.dialog.bean.UpgradeDialogBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogActivityTest {

    @Test
    public void forcedUpdateHidesCloseAndIgnoresBack() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // as UpdateInfoChecker fills it for a "force" action
        UpgradeDialogBean bean = new UpgradeDialogBean(caller, 7);
        bean.mTitle = "New version";
        bean.mDescription = "a\nb";
        // Not cancelable is the forced case: the close icon is hidden and back does nothing.
        bean.cancelable = false;
        bean.show();
        // show() starts the dialog activity from the caller; the test takes that intent.
        Intent intent = shadowOf(caller).getNextStartedActivity();

        UpgradeDialogActivity dialog = Robolectric.buildActivity(UpgradeDialogActivity.class, intent).setup().get();
        assertEquals("New version", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        // Back must not finish a forced update.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
    }
}
