/*
 * A LinearLayoutManager, vertical by default, that lets callers turn vertical scrolling off. It
 * also prefetches up to prefetchCount extra positions past the trailing edge when scrolling
 * forward. Layout IndexOutOfBoundsException is reported rather than thrown.
 */
package com.daltedex.veeu.feeds.view.listview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.ErrorReporter;

public class BaseLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;
    private OrientationHelper orientationHelper;
    private int prefetchCount = 0;

    public BaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initOrientationHelper();
    }

    public BaseLinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    private void initOrientationHelper() {
        // Built once from the orientation given at construction.
        orientationHelper = OrientationHelper.createOrientationHelper(this, getOrientation());
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry layoutPrefetchRegistry) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        int delta = (getOrientation() == HORIZONTAL) ? dx : dy;
        // With no children there is no edge child to measure from.
        if (getChildCount() == 0 || delta == 0) {
            // can't support this scroller with no child views
            return;
        }

        final int layoutDirection = delta > 0 ? 1 : -1;
        final View referenceChild = getEdgeChild(layoutDirection);

        // The position just past the edge child, which the framework's own prefetch covers. Extra
        // positions start after it.
        final int previousPosition = getPosition(referenceChild) + layoutDirection;

        if (layoutDirection == 1) {
            // collecting views to prefetch just below/after
            int scrolledPx = orientationHelper.getDecoratedEnd(referenceChild)
                - orientationHelper.getEndAfterPadding();
            // For a last child at position 10 and prefetchCount 3, previousPosition is 11 and
            // positions 12, 13 and 14 are added.
            for (int position = previousPosition + 1;
                 position < (previousPosition + prefetchCount) + 1; position++) {
                if (position >= 0 && position < state.getItemCount()) {
                    // The distance is how far the last child extends past the end padding, clamped
                    // at 0.
                    layoutPrefetchRegistry.addPosition(position, Math.max(0, scrolledPx));
                }
            }
        }
    }

    private View getEdgeChild(int layoutDirection) {
        // The first child for backward scrolling, the last child otherwise.
        return getChildAt(layoutDirection == -1 ? 0 : getChildCount() - 1);
    }


    public void setScrollEnabled(boolean isScrollEnabled) {
        this.scrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both the flag and the base class to allow it.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.report(e);
        }
    }
}
