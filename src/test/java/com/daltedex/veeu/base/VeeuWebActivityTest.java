package com.daltedex.veeu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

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

    /**
     * Opens the page the way the app does and checks that the manifest routes the intent to
     * VeeuWebActivity, since the intent may not name the class.
     */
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
        // The URL loads unchanged, with its token query included.
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void offlineItShowsTheNetworkErrorAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before open, because the page checks the network as it is created. With no network
        // it shows the error view and loads no URL.
        shadowOf(cm).setActiveNetworkInfo(null);
        VeeuWebActivity page = open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.network_error).getVisibility());
        assertNull(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
