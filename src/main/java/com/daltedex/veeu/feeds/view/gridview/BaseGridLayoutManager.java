package com.daltedex.veeu.feeds.view.gridview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ErrorReporter;

/**
 * Grid layout manager that can stop vertical scrolling, extends prefetching past the edge child,
 * and reports index errors thrown during layout instead of letting them propagate.
 */
public class BaseGridLayoutManager extends GridLayoutManager {

    private OrientationHelper orientationHelper;
    private boolean scrollEnabled = true;
    // Number of extra positions past the edge child to prefetch
    private int spanCount = 0;

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context Current context, will be used to access resources.
     * @param spanCount The number of columns in the grid
     */
    public BaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        initOrientationHelper();
    }

    /**
     * @param context Current context, will be used to access resources.
     * @param spanCount The number of columns or rows in the grid
     * @param orientation Layout orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     * @param reverseLayout When set to true, layouts from end to start.
     */
    public BaseGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        initOrientationHelper();
    }

    public BaseGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initOrientationHelper();
    }

    private void initOrientationHelper() {
        // Built once from the orientation at construction time; it is not rebuilt if the
        // orientation changes later.
        orientationHelper = OrientationHelper.createOrientationHelper(this, getOrientation());
    }
    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView
            .State state, LayoutPrefetchRegistry layoutPrefetchRegistry) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        // Only the scroll component along the layout axis matters; for a vertical grid dx is
        // ignored.
        int delta = (getOrientation() == HORIZONTAL) ? dx : dy;
        if (getChildCount() == 0 || delta == 0) {
            // can't support this scroll, so don't bother prefetching
            return;
        }
        final int direction = delta > 0 ? 1 : -1;
        View edgeChild;
        edgeChild = getEdgeChild(direction);
        // The position just beyond the edge child in the scroll direction, for example last
        // visible 20 gives 21 when scrolling forward.
        final int targetPos = getPosition(edgeChild) + direction;
        int distanceToItem;
        if (direction == 1) {
            // How far the edge child sticks out past the end padding; it can be negative, so it is
            // clamped to 0 when registered.
            distanceToItem = orientationHelper.getDecoratedEnd(edgeChild) - orientationHelper
                    .getEndAfterPadding();
            // Starts one past targetPos and covers spanCount positions, for example targetPos 21
            // and spanCount 3 gives 22, 23, 24. Only forward scrolls get these extra positions.
            for (int i = targetPos + 1; i < spanCount + targetPos + 1; i++) {
                // Skips positions outside the adapter range so none are registered past the last
                // item.
                if (i < 0 || i >= state.getItemCount())
                    continue;
                layoutPrefetchRegistry.addPosition(i, Math.max(0, distanceToItem));
            }
        }


    }

    private View getEdgeChild(int direction) {

        // Index 0 is the first laid-out child for backward scrolls; any other direction takes the
        // last child.
        return getChildAt(direction == -1 ? 0 : getChildCount() - 1);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag can only turn scrolling off; it never allows scrolling the base class would
        // refuse.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is reported and layout for this pass is abandoned instead of crashing.
            ErrorReporter.report(e);
        }
    }

}
