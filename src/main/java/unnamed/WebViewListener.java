/*
 * Lifecycle hooks for a DefaultWebviewActivity page: open, load, resume, pause, destroy, and page
 * finish with its url and a loadingInMill value.
 */
package unnamed;

import android.webkit.WebView;

import com.daltedex.tpwebcomponent.defaultwebview.DefaultWebviewActivity;

public interface WebViewListener {
    void onLoaded();
    void onOpened(DefaultWebviewActivity activity, WebView webView);
    void onWebviewResume ();
    void onWebviewPaused ();
    void onWebviewDestroyed();
    void onWebPageFinished(String url, long loadingInMill);
}
