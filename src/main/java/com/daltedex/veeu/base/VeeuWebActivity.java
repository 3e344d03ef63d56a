/*
 * Shows one web page in a WebView with a title bar, a spinning loading icon and a network-error
 * view, and gives that page a JavaScript bridge. onCreate takes the target URL from the intent,
 * adding the stored access token when the page is one of the app's own. initViews then sets up the
 * WebView client callbacks and the bridge, and starts the first load. The callbacks switch
 * visibility between the WebView, the spinner and the error view. onPageStarted refreshes the
 * ownPage flag that each bridge method checks first. The back key and the back button step through
 * the WebView history before finishing, and a login started from the bridge reports back through
 * onActivityResult by calling the page's loginCallback function.
 */
package com.daltedex.veeu.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.util.AnimationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.FeedsLoginManager;
import unnamed.VeeuIntentMaker;
import unnamed.WebClickListener;
import unnamed.WebActivityClickListener;
import unnamed.FeedsShareUtil;
import unnamed.PreferenceStore;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.DeviceUtil;
import unnamed.UrlParamParser;

public class VeeuWebActivity extends VeeuActivity {

    TextView rightTitleView;
    ImageView loadingIcon;
    private ImageView backButton;
    private TextView titleView;
    WebView webView;
    /**
     * Starts as the intent's "title" extra and is set to null on each in-page navigation, so
     * onPageFinished falls back to the document title.
     */
    String title;
    /**
     * Set true when a page starts and false when a load error arrives; onPageFinished reveals the
     * WebView only while it is still true, so the error view is not covered.
     */
    private boolean pageLoaded;
    private View networkErrorView;
    private Context context;
    private String originUrl;
    private String launchFrom;
    // Whether the page shown is one of the app's own (isOwnPage); the bridge answers only those.
    private volatile boolean ownPage;
    /**
     * Bound to the main looper, so messages posted from bridge methods, which WebView calls on its
     * own thread, are handled on the UI thread.
     */
    private Handler handler = new VeeuWebActivity$1(this, Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Kept for the first load and for every retry, so a retry always returns to this URL
        // rather than to the page the user reached.
        originUrl = getUrlFromIntent(getIntent());
        Logger.i(TAG, "originUrl: %s", stripQuery(originUrl));

        // If the layout cannot be inflated, the crash is recorded, the URL is handed to
        // VeeuIntentMaker.openUriIfResolvable and the activity closes before initViews runs, which
        // leaves every view field null.
        try {
            setContentView(R.layout.activity_webview);
        } catch (Exception e) {
            MonitorAssist.logCrashInfo(e);
            VeeuIntentMaker.openUriIfResolvable(this, originUrl);
            this.finish();
            return;
        }
        initViews();
    }

