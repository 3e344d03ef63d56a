package com.daltedex.veeu.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that can fold to its first lines, ending in "...", and unfold to the whole text. Fold
 * after layout (e.g. in post), since it measures the text against the view's width.
 */
public class FoldTextView extends TextView {
    private static final int FOLD_LINES = 3;
    private static final String ELLIPSIS = "...";
    // No initialiser: TextView's constructor already sets the text through setText.
    private CharSequence fullText;
    private boolean folded;
    private boolean settingFolded;

    public FoldTextView(Context context) {
        super(context);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text set by fold or unfold must not replace fullText, or folding again would cut text
        // that is already cut.
        if (!settingFolded) {
            fullText = text == null ? "" : text;
            folded = false;
        }
        super.setText(text, type);
    }

    /** True when the whole text takes more lines than the folded form shows. */
    public boolean canFold() {
        Layout layout = measure(fullText);
        return layout != null && layout.getLineCount() > FOLD_LINES;
    }

    /**
     * Without a width (before layout), or with three lines or fewer, this unfolds instead.
     */
    public void fold() {
        Layout layout = measure(fullText);
        if (layout == null || layout.getLineCount() <= FOLD_LINES) {
            unfold();
            return;
        }
        // Example: if the third line ends at offset 120, the cut starts at 117 and moves back past
        // trailing spaces, so the three dots fit on that line.
        int end = layout.getLineEnd(FOLD_LINES - 1);
        end = Math.max(0, end - ELLIPSIS.length());
        while (end > 0 && Character.isWhitespace(fullText.charAt(end - 1))) {
            end--;
        }
        settingFolded = true;
        setText(new SpannableStringBuilder(fullText, 0, end).append(ELLIPSIS));
        settingFolded = false;
        folded = true;
    }

    public void unfold() {
        settingFolded = true;
        setText(fullText);
        settingFolded = false;
        folded = false;
    }

    public void expand() {
        unfold();
    }

    public boolean isFolded() {
        return folded;
    }

    public boolean isUnfolded() {
        return !folded;
    }

    private Layout measure(CharSequence text) {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // A width of zero means the view is not laid out yet; null tells callers not to fold.
        if (width <= 0) {
            return null;
        }
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
