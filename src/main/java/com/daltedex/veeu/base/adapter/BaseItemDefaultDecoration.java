package com.daltedex.veeu.base.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the space of a dimen resource after every item of a list but the last.
 */
public class BaseItemDefaultDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public BaseItemDefaultDecoration(Resources res, @DimenRes int spaceRes) {
        space = res.getDimensionPixelSize(spaceRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right edge is set, so the gap appears between items laid out side by side. The
        // last position, itemCount - 1, gets no gap.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
