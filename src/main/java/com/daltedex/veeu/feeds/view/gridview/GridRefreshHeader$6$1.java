/*
 * Click listener for the full-screen banner image placed in the floating window. onClick builds an
 * AspectJ join point for the click and passes this listener, the view and that join point to
 * AspectManager inside a GridRefreshClickAction. handleClick takes the same three values and does
 * the work against the owning header, reached through outer.header.
 */
package com.daltedex.veeu.feeds.view.gridview;

import android.view.View;

import unnamed.AspectManager;
import unnamed.GridRefreshClickAction;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MonitorAssist;

public class GridRefreshHeader$6$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer, so every click reuses the same static part.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final GridRefreshHeaderClosure6 outer;
    static {
        initJoinPoints();
    }
    private static final void initJoinPoints() {
        Factory jpFactory = new Factory("GridRefreshHeader.java", GridRefreshHeader$6$1.class);
        clickJoinPoint = jpFactory.makeSJP("method-execution", jpFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.gridview.GridRefreshHeader$6$1", "android.view.View", "v", "", "void"), 565);
    }

    GridRefreshHeader$6$1(GridRefreshHeaderClosure6 o) {
        outer = o;
    }

    /**
     * Passes the header's jumpUrl to its accessor and logs the click with the banner id and the
     * current time. All view work is skipped when the header has no view.
     */
    public static final void handleClick(GridRefreshHeader$6$1 outer, View v, JoinPoint jp) {
        GridRefreshHeader.access$13600(outer.outer.header, outer.outer.header.jumpUrl);
        MonitorAssist.logClickEnterOperationPage(outer.outer.header.bannerId, System.currentTimeMillis());
        if (outer.outer.header.headerView != null) {
            // Cancels the refresh-finished task that GridRefreshHeaderClosure6 posts 2 seconds
            // after showing the banner, so only the 1-second reset below closes it.
            outer.outer.header.headerView.removeCallbacks(outer.outer.header.refreshFinishedTask);
            outer.outer.header.headerView.postDelayed(new GridRefreshHeader$6$1$1(outer), 1000L);
            if (outer.outer.header.layoutManager != null) {
                outer.outer.header.layoutManager.setScrollEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectManager
                .getInstance()
                .execute(
                        new GridRefreshClickAction(new Object[]{this, v, jp}).linkClosureAndJoinPoint(
                                69648));
    }
}
