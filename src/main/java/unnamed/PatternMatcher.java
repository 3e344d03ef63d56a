/*
 * Singleton that tests whether a regex occurs anywhere in a text, ignoring case.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class PatternMatcher {

    private static final PatternMatcher INSTANCE = new PatternMatcher();

    private PatternMatcher() {
    }

    public static final PatternMatcher getInstance() {
        return INSTANCE;
    }

    public boolean matchesRegex(final CharSequence text, final String regex) {
        // Null or empty text or regex gives false. Otherwise the pattern is compiled on each call
        // and find accepts a partial match, so "world" in "Hello World" gives true. A malformed
        // regex throws from compile.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(regex)) {
            Spannable s = new SpannableString(text);
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            return pattern.matcher(s).find();
        } else {
            return false;
        }
    }
}
