package com.daltedex.business.func.noah.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.daltedex.business.R;
import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.business.func.noah.eden.TokenProvider;

import unnamed.PresentationService;

public class PresentationWebViewActivity extends Activity {
    WebView mWebView;

    private View mProcessBar;
    private RelativeLayout mLayout;

    private int mScreenWidth;
    private String mUrl;
    private String mCookie;

    private boolean mLoadedMsgSent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        parseIntent();

        setContentView(R.layout.presentation_webview_layout);

        mLayout = (RelativeLayout) findViewById(R.id.layout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mLayout.addView(mWebView, layoutParams);

        String token = TokenProvider.getToken(this);

        if (TextUtils.isEmpty(token)) {
            Activator.getInstance(this).activate();
        } else {
            setupToken(token);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ViewGroup.LayoutParams params = mProcessBar.getLayoutParams();
                params.width = newProgress * mScreenWidth / 100;
                mProcessBar.setLayoutParams(params);
                if (newProgress == 100) {
                    mLayout.removeView(mProcessBar);
                }
                if (newProgress == 100 && !mLoadedMsgSent) {
                    PresentationService.recordPageLoaded(mUrl);
                    mLoadedMsgSent = true;
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        initProgressBar();

        mWebView.loadUrl(mUrl);
    }

    private void initProgressBar() {
        mProcessBar = new View(PresentationWebViewActivity.this);
        mProcessBar.setBackgroundColor(getResources().getColor(R.color.web_progress_color));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.web_process_bar_height);
        layoutParams.width = 0;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mLayout.addView(mProcessBar, layoutParams);
    }


    private void setupToken(String token) {
        if (!TextUtils.isEmpty(mUrl)) {
            syncCookies(this, mUrl, getCookie());
            if (mUrl.contains("?")) {
                mUrl += "&auth_token=" + token;
            } else {
                mUrl += "?auth_token=" + token;
            }
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();


        mUrl = intent.getStringExtra(PresentationClient.EXTRA_STRING_URL);

        if (TextUtils.isEmpty(mUrl)) {
            finish();
        }

        String title = intent.getStringExtra(PresentationClient.EXTRA_STRING_TITLE);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            try {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception e) {

            }
        }

        PresentationService.recordPageOpened(mUrl);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:")) {
                    MailTo mt = MailTo.parse(url);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                    i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                    i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                    i.putExtra(Intent.EXTRA_CC, mt.getCc());
                    i.setType("message/rfc822");

                    try {
                        startActivity(i);
                    } catch (Exception e) {
                        return false;
                    }
                    return true;
                } else if (!url.startsWith("http")) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        return false;
                    }

                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.resumeTimers();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private String getCookie() {
        if (TextUtils.isEmpty(mCookie)) {
            String token = TokenProvider.getToken(this);

            if (!TextUtils.isEmpty(token)) {
                mCookie = "auth_token=" + token + ";" + "path=/";
            }
        }

        return mCookie;
    }

    private void syncCookies(Context context, String url, String cookie) {
        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        cookieManager.setCookie(url, cookie);

        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mWebView != null) {
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeAllViews();
            }

            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
