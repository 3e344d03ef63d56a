package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AspectManagerTest {

    /** A woven click goes through the around advice and still runs the listener's own body. */
    @Test
    public void aroundAdviceRunsTheWovenClickBody() {
        Application app = RuntimeEnvironment.getApplication();
        final int[] dismissed = {0};
        // A minimal dialog that only counts dismiss calls.
        DialogInterface dialog = new DialogInterface() {
            @Override
            public void cancel() {
            }

            @Override
            public void dismiss() {
                dismissed[0]++;
            }
        };
        // The positive button copies the message and dismisses once; a count of 1 shows the body
        // ran exactly once.
        new CopyClickListener(app, "title", "the message").onClick(dialog, DialogInterface.BUTTON_POSITIVE);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("the message", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, dismissed[0]);
    }
}
