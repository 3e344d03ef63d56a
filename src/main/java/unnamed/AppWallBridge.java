/*
 * Methods annotated with JavascriptInterface can be called from page script in a WebView. One
 * opens store links in an external activity, one records a single key/value usage event, and one
 * returns a string the Java side stored with setWallData.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

public class AppWallBridge {
    private Context context;
    private String wallData;

    public AppWallBridge(Context ctx) {
        context = ctx;
    }

    @JavascriptInterface
    public void starToGooglePlay(String marketUrl) {

        Uri uri = Uri.parse(marketUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // NEW_TASK is needed so that startActivity works from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Pins the intent to com.android.vending only when that package is installed; otherwise
        // any app that handles the URI may open it.
        if (WallConfigStore.isPackageInstalled(context, "com.android.vending")) {
            intent.setPackage("com.android.vending");
        }

        PackageManager packageManager = context.getPackageManager();
        // Launches only for market, http or https schemes that resolve to an activity. Any other
        // case is logged in debug mode and reported as a warning instead of throwing.
        if (isStoreUri(uri) && packageManager != null && intent.resolveActivity(packageManager) != null) {
            context.startActivity(intent);
        } else {
            String reason = "Unable start " + marketUrl + " using action googleplay";
            if (AppWallSdk.getInstance().isDebug()) {
                Log.d("AppWall", reason);
            }
            AppWallAnalytics.getInstance().logWarning(new RuntimeException(reason));
        }
    }

    private static boolean isStoreUri(Uri uri) {
        String scheme = uri.getScheme();
        return "market".equalsIgnoreCase(scheme)
                || "https".equalsIgnoreCase(scheme)
                || "http".equalsIgnoreCase(scheme);
    }

    @JavascriptInterface
    public void usageRecord(String type, String key, String value) {

        if (AppWallSdk.analyticsRecorder != null) {
            Map<String, Object> data = new HashMap<>();
            data.put(key, value);
            AppWallSdk.analyticsRecorder.record(type, data);
        }
    }

    @JavascriptInterface
    public String getWallData() {
        return wallData;
    }

    public void setWallData(String wallData) {
        this.wallData = wallData;
    }
}
