package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;

import com.daltedex.tpwebcomponent.defaultwebview.DefaultWebviewActivity;

import java.util.Map;

/**
 * Opens web pages: in a Custom Tab when a browser offers them, else through the fallback, else in
 * the default web view activity, which takes its settings from here.
 */
public class WebViewHelper {

    /**
     * What a page opened in the default web view gets: JS interfaces, callbacks, token and title.
     */
    public interface Setting {
        Map<String, Object> getJsInterfacesMap();

        WebViewListener getCallback();

        String getToken();

        String getWebTitle();

        boolean requestToken();
    }

    private static final WebViewHelper sInstance = new WebViewHelper();
    /**
     * Holds the last setting given to openDefaultWebView; every open replaces it.
     */
    private Setting mSetting;

    public static WebViewHelper getInstance() {
        return sInstance;
    }

    public Setting getSetting() {
        return mSetting;
    }

    public void openCustomTab(Context context, CustomTabsIntent customTabsIntent, Uri uri,
                              CustomTabHelper.CustomTabFallback fallback, Setting setting) {
        // A null package means no browser on the device offers Custom Tabs.
        if (CustomTabsClient.getPackageName(context, null) != null) {
            // NEW_TASK lets a context that is not an activity start the tab.
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            customTabsIntent.launchUrl(context, uri);
        } else if (fallback != null) {
            fallback.openUri(context, uri);
        } else {
            // Only this path stores the setting; the Custom Tab and the fallback ignore it.
            openDefaultWebView(context, uri.toString(), setting);
        }
    }

    public void openDefaultWebView(Context context, String url, Setting setting) {
        // Stored before the start so the activity can read it here; a second open before it does
        // replaces it.
        mSetting = setting;
        Intent intent = new Intent(context, DefaultWebviewActivity.class);
        intent.putExtra(DefaultWebviewActivity.EXTRA_URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
