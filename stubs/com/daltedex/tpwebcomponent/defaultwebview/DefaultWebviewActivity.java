// Stand-in for the tpwebcomponent default web view: an activity with one WebView that loads the url it is started with.
package com.daltedex.tpwebcomponent.defaultwebview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import unnamed.WebViewHelper;
import unnamed.WebViewListener;

public class DefaultWebviewActivity extends Activity {
    public static final String EXTRA_URL = "url";

    private WebView mWebView;
    private WebViewListener mListener;
    private long mStartTime;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        setContentView(mWebView);
        WebViewHelper.Setting setting = WebViewHelper.getInstance().getSetting();
        if (setting != null) {
            setTitle(setting.getWebTitle());
            Map<String, Object> interfaces = setting.getJsInterfacesMap();
            if (interfaces != null) {
                for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
                    mWebView.addJavascriptInterface(entry.getValue(), entry.getKey());
                }
            }
            mListener = setting.getCallback();
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) {
                    mListener.onLoaded();
                    mListener.onWebPageFinished(url, System.currentTimeMillis() - mStartTime);
                }
            }
        });
        if (mListener != null) {
            mListener.onOpened(this, mWebView);
        }
        mStartTime = System.currentTimeMillis();
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.onWebviewResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mListener != null) {
            mListener.onWebviewPaused();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
        if (mListener != null) {
            mListener.onWebviewDestroyed();
        }
    }
}
