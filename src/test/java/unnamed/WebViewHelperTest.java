package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

import com.daltedex.tpwebcomponent.defaultwebview.DefaultWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebViewHelperTest {

    @Test
    public void withoutCustomTabBrowserOrFallbackOpensDefaultWebView() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://example.com/page";
        // Robolectric installs no browser, and the last two arguments are null, so the test
        // expects the helper to fall back to DefaultWebviewActivity.
        WebViewHelper.getInstance().openCustomTab(app, new CustomTabsIntent.Builder().build(),
                Uri.parse(url), null, null);
        // Gives null if no activity was started, so the next line then fails with a
        // NullPointerException instead of a failed assertion.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultWebviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra(DefaultWebviewActivity.EXTRA_URL));
    }
}
