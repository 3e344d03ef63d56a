/*
 * Delayed task run one second after a banner tap: calls the header's resetHeader with 0 and hides
 * the shared floating window.
 */
package com.daltedex.veeu.feeds.view.gridview;

import unnamed.FloatingWindow;

class GridRefreshHeader$6$1$1 implements Runnable {
    final GridRefreshHeader$6$1 parent;
    GridRefreshHeader$6$1$1(GridRefreshHeader$6$1 o) {
        parent = o;
    }

    @Override
    public void run() {
        parent.outer.header.resetHeader(0);
        FloatingWindow.getInstance().hide();
    }
}