    /**
     * A non-empty "url" extra is used unchanged. Otherwise the "url" query parameter of the
     * intent's data URI is read and passed through buildUrlWithToken, so with no data URI or no
     * such parameter the result is "".
     */
    private String getUrlFromIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            Uri uri = intent.getData();
            HashMap<String, String> params = new HashMap<>();
            url = uri == null ? "" : uri.getQueryParameter("url");
            url = buildUrlWithToken(url);
        }
        return url;
    }

    /**
     * The token is appended only when the URL has no access_token parameter and isOwnPage accepts
     * it. A URL that already carries a token keeps that token, and pages on other hosts never get
     * one.
     */
    private String buildUrlWithToken(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return "";
        }
        if (UrlParamParser.getQueryParameter(uri, "access_token") == null && isOwnPage(url)) {
            uri = UrlParamParser.appendParamIfAbsent(uri, "access_token", PreferenceStore.getInstance().getToken());
        }
        return uri.buildUpon().toString();
    }

    // Drops the query part, which may carry the access token, before a URL is logged.
    private static String stripQuery(String url) {
        return url == null ? null : Uri.parse(url).buildUpon().clearQuery().build().toString();
    }

    // The app's own pages: those on its web host or on its API server (DeviceUtil.getTestServerUrl(),
    // which veeu.api.host points at for runs). Only they get the access token and the bridge.
    private static boolean isOwnPage(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        String origin = uri.getScheme() + "://" + uri.getEncodedAuthority();
        return origin.equalsIgnoreCase(VeeuConstant.WEB_HOST_URL) || origin.equalsIgnoreCase(DeviceUtil.getTestServerUrl());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * The client, the bridge and the spinner are all set up before loadUrl, so the first page
     * already gets the callbacks and sees VeeuJsHandler.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_activity_back);
        backButton.setOnClickListener(new WebClickListener(this));
        titleView = (TextView) this.findViewById(R.id.tv_title_name);
        title = getIntent().getStringExtra("title");
        titleView.setText(title);

        rightTitleView = (TextView) findViewById(R.id.right_title);
        rightTitleView.setVisibility(View.GONE);

        webView = (WebView) (findViewById(R.id.webview));
        networkErrorView = findViewById(R.id.network_error);
        networkErrorView.setOnClickListener(new WebActivityClickListener(this));
        initLoadingIcon();

        configureWebSettings(this, webView.getSettings());

        // Used to tag the open-page event and, when it contains "opreation_", the load-failure
        // event.
        launchFrom = getIntent().getStringExtra("LAUNCH_WEB_FROM");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.VISIBLE);
                AnimationUtil.startSpin(loadingIcon);
                title = null;
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recomputed for every page that starts, so after navigation to another host the
                // bridge methods stop acting until an own page loads again.
                ownPage = isOwnPage(url);
                pageLoaded = true;
                rightTitleView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageLoaded) {
                    webView.setVisibility(View.VISIBLE);
                    networkErrorView.setVisibility(View.GONE);
                    loadingIcon.clearAnimation();
                    loadingIcon.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(title)) {
                        titleView.setText(view.getTitle());
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Clearing pageLoaded stops the onPageFinished that follows this error from
                // showing the WebView again.
                pageLoaded = false;
                webView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.VISIBLE);
                loadingIcon.clearAnimation();
                loadingIcon.setVisibility(View.GONE);
                // The text after the first underscore is logged as the page name. For example,
                // "opreation_spring" has its first "_" at index 9, so substring(10) gives
                // "spring".
                if (!TextUtils.isEmpty(launchFrom) && launchFrom.contains("opreation_")) {
                    int index = launchFrom.indexOf("_");
                    if (index != -1) {
                        int start = index + 1;
                        MonitorAssist.logOperatingPageLoadingFailed(launchFrom.substring(start), String.format("error_message:%s",
                                "operation_web_page_load_fialed"), System.currentTimeMillis());
                    }
                }
            }
        });
        // Every page loaded in this WebView can reach the bridge by this name, which is why each
        // JsHandler method checks ownPage itself.
        webView.addJavascriptInterface(new JsHandler(), "VeeuJsHandler");
        webView.setWebChromeClient(new WebChromeClient() {
        });

        // When offline, nothing is loaded and the error view stays up until onRetryClick finds a
        // network; the open-page event is logged either way.
        if (!NetworkUtils.isNetworkAvailable((context))) {
            networkErrorView.setVisibility(View.VISIBLE);
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);
        } else {
            webView.loadUrl(originUrl);
        }
        MonitorAssist.logOpenWebPage(launchFrom, System.currentTimeMillis());
    }

    /**
     * Methods called from page JavaScript. WebView runs them off the UI thread, and each one
     * returns null or does nothing unless ownPage is true.
     */
    final class JsHandler {

        @JavascriptInterface
        public String getToken() {
            if (!ownPage) {
                return null;
            }
            Logger.i("VeeuJavaScriptInterface", "getToken");
            return PreferenceStore.getInstance().getToken();
        }

        @JavascriptInterface
        public void shareUrl(String url) {
            if (!ownPage) {
                return;
            }
            Logger.i("VeeuJavaScriptInterface", "shareUrl: " + url);
            FeedsShareUtil.showShareDialogWithListener((Activity) context, url, "", "", "", null, 2, null);
        }

        @JavascriptInterface
        public String getLocale() {
            if (!ownPage) {
                return null;
            }
            Logger.i("VeeuJavaScriptInterface", "getLocale");
            return Locale.getDefault().toString();
        }

        @JavascriptInterface
        public void login() {
            if (!ownPage) {
                return;
            }
            Logger.i("VeeuJavaScriptInterface", "login");
            // Request code 1010 is the value onActivityResult checks to pass the login result back
            // to the page.
            FeedsLoginManager.launchLogin((Activity) context, 1010);
        }

        @JavascriptInterface
        public void shareInviteCode(int platformCode) {
            if (!ownPage) {
                return;
            }
            Logger.i("VeeuJavaScriptInterface", "shareInviteCode platform: " + platformCode);
            switch (platformCode) {
                case 1:
                    FeedsShareUtil.shareInviteCodeTo((Activity) context, "fb", null);
                    break;
                case 2:
                    FeedsShareUtil.shareInviteCodeTo((Activity) context, "sms", null);
                    break;
                case 3:
                    FeedsShareUtil.shareInviteCodeTo((Activity) context, "email", null);
                    break;
                case 4:
                    FeedsShareUtil.shareInviteCodeTo((Activity) context, "cp", null);
                    break;
                case 5:
                    FeedsShareUtil.shareInviteCodeTo((Activity) context, "line", null);
                    break;
                case 6:
                    FeedsShareUtil.shareInviteCodeTo((Activity) context, "tt", null);
                    break;
                case 7:
                    FeedsShareUtil.shareInviteCodeTo((Activity) context, "more", null);
                    break;
                case 8:
                    FeedsShareUtil.shareInviteCodeTo((Activity) context, "qr", null);
                    break;
            }
        }

        @JavascriptInterface
        public void openExternalLink(String url) {
            if (!ownPage) {
                return;
            }
            Logger.i("VeeuJavaScriptInterface", "openExternalLink url: " + url);
            VeeuIntentMaker.openUriIfResolvable(context, url);
        }

        @JavascriptInterface
        public void launchUserCenter(String uid) {
            if (!ownPage) {
                return;
            }
            Logger.i("VeeuJavaScriptInterface", "launchUserCenter uid: " + uid);
            VeeuIntentMaker.openUserProfile(context, uid, null, null);
        }

        /**
         * Packs title at index 0 and url at index 1 into a what=1 message, so the right-title view
         * is changed on the main thread instead of the bridge thread.
         */
        @JavascriptInterface
        public void showWebViewRightTitle(String title, String url) {
            if (!ownPage) {
                return;
            }
            Logger.i("VeeuJavaScriptInterface", "showWebViewRightTitle title: %s, link: %s", title, url);
            ArrayList<String> msgData = new ArrayList<String>();
            msgData.add(title);
            msgData.add(url);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = msgData;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Same path as the hardware back key.
     */
    public final void onBackClick(View view) {
        goBack();
    }

    /**
     * Does nothing while still offline. Otherwise it shows the spinner and reloads originUrl.
     */
    public final void onRetryClick(View view) {
        if (NetworkUtils.isNetworkAvailable((context))) {
            webView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.VISIBLE);
            AnimationUtil.startSpin(loadingIcon);
            webView.loadUrl(originUrl);
        }
    }

    private void initLoadingIcon() {
        loadingIcon = (ImageView) findViewById(R.id.loading_icon);
        loadingIcon.setVisibility(View.VISIBLE);
        AnimationUtil.startSpin(loadingIcon);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, and only when initViews ran, since webView stays null if
        // the layout failed.
        if (webView != null) {
            webView.destroy();
        }
        pageLoaded = false;
    }

    /**
     * Applies a fixed set of options to the given settings: JavaScript, DOM storage and databases
     * are on, zoom is off, and the geolocation and database paths sit in app-private directories.
     * File URLs are denied cross-file and universal access on API 16 and above.
     */
    public void configureWebSettings(final Context context, final WebSettings strings) {

        strings.setGeolocationEnabled(true);

        strings.setJavaScriptEnabled(true);
        strings.setLightTouchEnabled(true);
        strings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // web setting
        strings.setJavaScriptCanOpenWindowsAutomatically(true);
        strings.setLoadsImagesAutomatically(true);
        strings.setLoadWithOverviewMode(true);
        strings.setSaveFormData(true);
        // 显示区域自动显示得体
        strings.setUseWideViewPort(true);
        strings.setBuiltInZoomControls(false);
        strings.setSupportZoom(false);
        strings.setPluginState(WebSettings.PluginState.ON);
        strings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        strings.setCacheMode(WebSettings.LOAD_DEFAULT);

        strings.setTextSize(WebSettings.TextSize.NORMAL);
        strings.setDefaultFontSize(16);
        strings.setDefaultFixedFontSize(13);
        strings.setNeedInitialFocus(false);
        strings.setSupportMultipleWindows(true);
        strings.setAppCacheEnabled(true);

        strings.setGeolocationDatabasePath(context.getDir("geolocation",
                Context.MODE_PRIVATE).getPath());
        strings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= 7) {
            strings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            strings.setDatabaseEnabled(true);
            strings.setDomStorageEnabled(true);
            strings.setDatabasePath(context.getDir("websearchDB",
                    Context.MODE_PRIVATE).getPath());
        }

        // Build.VERSION_CODES.HONEYCOMB
        if (Build.VERSION.SDK_INT >= 11) {
            strings.setAllowContentAccess(true);
        }

        if (Build.VERSION.SDK_INT >= 16) {
            strings.setAllowUniversalAccessFromFileURLs(false);
            strings.setAllowFileAccessFromFileURLs(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed (true) whether it steps back or finishes; other keys go
        // to the superclass.
        boolean status = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        } else {
            status = super.onKeyDown(keyCode, event);
        }
        return status;
    }

    /**
     * Steps back one history entry when there is one, otherwise finishes. Each logged history URL
     * goes through stripQuery first, so tokens in queries are not written to the log.
     */
    private void goBack() {
        if (webView != null && webView.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
            int size = history.getSize();
            Logger.e("oversea", "getCurrentIndex: " + history.getCurrentIndex());
            for (int i = 0; i < size; i++) {
                Logger.e("oversea", "history" + i + ":" + stripQuery(history.getItemAtIndex(i).getUrl()));
            }
            Logger.e("oversea", "onBackClick: " + stripQuery(history.getCurrentItem().getUrl()));
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // Answers only the login started by the bridge (1010), only on success, and only while the
        // current page is one of the app's own. The stored token is placed inside a quoted
        // JavaScript argument to loginCallback('true', token); a failed login calls
        // loginCallback('false').
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK && isOwnPage(webView.getUrl())) {
            if (data.getBooleanExtra("LOGIN_RESULT", false)) {
                webView.loadUrl("javascript:loginCallback('true','" + PreferenceStore.getInstance().getToken() + "')");
            } else {
                webView.loadUrl("javascript:loginCallback('false')");
            }
        }
    }
}
