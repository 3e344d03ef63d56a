package com.daltedex.veeu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.veeu.network.VeeuApiService;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import unnamed.LoginRouter;
import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginActivityTest {

    @Test
    public void signInNeedsTheTermsAndAFailedGoogleResultSignsNobodyIn() {
        // Start logged out, so the router's launcher opens the login page.
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginRouter.getInstance().getLauncher().launch(caller, 7);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ThirdPartyLoginActivity.class.getName(), intent.getComponent().getClassName());
        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class, intent).setup().get();

        // With the terms box unchecked, neither sign-in button starts anything.
        login.findViewById(R.id.img_facebook).performClick();
        login.findViewById(R.id.img_google).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());

        // A cancelled result for code 10230 shows the failure toast, keeps the page open and signs
        // nobody in.
        login.onActivityResult(10230, Activity.RESULT_CANCELED, new Intent());
        assertTrue(ShadowToast.showedCustomToast(login.getString(R.string.authorization_failed), R.id.toast_text));
        assertFalse(login.isFinishing());
        assertFalse(VeeuApiService.isLogIn());
    }

    @Test
    public void aGoogleSignInTheServiceHandsBackSignsTheUserIn() throws Exception {
        // Port 0 lets the system pick a free port. The host property below points the API client
        // at it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only the login and profile paths answer. Any other path gets a 404, and length -1
            // means no body is sent.
            byte[] body = (path.endsWith("/auth/login/v2") ? "{\"error_code\":0}"
                    : path.endsWith("/me") ? "{\"user\":{\"user_id\":\"u7\",\"nickname\":\"Ann\"}}" : "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // buildApiService runs after setting the host and again after clearing it, so each client
        // picks up the host current at that moment.
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            VeeuApiService.buildApiService();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
            // Gives the device token the requests carry.
            Activator.getInstance(RuntimeEnvironment.getApplication()).onActivated("t1");
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
            ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
            ((CheckBox) login.findViewById(R.id.terms_checkbox)).setChecked(true);
            // The terms box is checked first. This click then starts the sign-in activity, which
            // is captured so the test can answer it.
            login.findViewById(R.id.img_google).performClick();
            Intent signIn = shadowOf(login).getNextStartedActivity();
            // The account as the sign-in service hands it back, read from its stored JSON form.
            Intent result = new Intent().putExtra("googleSignInAccount",
                    GoogleSignInAccount.zaa("{\"id\":\"g1\",\"email\":\"ann@example.com\",\"expirationTime\":0,\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[]}"));
            // The login completes asynchronously. The test polls up to 200 × 50 ms = 10 s, idling
            // the main looper so posted callbacks run.
            shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, result);
            for (int i = 0; i < 200 && !login.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(login.isFinishing());
            assertTrue(VeeuApiService.isLogIn());
            assertEquals("Ann", VeeuApiService.getHostUser().getUser().getNickname());
        } finally {
            // Drop the signed-in user and rebuild against the default host, so later tests start
            // signed out.
            VeeuApiService.clearCaches();
            System.clearProperty("veeu.api.host");
            VeeuApiService.buildApiService();
            server.stop(0);
        }
    }
}
