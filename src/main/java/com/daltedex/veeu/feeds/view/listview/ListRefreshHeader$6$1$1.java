package com.daltedex.veeu.feeds.view.listview;

import unnamed.FloatingWindow;

/**
 * Posted one second after a tap on the refresh banner; puts the header back to rest and hides the
 * banner.
 */
class ListRefreshHeader$6$1$1 implements Runnable {
    final ListRefreshHeader$6$1 parent;

    ListRefreshHeader$6$1$1(ListRefreshHeader$6$1 listener) {
        parent = listener;
    }

    @Override
    public void run() {
        // The header is reset before the shared FloatingWindow instance is hidden.
        parent.outer.header.resetHeader(0);
        FloatingWindow.getInstance().hide();
    }
}
