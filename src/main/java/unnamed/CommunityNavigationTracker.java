package unnamed;

import android.app.Activity;

/**
 * Navigation from the login page.
 */
public class CommunityNavigationTracker {

    public static void openWebPage(Activity activity, String title, String url, String from) {
        // All four arguments go through unchanged.
        VeeuIntentMaker.openWebView(activity, title, url, from);
    }

    /** The phone-number login page is a separate page; nothing opens when it is not installed. */
    public static void openPhoneLogin(Activity activity, String pageType) {
        // pageType is appended to the query as given.
        VeeuIntentMaker.openUriIfResolvable(activity, "veeu://www.veeu.com/page/phone_login?page_type=" + pageType);
    }

    public static void onLoginSuccess() {
        VeeuIntentMaker.broadcastLoginSuccess();
    }
}
