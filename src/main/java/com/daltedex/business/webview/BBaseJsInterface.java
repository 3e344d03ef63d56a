package com.daltedex.business.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.daltedex.business.bbase;

/**
 * Lets pages in the app's web views read the business token.
 */
public class BBaseJsInterface {
    private final Context mContext;

    public BBaseJsInterface(Context context) {
        mContext = context;
    }

    /**
     * Invoked from page JavaScript on a WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public String getToken() {
        return bbase.getToken();
    }
}
