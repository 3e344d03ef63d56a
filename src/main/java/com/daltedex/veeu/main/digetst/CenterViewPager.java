package com.daltedex.veeu.main.digetst;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager that keeps the current page in the middle so both neighbours peek in at the sides; pages
 * are narrower than the pager (see the adapter's page width).
 */
public class CenterViewPager extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public CenterViewPager(Context context) {
        super(context);
    }

    public CenterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shifts the pages by a sixth of the width: with pages of 0.8 of the rest, the current one is
     * then centred, and the left one shows in the padding.
     */
    public void refreshLayout() {
        // Without this, the neighbour drawn inside the left padding would be clipped.
        setClipToPadding(false);
        // Posted because getWidth() is 0 before layout. For example, width 600 gives padding 100,
        // and a page of 0.8 × 500 = 400 spans 100 to 500, centred on 300.
        post(() -> setPadding(getWidth() / 6, getPaddingTop(), 0, getPaddingBottom()));
    }
}
