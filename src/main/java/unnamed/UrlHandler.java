/*
 * Routes a URL from a WebView by scheme. mailto links become an email send intent, other URLs not
 * starting with http go to the system as a view intent, and the rest load in the given WebView.
 * Returns false only when starting an activity throws, for example when no app can handle the
 * intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;

public class UrlHandler {

    public boolean handleUrl(WebView webView, String url, Context context) {
        if (url.startsWith("mailto:")) {
            MailTo mt = MailTo.parse(url);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
            i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
            i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
            i.putExtra(Intent.EXTRA_CC, mt.getCc());
            i.setType("message/rfc822");
            try {
                context.startActivity(i);
            } catch (Exception ignore) {
                return false;
            }
        } else if (!url.startsWith("http")) {
            //If url is not start with http we will pring an Intent to Os
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (Exception ignore) {
                return false;
            }
        } else {
            webView.loadUrl(url);
        }
        return true;
    }
}
