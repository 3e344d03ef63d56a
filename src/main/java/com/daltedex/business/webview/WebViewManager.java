/*
 * Operations for opening URLs in a Custom Tab or default web view, configuring the tab builder,
 * fallback and page settings, and attaching the JavaScript bridge.
 */
package com.daltedex.business.webview;

import android.support.customtabs.CustomTabsIntent;
import android.webkit.WebView;

import unnamed.CustomTabHelper;
import unnamed.WebViewHelper;

public interface WebViewManager {
    void doTest();

    void init();

    void destroy();

    void open(String url);

    CustomTabsIntent.Builder getTabBuilder();

    void openUseDefaultWebView(String url);

    void setTabBuilder(CustomTabsIntent.Builder builder);

    void setCustomTabFallback(CustomTabHelper.CustomTabFallback fallback);

    void setIWebViewSetting(WebViewHelper.Setting setting);

    void addBBaseJsInterface(WebView webView);
}
