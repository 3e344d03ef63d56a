package com.daltedex.veeu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltedex.business.utils.SharePreUtils;
import com.daltedex.veeu.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.VeeuIntentMaker;

/**
 * The in-app web page, opened with the intent VeeuIntentMaker.openWebView starts.
 */
@RunWith(RobolectricTestRunner.class)
public class VeeuWebActivityTest {

    private static final String URL = "http://127.0.0.1/coins?access_token=t1";
    private static final String OWN = VeeuConstant.WEB_HOST_URL + "/page/invitation.html";
    private static final String OTHER = "https://other.example/page.html";

    private static VeeuWebActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VeeuIntentMaker.openWebView(caller, "Coins", URL, "coins");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(VeeuWebActivity.class.getName(), caller.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(VeeuWebActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        VeeuWebActivity page = open();
        assertEquals("Coins", ((TextView) page.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void offlineItShowsTheNetworkErrorAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        VeeuWebActivity page = open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.network_error).getVisibility());
        assertNull(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Opens the page as a veeu://www.veeu.com/page/webview?url=... link does, with the user's token t1. */
    private static VeeuWebActivity openLink(String url) {
        SharePreUtils.getInstance(RuntimeEnvironment.getApplication()).putString("eden_activate_token", "t1");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("veeu://www.veeu.com/page/webview?url=" + Uri.encode(url)));
        return Robolectric.buildActivity(VeeuWebActivity.class, intent).setup().get();
    }

    private static String loaded(VeeuWebActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void aLinkAddsTheTokenOnlyToTheAppsOwnPages() {
        assertEquals(OWN + "?access_token=t1", loaded(openLink(OWN)));
        assertEquals(OTHER, loaded(openLink(OTHER)));
    }

    @Test
    public void theBridgeAnswersOnlyTheAppsOwnPages() {
        WebView web = openLink(OWN).findViewById(R.id.webview);
        VeeuWebActivity.JsHandler bridge = (VeeuWebActivity.JsHandler) shadowOf(web).getJavascriptInterface("VeeuJsHandler");
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(OWN);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("t1", bridge.getToken());
        web.loadUrl(OTHER);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bridge.getToken());
    }

    @Test
    public void aLoginHandsTheTokenOnlyToTheAppsOwnPages() {
        Intent loggedIn = new Intent().putExtra("LOGIN_RESULT", true);
        VeeuWebActivity page = openLink(OWN);
        page.onActivityResult(1010, Activity.RESULT_OK, loggedIn);
        assertEquals("javascript:loginCallback('true','t1')", loaded(page));
        page = openLink(OTHER);
        page.onActivityResult(1010, Activity.RESULT_OK, loggedIn);
        assertEquals(OTHER, loaded(page));
    }
}
