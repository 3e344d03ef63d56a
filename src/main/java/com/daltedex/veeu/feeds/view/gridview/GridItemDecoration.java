package com.daltedex.veeu.feeds.view.gridview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * RecyclerView ItemDecoration that puts half the horizontal spacing on both
 * sides of each grid item and the vertical spacing below it.
 */

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacingDp;
    private int verticalSpacingDp;
    private int horizontalSpacingPx = -1;
    private int verticalSpacingPx = -1;
    private int horizontalOffset;

    /**
     * @param horizontalSpacing Horizontal spacing in DP.
     * @param verticalSpacing   Vertical spacing in DP.
     */
    public GridItemDecoration(int horizontalSpacing, int verticalSpacing) {
        horizontalSpacingDp = horizontalSpacing;
        verticalSpacingDp = verticalSpacing;

    }

    /**
     * Sets the item offsets.
     *
     * @param outRect The offsets to be set.
     * @param view    ItemView to set the offsets.
     * @param parent  RecyclerView to set the offsets on.
     * @param state   Gets the current state of RecyclerView.
     */
    @Override

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null || !(parent.getLayoutManager() instanceof
                GridLayoutManager)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        // Computed but not used by the offsets below.
        int position = parent.getChildAdapterPosition(view) - 1;
        // Pixel sizes are worked out on the first call and cached; -1 marks them as not yet
        // computed.
        if (horizontalSpacingPx < 0 || verticalSpacingPx < 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            parent.getDisplay().getMetrics(metrics);
            horizontalSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    horizontalSpacingDp, metrics);
            verticalSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    verticalSpacingDp, metrics);
            // Each side gets half the gap, so two neighbouring items add up to the full spacing;
            // integer division drops an odd pixel, for example 9px gives 4 on each side.
            horizontalOffset = horizontalSpacingPx / 2;
        }

        // No top offset; the vertical gap comes only from each item's bottom.
        outRect.top = 0;
        outRect.left = horizontalOffset;
        outRect.right = horizontalOffset;
        outRect.bottom = verticalSpacingPx;
    }
}
