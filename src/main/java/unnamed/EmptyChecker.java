package unnamed;

import android.text.TextUtils;

/**
 * Text checks for profile fields such as the constellation; blank text counts as empty.
 */
public class EmptyChecker {

    public static boolean isNotEmpty(String text) {
        // Null is empty, and whitespace-only text such as "  " also counts as empty.
        return !TextUtils.isEmpty(text) && text.trim().length() > 0;
    }

    public static boolean isValid(String text) {
        return isNotEmpty(text);
    }
}
