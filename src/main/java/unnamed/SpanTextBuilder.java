/*
 * Builds styled text from string resources or plain text. SpannableListBuilder collects separate
 * pieces, each optionally made clickable through ListenerClickableSpan and styled with a
 * TextAppearanceSpan, and joins them in order in build. SingleTextBuilder starts from one
 * formatted resource string and lays appearance spans over ranges of it, swapping in a new copy
 * each time. Both use TextBuilderBase for the style, range and text checks.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.util.ArrayList;

public class SpanTextBuilder {

    public static class SpannableListBuilder extends TextBuilderBase {
        /**
         * Holds one entry per accepted append, in call order; null or empty text adds nothing.
         */
        private ArrayList<SpannableStringBuilder> spans;

        public SpannableListBuilder(Context context) {
            super(context);
            spans = new ArrayList<>();
        }

        @Nullable
        public CharSequence build() {
            // With no pieces the result is null, not an empty string.
            if (spans.isEmpty()) {
                return null;
            }

            // A new builder is made on each call, so build can be repeated and later appends still
            // work; append carries each piece's spans into the result.
            SpannableStringBuilder result = new SpannableStringBuilder();
            for (SpannableStringBuilder span : spans) {
                result.append(span);
            }

            return result;
        }

        /**
         * Style 0 fails the style check and the listener is null, so the string is added with no
         * spans.
         */
        public SpannableListBuilder appendResource(@StringRes int textresId) {
            return appendResourceStyled(textresId, 0, null);
        }

        public SpannableListBuilder appendText(CharSequence text) {
            return appendClickable(text, 0, null);
        }

        public SpannableListBuilder appendStyled(CharSequence text, @StyleRes int style) {
            return appendClickable(text, style, null);

        }

        public SpannableListBuilder appendResourceStyled(@StringRes int textresId, @StyleRes int style,
                                                         final View.OnClickListener clickListener) {
            return appendClickable(getString(textresId), style, clickListener);
        }

        public SpannableListBuilder appendClickable(CharSequence text, @StyleRes int style,
                final View.OnClickListener clickListener) {
            // Null or empty text is ignored, but the builder is still returned so chained calls go
            // on.
            if (hasText(text)) {
                SpannableStringBuilder result = new SpannableStringBuilder(text);
                if (clickListener != null) {
                    // Spans cover the whole piece, from 0 to its length, and are exclusive at both
                    // ends so they do not spread onto text inserted at the piece's edges.
                    applySpan(result, new ListenerClickableSpan(clickListener), 0, text.length());
                }
                if (isValidStyle(style)) {
                    applySpan(result, new TextAppearanceSpan(context, style), 0, text.length());
                }
                spans.add(result);
            }

            return this;
        }

        public SpannableListBuilder appendClickableUnderlined(CharSequence text, @StyleRes int style, boolean underlined,
                                                              final View.OnClickListener clickListener) {

            if (hasText(text)) {
                SpannableStringBuilder result = new SpannableStringBuilder(text);
                if (clickListener != null) {
                    applySpan(result, new ListenerClickableSpan(clickListener), 0, text.length());
                }
                if (isValidStyle(style)) {
                    applySpan(result, new TextAppearanceSpan(context, style), 0, text.length());
                }
                if (underlined) {
                    // Exclusive at the end, so text later inserted right after the piece is
                    // not underlined.
                    result.setSpan(new UnderlineSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spans.add(result);
            }

            return this;
        }
    }

    public static class SingleTextBuilder extends TextBuilderBase {

        private CharSequence text;

        public SingleTextBuilder(Context context, @StringRes int textResId, Object... formatArgs) {
            super(context);

            // The resource is formatted with the arguments right away; later style calls work on
            // this text.
            this.text = getString(textResId, formatArgs);
        }

        @Nullable
        public CharSequence getText() {
            return text;
        }

        public SingleTextBuilder styleFrom(int position, @StyleRes int style) {
            // clampEnd cuts Integer.MAX_VALUE down to the text length, so this styles from
            // position to the end.
            return styleRange(position, Integer.MAX_VALUE, style);
        }

        private int clampEnd(int end) {
            return end > text.length() ? text.length() : end;
        }

        private int clampStart(int start) {
            return start < 0 ? 0 : start;
        }

        public SingleTextBuilder styleRange(int start, int end, @StyleRes int style) {
            // The end-after-start check runs before clamping, so start must not exceed the text
            // length: styleFrom(7, s) on a five-character text clamps end to 5, and setSpan then
            // throws because end comes before start.
            if (isTextSet() && isValidStyle(style) && isEndAfterStart(start, end)) {
                start = clampStart(start);
                // On "Hello", styleRange(-2, 3, s) styles 0 to 3 and styleRange(1, 99, s) styles 1
                // to 5.
                end = clampEnd(end);
                CharSequence text = this.text;
                // The copy keeps the spans already on the text, so earlier styleRange calls stay
                // and the new span is added on top.
                SpannableStringBuilder result = new SpannableStringBuilder(text);
                applySpan(result, new TextAppearanceSpan(context, style), start, end);
                this.text = result;
            }

            return this;
        }

        private boolean isTextSet() {
            return hasText(text);
        }
    }
}
