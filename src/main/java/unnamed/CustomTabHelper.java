package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Custom Tab support types.
 */
public final class CustomTabHelper {

    /**
     * Opens the page some other way when no browser offers Custom Tabs.
     */
    public interface CustomTabFallback {
        void openUri(Context context, Uri uri);
    }

    /**
     * Holds only nested types, so it is never instantiated.
     */
    private CustomTabHelper() {
    }
}
