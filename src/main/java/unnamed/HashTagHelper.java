/*
 * Colors hashtags in one TextView and, when a click listener is given, makes them clickable.
 * attach switches the view to spannable text and installs a TextWatcher. On each non-empty change,
 * the watcher strips character-style spans and rescans the text. A tag starts at '#' and runs
 * through letters, digits and any characters in hashTagChars. Each tag with at least one character
 * after '#' gets a HashTagSpan that reports clicks back here, or a plain ForegroundColorSpan when
 * there is no listener.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class HashTagHelper implements HashTagSpan.OnSpanClickListener {
    private int color;
    /**
     * A null varargs array leaves the list empty, so a tag then ends at the first character that
     * is not a letter or digit.
     */
    private HashTagHelper(final int color, final OnHashTagClickListener listener, final char... hashTagChars) {
        this.color = color;
        this.listener = listener;

        this.hashTagChars = new ArrayList<>();

        if (hashTagChars != null) {

            for (char c : hashTagChars) {
                this.hashTagChars.add(c);
            }
        }
    }
    public static final class Creator {
        public static HashTagHelper create(final int color,
                                           final OnHashTagClickListener listener) {
            return new HashTagHelper(color, listener, null);
        }
    }
    private final List<Character> hashTagChars;

    private OnHashTagClickListener listener;
    private TextView textView;

    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }


    public void attach(final TextView textView) {
        // One helper serves one TextView; calling attach a second time throws.
        if(this.textView != null) {
            throw new RuntimeException("TextView is not null. You need to create a unique HashTagHelper for every TextView");
        }

        this.textView = textView;
        this.textView.addTextChangedListener(textWatcher);
        // force SPANNABLE text and movement method ;
        // if BufferType is not SPANNABLE span will not be applied
        // if movement method is not set hash tag listener will not work
        this.textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        if(listener != null) {
            this.textView.setMovementMethod(LinkMovementMethod.getInstance());
            this.textView.setHighlightColor(Color.TRANSPARENT);
        }

        final CharSequence text = this.textView.getText();

        // find hash tags
        findHashTags(text);
    }

    private void removeSpans(final CharSequence text) {
        // The cast relies on the spannable buffer set by attach. Every CharacterStyle span over
        // the text is removed, including ones this helper did not set, before the rescan puts the
        // hashtag spans back.
        final Spannable spannable = (Spannable) this.textView.getText();
        final CharacterStyle spans[] = spannable.getSpans(0, text.length(), CharacterStyle.class);
        for (final CharacterStyle span : spans) {
            spannable.removeSpan(span);
        }

        findHashTags(text);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            if (s.length() > 0) {
                removeSpans(s);
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
    };

    private void findHashTags(final CharSequence text) {
        // The scan stops one character short of the end, so a trailing '#', which could not start
        // a tag, is never examined.
        for (int i = 0; i < text.length() - 1; i++) {
            final char chacterAlpha = text.charAt(i);
            if (chacterAlpha == '#') {
                final int end = findHashTagEnd(text, i);
                // Example: in "#ab c" the '#' at 0 gives end 3, so the span covers 0 to 3; a lone
                // "# " gives end 1 and no span.
                if (end - 1 > i) {
                    applySpan(i, end);
                }
                // resume scanning at the character that ended the tag
                i = end - 1;
            }
        }
    }

    private int findHashTagEnd(final CharSequence text, int start) {
        final int textLength = text.length();
        // Returns the index just past the tag: the first non-tag character, or the text length
        // when the tag runs to the end.
        for (int i = start + 1; i < textLength; i++) {
            final char characterAlpha = text.charAt(i);
            if (Character.isLetterOrDigit(characterAlpha) || hashTagChars.contains(characterAlpha)) {
                continue;
            } else {
                return i;
            }
        }
        return textLength;
    }

    private void applySpan(int start, int end) {
        final Spannable spannable = (Spannable) this.textView.getText();

        Object span;
        // HashTagSpan is only created when a listener exists, which is why onSpanClicked can call
        // the listener without a null check.
        if(listener != null) {
            span = new HashTagSpan(color, this);
        } else {
            span = new ForegroundColorSpan(color);
        }

        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    @Override
    public void onSpanClicked(final String text) {
        listener.onHashTagClicked(text);
    }

}
