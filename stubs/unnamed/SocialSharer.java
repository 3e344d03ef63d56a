// Stand-in for the Facebook share dialog and Twitter composer (facebook-share and twitter-kit are not served): a Facebook share opens nothing and answers through onError; Twitter gets a plain send intent for its app.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SocialSharer {

    public void shareImage(Activity activity, String imagePath, FacebookShareCallback callback) {
        callback.onError("facebook share unavailable");
    }

    public void shareLink(Activity activity, String url, FacebookShareCallback callback) {
        callback.onError("facebook share unavailable");
    }

    public Intent createShareIntent(Activity activity, String url, String prefix) {
        // Starting it throws without the Twitter app; Twitter Kit opens a browser.
        return new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.twitter.android")
                .putExtra(Intent.EXTRA_TEXT, (prefix == null ? "" : prefix) + url);
    }

    public Intent createImageShareIntent(Activity activity, Uri uri) {
        return new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.twitter.android")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
