/*
 * Animation listener that inherits scroll locking from ScrollLockListener. When the animation ends
 * it puts the header in state 6 and shows the header's material bitmap as a full-width image in
 * the shared FloatingWindow singleton, with ListRefreshHeader$6$1 handling clicks on it. It then
 * schedules the header's refreshRunnable for 2000 ms later and tells the optional
 * headerStateListener that the banner is shown. Everything after setState depends on headerView
 * being non-null.
 */
package com.daltedex.veeu.feeds.view.listview;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.DisplayUtil;
import unnamed.FloatingWindow;

class ListRefreshHeader$6 extends ListRefreshHeader.ScrollLockListener {
    final ListRefreshHeader header;

    ListRefreshHeader$6(ListRefreshHeader header, BaseLinearLayoutManager layoutManager) {
        header.super(layoutManager);
        this.header = header;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.header.setState(6);
        if (this.header.headerView != null) {
            FloatingWindow.getInstance().setContext(this.header.headerView.getContext());
            ImageView textView = new ImageView(this.header.headerView.getContext());
            int defaultHeight = 0;
            // The height is the larger of the material height and the screen height: material 1200
            // on a 1920 screen gives 1920, and material 2400 gives 2400.
            if (this.header.materialHeight < DisplayUtil.getCachedDisplayMetrics().heightPixels) {
                defaultHeight = DisplayUtil.getCachedDisplayMetrics().heightPixels;
            } else {
                defaultHeight = this.header.materialHeight;
            }
            if (DisplayUtil.getCachedDisplayMetrics().heightPixels <= 1300) {
                // On screens 1300 pixels tall or less the height stays the larger of the material
                // height and the screen height.
                defaultHeight = Math.max(this.header.materialHeight, DisplayUtil.getCachedDisplayMetrics().heightPixels);
            }
            textView.setImageBitmap(this.header.materialBitmap);
            textView.setOnClickListener(new ListRefreshHeader$6$1(this));
            // Width always fills the screen; FIT_XY below stretches the bitmap to this box,
            // whatever its own size.
            textView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.getCachedDisplayMetrics().widthPixels, defaultHeight));
            textView.setScaleType(ImageView.ScaleType.FIT_XY);
            FloatingWindow.getInstance().setView(textView);
            FloatingWindow.getInstance().setWidth(DisplayUtil.getCachedDisplayMetrics().widthPixels);
            FloatingWindow.getInstance().setHeight(defaultHeight);
            FloatingWindow.getInstance().show(this.header.headerView.getContext());
            // The click listener removes this pending runnable, so after a click it does not fire
            // at this delay.
            this.header.headerView.postDelayed(this.header.refreshRunnable, 2000);
            if (this.header.headerStateListener != null) {
                this.header.headerStateListener.onRefreshBannerShown();
            }
        }
    }
}
