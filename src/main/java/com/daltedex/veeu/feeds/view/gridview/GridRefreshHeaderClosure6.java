/*
 * Animation-end handler that moves the header to state 6 and shows its banner bitmap as a
 * full-width floating window. It then schedules the header's refresh-finished task and notifies
 * the state listener. Tapping the banner is handled by GridRefreshHeader$6$1.
 */
package com.daltedex.veeu.feeds.view.gridview;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.DisplayUtil;
import unnamed.FloatingWindow;

class GridRefreshHeaderClosure6 extends GridRefreshHeader.LayoutLockListener {
    final GridRefreshHeader header;
    GridRefreshHeaderClosure6(GridRefreshHeader header, BaseGridLayoutManager recyclerView) {
        header.super(recyclerView);
        this.header = header;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        header.setState(6);
        // With no header view the state still changes, but nothing is shown and
        // onRefreshBannerShown is not called.
        if (header.headerView != null) {

            FloatingWindow.getInstance().setContext(header.headerView.getContext());

            ImageView imageView = new ImageView(header.headerView.getContext());
            int height = header.bannerHeight;

            // Both steps leave height as the larger of bannerHeight and the screen height: a
            // 1000-px banner on a 1920-px screen gets 1920, and a 2400-px banner gets 2400.
            if (header.bannerHeight < DisplayUtil.getCachedDisplayMetrics().heightPixels) {
                height = DisplayUtil.getCachedDisplayMetrics().heightPixels;
            }
            // configure the banner image size
            if (DisplayUtil.getCachedDisplayMetrics().heightPixels <= 1300) {
                height = Math.max(header.bannerHeight, DisplayUtil.getCachedDisplayMetrics().heightPixels);
            }
            imageView.setImageBitmap(header.bannerBitmap);
            imageView.setOnClickListener(new GridRefreshHeader$6$1(this));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.getCachedDisplayMetrics().widthPixels, height));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            FloatingWindow.getInstance().setView(imageView);
            FloatingWindow.getInstance().setWidth(DisplayUtil.getCachedDisplayMetrics().widthPixels);
            FloatingWindow.getInstance().setHeight(height);
            FloatingWindow.getInstance().show(header.headerView.getContext());

            // Ends the banner after 2 seconds unless a tap cancels this task first.
            header.headerView.postDelayed(header.refreshFinishedTask, 2000L);

            if (header.stateListener != null){
                header.stateListener.onRefreshBannerShown();
            }
        }
    }
}
