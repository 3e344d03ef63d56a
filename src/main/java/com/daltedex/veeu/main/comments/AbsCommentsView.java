package com.daltedex.veeu.main.comments;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the views that show a post's comments, in a page or in a sheet.
 */
public abstract class AbsCommentsView extends FrameLayout {
    /**
     * There is only a context constructor, so subclasses are built in code and cannot be inflated
     * from XML.
     */
    public AbsCommentsView(Context context) {
        super(context);
    }
}
