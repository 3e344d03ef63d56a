/*
 * Shared helpers for the text builders: resource lookup, validity checks and span application, all
 * against the application context.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

public abstract class TextBuilderBase {
    protected Context context;

    public TextBuilderBase(Context context) {
        // Keeps the application context, not the one passed in; TextAppearanceSpan styles in the
        // subclasses are resolved against it.
        this.context = context.getApplicationContext();
    }

    protected String getString(@StringRes int res, Object... args) {
        // This always formats, even with no arguments, so a literal percent sign in the resource
        // must be escaped.
        return context.getString(res, args);
    }

    protected boolean isValidStyle(@StyleRes int style) {
        // 0 and negative values mean no style, which lets callers skip the appearance span.
        return style > 0;
    }

    protected boolean isEndAfterStart(int start, int end) {
        return end > start;
    }

    protected boolean hasText(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public TextBuilderBase applySpan(SpannableStringBuilder result, CharacterStyle span, int start, int end) {
        // Returns the base type, so chaining after this call loses the subclass's own methods.
        result.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
