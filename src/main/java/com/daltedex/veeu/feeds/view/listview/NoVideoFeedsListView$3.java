/*
 * Click listener for NoVideoFeedsListView with two entry points. As a registry listener,
 * onItemClicked scrolls the list to the top when a network is available and otherwise shows a
 * no-connection toast. Its AdapterView onItemClick builds an AspectJ join point with boxed
 * position and id, then hands it and the arguments to the aspect's aroundItemClick through
 * NoVideoListItemClickAction. That action pairs with onItemClickBody, whose parameters follow the
 * same order.
 */
package com.daltedex.veeu.feeds.view.listview;

import android.view.View;
import android.widget.AdapterView;

import unnamed.AspectManager;
import unnamed.ItemClickRegistry;
import unnamed.NetworkUtils;
import unnamed.NoVideoListItemClickAction;
import unnamed.ToastUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import veeu.watch.funny.video.vlog.moment.R;

public class NoVideoFeedsListView$3 implements ItemClickRegistry.ItemClickListener {
    /**
     * Built once by the static initializer; it describes onItemClick with its four parameters and
     * is reused for each click.
     */
    private static JoinPoint.StaticPart itemClickStaticPart = null;
    final NoVideoFeedsListView listView;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NoVideoFeedsListView.java", NoVideoFeedsListView$3.class);
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.daltedex.veeu.feeds.view.listview.NoVideoFeedsListView$3",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 293);
    }

    NoVideoFeedsListView$3(NoVideoFeedsListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClicked() {
        // Offline, the list is not moved; the user only sees the toast.
        if (NetworkUtils.isNetworkAvailable(this.listView.getContext())) {
            this.listView.scrollToTop();
        } else {
            ToastUtils.showToast(this.listView.getContext(), this.listView.getContext().getString(R.string.no_internet_connection));
        }
    }

    // Item clicks need no handling of their own here.
    public static final void onItemClickBody(NoVideoFeedsListView$3 listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are boxed because join point arguments are passed as an Object array.
        JoinPoint joinPoint = Factory.makeJP(itemClickStaticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        AspectManager aspect = AspectManager.aspectOf();
        // The listener comes first, then the four click arguments, then the join point, matching
        // onItemClickBody's parameters.
        Object[] args = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
        aspect.aroundItemClick(new NoVideoListItemClickAction(args).linkClosureAndJoinPoint(69648));
    }
}
