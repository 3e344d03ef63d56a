package com.daltedex.veeu.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.network.VeeuApiService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class VeeuPersonalSettingActivityTest {

    @Test
    public void loggedOutHidesLogoutAndTermsLeadToTheTermsPage() {
        // Logged out, the settings page hides its logout row.
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), VeeuPersonalSettingActivity.class);
        VeeuPersonalSettingActivity settings = Robolectric.buildActivity(VeeuPersonalSettingActivity.class, menu).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.setting_logout).getVisibility());

        settings.findViewById(R.id.setting_terms).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(VeeuSettingTermsActivity.class.getName(), terms.getComponent().getClassName());

        VeeuSettingTermsActivity page = Robolectric.buildActivity(VeeuSettingTermsActivity.class, terms).setup().get();
        page.findViewById(R.id.setting_terms_of_use).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(Uri.parse("veeu://www.veeu.com/page/webview"), web.getData());
        // The terms address travels as the "url" extra of the webview route.
        assertEquals(VeeuConstant.LEGAL_TERMS_URL, web.getStringExtra("url"));
    }

    @Test
    public void signOutFromTheSettingsPageSignsOut() throws Exception {
        // Port 0 lets the system choose a free port. Every path answers error_code 0, which the
        // sign-out call accepts here.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"error_code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Points the API at the local server. It is cleared in finally so later tests use the
        // default host even after a failed assertion.
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
            Intent menu = new Intent(RuntimeEnvironment.getApplication(), VeeuPersonalSettingActivity.class);
            VeeuPersonalSettingActivity settings = Robolectric.buildActivity(VeeuPersonalSettingActivity.class, menu).setup().get();
            settings.findViewById(R.id.setting_logout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
            // Sign-out completes asynchronously. This polls up to 200 times at 50 ms (10 s),
            // running main-looper work each pass, until the page finishes.
            for (int i = 0; i < 200 && !settings.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(settings.isFinishing());
            assertFalse(VeeuApiService.isLogIn());
        } finally {
            System.clearProperty("veeu.api.host");
            server.stop(0);
        }
    }
}
