package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Shortens a share link through ShortUrlRequester and answers on the main thread; on failure the
 * caller gets its original link back.
 */
public class ShareLinkFetcher {

    public interface FetchCallback {
        void onSuccess(String shortUrl);

        void onError(String originUrl);
    }

    public static void fetch(final String url, final FetchCallback callback) {
        // Bound to the main looper here, so both answers reach the callback on the main thread,
        // whatever thread the requester answers on.
        final Handler handler = new Handler(Looper.getMainLooper());
        ShortUrlRequester.shortenUrl(url, new ShortUrlRequester.ShortUrlCallback() {
            @Override
            public void onFailure(String msg) {
                // On failure the caller gets back the url it passed in, so it can still share the
                // long link.
                handler.post(() -> callback.onError(url));
            }

            @Override
            public void onSuccess(String link) {
                handler.post(() -> callback.onSuccess(link));
            }
        });
    }
}
