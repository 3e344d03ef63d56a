/*
 * A singleton WebViewManager that opens URLs through WebViewHelper, either as a Custom Tab built
 * from a shared builder or in the default web view. registerInstance creates the instance once
 * under double-checked locking and hands it to bbase.Ext on every call. The builder, fallback and
 * setting are mutable fields shared by all callers. open and openUseDefaultWebView each replace
 * the setting with a new WebViewSettingImpl for their URL, so a value passed to setIWebViewSetting
 * is overwritten by the next open.
 */
package com.daltedex.business.webview;

import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;

import com.daltedex.business.R;
import com.daltedex.business.bbase;

import unnamed.CustomTabHelper;
import unnamed.ErrorReporter;
import unnamed.WebViewHelper;

public class WebViewManagerImpl implements WebViewManager {
    private static WebViewManagerImpl sInstance;
    /**
     * Can be called more than once: later calls reuse the existing instance but register it again.
     */
    public static void registerInstance() {
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new WebViewManagerImpl();
                }
            }
        }
        bbase.Ext.setWebViewManager(sInstance);
    }
    public static final Object lock = new Object();

    private WebViewManagerImpl() {
        // init reads the toolbar color through bbase.app(), so construction needs that context to
        // be available.
        init();
    }

    private CustomTabsIntent.Builder mBuilder;

    private WebViewHelper.Setting mIWebViewSetting;

    private CustomTabHelper.CustomTabFallback mCustomTabFallback;

    @Override
    public void doTest() {

    }

    /**
     * Replaces any builder set through setTabBuilder with a fresh one.
     */
    @Override
    public void init() {
        mBuilder = new CustomTabsIntent.Builder();
        mBuilder.setShowTitle(true);
        mBuilder.enableUrlBarHiding();
        mBuilder.setToolbarColor(ContextCompat.getColor(bbase.app(), R.color.colorPrimary));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void open(String url) {
        mIWebViewSetting = new WebViewSettingImpl(url);
        try {
            // The intent is built on each call, so changes made to the builder returned by
            // getTabBuilder apply to later opens.
            WebViewHelper.getInstance().openCustomTab(bbase.app(), mBuilder.build(),
                    Uri.parse(url), mCustomTabFallback, mIWebViewSetting);
        } catch (UnsupportedOperationException e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public CustomTabsIntent.Builder getTabBuilder() {
        return mBuilder;
    }

    @Override
    public void openUseDefaultWebView(String url) {
        mIWebViewSetting = new WebViewSettingImpl(url);
        try {
            WebViewHelper.getInstance().openDefaultWebView(bbase.app(), url, mIWebViewSetting);
        } catch (UnsupportedOperationException e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void setTabBuilder(CustomTabsIntent.Builder builder) {
        mBuilder = builder;
    }

    @Override
    public void setCustomTabFallback(CustomTabHelper.CustomTabFallback fallback) {
        mCustomTabFallback = fallback;
    }

    @Override
    public void setIWebViewSetting(WebViewHelper.Setting setting) {
        mIWebViewSetting = setting;
    }

    @Override
    public void addBBaseJsInterface(WebView webView) {
        if (webView !=null) {
            // Page scripts reach the bridge under the name "BBaseJsInterface"; a null view is
            // ignored.
            webView.addJavascriptInterface(new BBaseJsInterface(bbase.app()), "BBaseJsInterface");
        }
    }
}
