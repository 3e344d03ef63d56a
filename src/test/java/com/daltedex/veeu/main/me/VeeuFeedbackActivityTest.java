package com.daltedex.veeu.main.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class VeeuFeedbackActivityTest {

    @Test
    public void emptyDescriptionIsRefusedWithAToast() {
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), VeeuFeedbackActivity.class);
        VeeuFeedbackActivity activity = Robolectric.buildActivity(VeeuFeedbackActivity.class, menu).setup().get();
        // A description of only spaces counts as empty.
        activity.contentInput.setText("   ");
        activity.findViewById(R.id.tv_feedback_submit).performClick();
        assertTrue(ShadowToast.showedCustomToast(activity.getString(R.string.feedback_empty_content), R.id.toast_text));
        // Still not submitting: the refusal comes before any submit starts.
        assertFalse(activity.submitting);
        assertFalse(activity.isFinishing());
    }
}
