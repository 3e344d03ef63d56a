package com.daltedex.veeu.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class EditTextActivityTest {

    @Test
    public void refusesEmptyNicknameAndReturnsTheEditedOne() {
        // as EditProfileActivity.editText builds it for the nickname
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTextActivity.class);
        intent.putExtra("EXTRA_TITLE", "Nickname");
        intent.putExtra("EXTRA_ORIGIN_TEXT", "old");
        intent.putExtra("EXTRA_MAX_LENGTH", 30);
        // Empty text is not allowed, so saving after a clear is refused.
        intent.putExtra("EXTRA_ALLOW_EMPTY", false);
        EditTextActivity activity = Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();

        // The clear button empties the field before the first save.
        activity.findViewById(R.id.iv_clear).performClick();
        activity.findViewById(R.id.tv_save).performClick();
        assertTrue(ShadowToast.showedCustomToast(activity.getString(R.string.edit_text_empty), R.id.toast_text));
        // A refused save keeps the page open.
        assertFalse(activity.isFinishing());

        // The surrounding spaces are trimmed, so "new name" comes back.
        activity.input.setText(" new name ");
        activity.findViewById(R.id.tv_save).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("new name", shadowOf(activity).getResultIntent().getStringExtra("EXTRA_EDIT_TEXT_RESULT"));
    }
}
