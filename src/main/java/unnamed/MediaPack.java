/*
 * Holds a media URI, a fallback URI and a list of entries, each made of a title, a subtitle, an
 * image URI and a link string.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class MediaPack {
    private Uri uri;
    private List<MediaPackEntry> entries;
    private Uri fallbackUri;

    public MediaPack(Uri uri, List<MediaPackEntry> entries, Uri fallbackUri) {
        this.uri = uri;
        // A null list is replaced by an immutable empty list, so entries is never null.
        this.entries = (entries == null) ? Collections.<MediaPackEntry>emptyList() : entries;
        this.fallbackUri = fallbackUri;
    }


    public static class MediaPackEntry {
        private final String title;
        private final String subtitle;
        private final Uri imageUri;
        private final String link;

        public MediaPackEntry(String title, String subtitle, Uri imageUri, String link) {
            this.title = title;
            this.subtitle = subtitle;
            this.imageUri = imageUri;
            this.link = link;
        }

    }
}
