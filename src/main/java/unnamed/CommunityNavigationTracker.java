package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daltedex.veeu.main.userCenter.VeeuCommunityCenterActivity;

/**
 * Navigation from the login page and the community list.
 */
public class CommunityNavigationTracker {

    public static void openWebPage(Activity activity, String title, String url, String from) {
        VeeuIntentMaker.openWebView(activity, title, url, from);
    }

    /** The phone-number login page is a separate page; nothing opens when it is not installed. */
    public static void openPhoneLogin(Activity activity, String pageType) {
        VeeuIntentMaker.openUriIfResolvable(activity, "veeu://www.veeu.com/page/phone_login?page_type=" + pageType);
    }

    public static void openChannel(String channelId, String channelName, String iconUrl, int fanCount) {
        Context context = AccountSession.getContext();
        Intent intent = new Intent(context, VeeuCommunityCenterActivity.class);
        intent.putExtra("userId", channelId);
        intent.putExtra("userName", channelName);
        intent.putExtra("iconUrl", iconUrl);
        intent.putExtra("fanCount", fanCount);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void onLoginSuccess() {
        VeeuIntentMaker.broadcastLoginSuccess();
    }
}
