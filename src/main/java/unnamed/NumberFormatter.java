package unnamed;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.VeeuCallback;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Short count labels (1.2K, 3.4M) and the ids of the docs and comments liked in this run; each
 * like and unlike is sent to the server.
 */
public class NumberFormatter {
    /**
     * Held in memory only, so both sets start empty in each run.
     */
    private static final Set<String> likedDocs = new HashSet<String>();
    private static final Set<String> likedComments = new HashSet<String>();

    /**
     * Counts below 1000 print as they are; larger ones are cut, not rounded, to one decimal with
     * K or M, and a trailing ".0" is dropped: 1234 gives "1.2K", 2000000 gives "2M".
     */
    public static String format(long count) {
        // Negative counts are also below 1000 and print as they are.
        if (count < 1000) {
            return String.valueOf(count);
        }
        boolean millions = count >= 1000000;
        // Whole tenths of the unit, cut toward zero: 1234 / 100 = 12 gives "1.2K", 999999 / 100 =
        // 9999 gives "999.9K", 1500000 / 100000 = 15 gives "1.5M".
        long tenths = count / (millions ? 100000 : 100);
        // Locale.US keeps the dot as the decimal mark on every device.
        String number = tenths % 10 == 0 ? String.valueOf(tenths / 10)
                : String.format(Locale.US, "%d.%d", tenths / 10, tenths % 10);
        return number + (millions ? "M" : "K");
    }

    public static String formatCount(long count) {
        return format(count);
    }

    public static void saveLikedDoc(String docId) {
        likedDocs.add(docId);
        // The request goes out on every call, even when the doc is already in the set.
        VeeuApiService.likeDocEvent(true, docId, new VeeuCallback<Void>());
    }

    public static void removeLikedDoc(String docId) {
        likedDocs.remove(docId);
        VeeuApiService.likeDocEvent(false, docId, new VeeuCallback<Void>());
    }

    public static void markLiked(String docId) {
        saveLikedDoc(docId);
    }

    public static void markUnliked(String docId) {
        removeLikedDoc(docId);
    }

    public static void unmarkLiked(String docId) {
        removeLikedDoc(docId);
    }

    public static void likeComment(String commentId, String docId) {
        // Keyed by doc and comment together, so the same comment id under two docs stays apart.
        likedComments.add(docId + "/" + commentId);
        // A comment id that is not a number throws NumberFormatException after the set has
        // changed.
        VeeuApiService.likeComment(true, Long.parseLong(commentId), docId, new VeeuCallback<Void>());
    }

    public static void undoLikeComment(String commentId, String docId) {
        likedComments.remove(docId + "/" + commentId);
        VeeuApiService.likeComment(false, Long.parseLong(commentId), docId, new VeeuCallback<Void>());
    }
}
