/*
 * Handles taps on the feeds grid: a registry click refreshes the grid when the network is
 * available, otherwise shows a no-connection toast. Grid item clicks are not handled here
 * directly; each is wrapped in an AspectJ join point and passed to the AspectManager's around
 * advice. The static join point part is built once in the static initializer and shared by all
 * instances.
 */
package com.daltedex.veeu.feeds.view.gridview;

import android.view.View;
import android.widget.AdapterView;

import unnamed.AspectManager;
import unnamed.FeedsGridItemClickAction;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NetworkUtil;
import unnamed.ToastUtil;
import unnamed.ItemClickRegistry;

import veeu.watch.funny.video.vlog.moment.R;

public class FeedsGridViewClosure4
        implements ItemClickRegistry.ItemClickListener {
    final FeedsGridView gridView;

    FeedsGridViewClosure4(FeedsGridView gridview) {
        gridView = gridview;

    }

    @Override
    public void onItemClicked() {
        // Connectivity is checked first so refreshIfIdle is only attempted when a request can
        // reach the network.
        if (NetworkUtil.isNetworkAvailable(gridView.getContext())) {
            gridView.refreshIfIdle();
            return;
        } else {
            ToastUtil.showToast(gridView.getContext(), gridView.getContext().getString(R
                    .string.no_internet_connection));
            return;
        }
    }

    private static JoinPoint.StaticPart joinPoint = null;


    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FeedsGridView.java", FeedsGridViewClosure4.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.daltedex.veeu.feeds.view.gridview.FeedsGridView$4", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 319);
    }

    public static final void onItemClickAdvice(FeedsGridViewClosure4 object, AdapterView adapterview, View view, int i, long l, JoinPoint joinpoint) {
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int
            position, final long id) {
        // Builds a per-call join point from the shared static part, boxing position and id so they
        // fit the Object array.
        JoinPoint joinpoint = Factory.makeJP(joinPoint, this, this, new Object[]{
                parent, view, Conversions.intObject(position), Conversions.longObject(id)});

        // The closure holds this instance, the four click arguments and the join point, in that
        // order, for the around advice.
        AspectManager.aspectOf().onItemClickAround((new FeedsGridItemClickAction(new Object[]{
                this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinpoint}).linkClosureAndJoinPoint
                (0x11010)));
    }

}
