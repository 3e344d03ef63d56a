package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * One page link; opening it starts the activity that declares the link, if there is one.
 */
public class Route {
    private final Uri uri;

    Route(String url) {
        // A value with "://" is parsed as it is. Anything else, null included, is appended as a
        // page path to the app's own link base.
        uri = url != null && url.contains("://") ? Uri.parse(url) : Uri.parse("veeu://www.veeu.com/page/" + url);
    }

    public void open(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Limited to this app's package, so only its own activities can take the link.
        intent.setPackage(activity.getPackageName());
        if (VeeuIntentMaker.canResolveIntent(activity, intent)) {
            activity.startActivity(intent);
        } else {
            Logger.warn("Route", "no page for " + uri);
        }
    }
}
