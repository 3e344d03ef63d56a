package com.daltedex.veeu.main.me;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of the given width (px) between the cells of a grid, painted in the given colour.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap width in px. The same value sets the offsets and the size of the painted strips.
     */
    private final int spacing;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int spacing, int color) {
        this.spacing = spacing;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound report a negative position. They get no offsets.
        if (position < 0) {
            return;
        }
        // Assumes every item takes exactly one span.
        int column = position % spanCount;
        // Each cell gives up the same total width, so the columns stay equally wide.
        outRect.left = column * spacing / spanCount;
        // With spacing 12 and 3 spans, the columns get left/right offsets of 0/8, 4/4 and 8/0.
        // Each cell gives up 8.
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Strip under the child, reaching one gap past its right edge so the corner where gaps
            // cross is filled.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + spacing, child.getBottom() + spacing, paint);
            // Strip right of the child, as tall as the child.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + spacing, child.getBottom(), paint);
        }
    }
}
