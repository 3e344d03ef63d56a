/*
 * Animation-end listener that returns the header to state 0 after the superclass handling runs,
 * then calls onHeaderReset on the state listener if one is set.
 */
package com.daltedex.veeu.feeds.view.gridview;

import android.animation.Animator;

class GridRefreshHeaderClosure7 extends GridRefreshHeader.LayoutLockListener {
    final GridRefreshHeader header;

    GridRefreshHeaderClosure7(GridRefreshHeader header, BaseGridLayoutManager recyclerView) {
        header.super(recyclerView);
        this.header = header;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        header.setState(0);
        if (header.stateListener != null) {
            header.stateListener.onHeaderReset();
        }
    }
}
