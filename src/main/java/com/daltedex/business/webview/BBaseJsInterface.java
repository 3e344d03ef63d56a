package com.daltedex.business.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.daltedex.business.bbase;
import com.daltedex.business.utils.Utils;

/**
 * Lets pages in the app's web views read the business token and the app version.
 */
public class BBaseJsInterface {
    private final Context mContext;

    public BBaseJsInterface(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public String getToken() {
        return bbase.getToken();
    }

    @JavascriptInterface
    public int getVersionCode() {
        return Utils.getVersionCode(mContext);
    }
}
