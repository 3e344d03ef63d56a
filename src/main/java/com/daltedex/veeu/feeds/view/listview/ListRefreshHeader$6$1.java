/*
 * Click listener for the banner image that ListRefreshHeader$6 shows in the floating window.
 * onClick does no work itself: it builds an AspectJ join point for the click and hands the
 * listener, the clicked view and that join point to the aspect's aroundClick. In handleClick the
 * header opens its operation URL and logs the click with the banner id and current time. Then, if
 * the header view exists, the pending refresh runnable is replaced by a one-second follow-up and
 * scrolling is re-enabled.
 */
package com.daltedex.veeu.feeds.view.listview;

import android.view.View;

import unnamed.AspectManager;
import unnamed.ListRefreshClickAction;
import unnamed.MonitorAssist;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ListRefreshHeader$6$1 implements View.OnClickListener {
    /**
     * Filled once by the static initializer, so every click reuses the same description of
     * onClick's signature.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final ListRefreshHeader$6 outer;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ListRefreshHeader.java", ListRefreshHeader$6$1.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.listview.ListRefreshHeader$6$1", "android.view.View",
                "v", "", "void"), 562);
    }

    ListRefreshHeader$6$1(ListRefreshHeader$6 outerInstance) {
        this.outer = outerInstance;
    }

    // Click handling run by the aspect around onClick.
    public static final void handleClick(ListRefreshHeader$6$1 listener, View view, JoinPoint joinPoint) {
        listener.outer.header.openOperationUrl(listener.outer.header.operationUrl);
        MonitorAssist.logClickEnterOperationPage(listener.outer.header.bannerId, System.currentTimeMillis());
        if (listener.outer.header.headerView != null) {
            // This cancels the 2000 ms refresh that ListRefreshHeader$6 posted when the banner
            // appeared, so only the 1000 ms follow-up below runs after a click.
            listener.outer.header.headerView.removeCallbacks(listener.outer.header.refreshRunnable);
            listener.outer.header.headerView.postDelayed(new ListRefreshHeader$6$1$1(listener), 1000L);
            if (listener.outer.header.layoutManager != null) {
                listener.outer.header.layoutManager.setScrollEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // onClick only wraps the call for the aspect; the actual work sits in handleClick, run
        // through the click action.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        AspectManager aspect = AspectManager.aspectOf();
        // The order of this array (listener, view, join point) matches handleClick's parameters.
        Object[] args = {this, view, joinPoint};
        aspect.aroundClick(new ListRefreshClickAction(args).linkClosureAndJoinPoint(69648));
    }
}
