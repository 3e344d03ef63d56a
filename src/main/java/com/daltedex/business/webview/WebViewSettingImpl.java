/*
 * Supplies WebViewHelper with per-page settings for one URL: no extra JavaScript interfaces, a
 * listener whose callbacks do nothing, a token read from bbase, and a title that falls back to the
 * URL. requestToken delegates the token check to TokenProvider with the application context.
 */
package com.daltedex.business.webview;

import android.webkit.WebView;

import com.daltedex.business.bbase;
import com.daltedex.business.func.noah.eden.TokenProvider;
import com.daltedex.tpwebcomponent.defaultwebview.DefaultWebviewActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.WebViewListener;
import unnamed.WebViewHelper;

public class WebViewSettingImpl implements WebViewHelper.Setting {
    public WebViewSettingImpl(String url) {
        this.url = url;
    }

    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Map<String, Object> getJsInterfacesMap() {
        // A new empty map is returned on every call, so this setting adds no JavaScript
        // interfaces.
        Map<String, Object> jsMap = new HashMap<>();
        return jsMap;
    }

    @Override
    public WebViewListener getCallback() {
        // A new listener is created per call; every callback body is empty, so page events cause
        // no action here.
        WebViewListener callback = new WebViewListener() {
            @Override
            public void onOpened(DefaultWebviewActivity activity, WebView webview) {
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onWebviewResume() {

            }

            @Override
            public void onWebviewPaused() {

            }

            @Override
            public void onWebviewDestroyed() {

            }

            @Override
            public void onWebPageFinished(String url, long cost) {
            }

        };
        return callback;
    }

    @Override
    public String getToken() {
        return bbase.getToken();
    }

    @Override
    public String getWebTitle() {
        // Until setTitle is given a non-null value, the URL is shown as the title.
        return title == null ? url : title;
    }

    @Override
    public boolean requestToken() {
        // Returns whatever TokenProvider.checkToken reports for the application context.
        return TokenProvider.checkToken(bbase.app());
    }
}
