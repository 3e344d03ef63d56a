/*
 * When the animation ends, this runs the superclass handling, resets the header to state 0 and
 * calls onHeaderReset on the optional headerStateListener.
 */
package com.daltedex.veeu.feeds.view.listview;

import android.animation.Animator;

class ListRefreshHeader$7 extends ListRefreshHeader.ScrollLockListener {
    final ListRefreshHeader header;

    ListRefreshHeader$7(ListRefreshHeader header, BaseLinearLayoutManager layoutManager) {
        header.super(layoutManager);
        this.header = header;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.header.setState(0);
        if (this.header.headerStateListener != null) {
            this.header.headerStateListener.onHeaderReset();
        }
    }
}
