/*
 * Adjusts how an AppBarLayout reacts to nested flings. onNestedPreScroll records whether the last
 * pre-scroll moved down. onNestedFling flips the fling velocity's sign when it disagrees with that
 * direction. For an upward fling on a RecyclerView, it marks the fling as consumed only when the
 * first visible row's adapter position is above 3, then passes everything to the default behavior.
 */
package com.daltedex.veeu.main.comments;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehaviour extends AppBarLayout.Behavior {
    private boolean scrollingDown;

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final float velocityX, final float velocityY, final boolean consumed) {
        return this.handleNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final int dx, final int dy, final int[] consumed) {
        this.handleNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    public FlingBehaviour() {
    }

    public FlingBehaviour(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean handleNestedFling(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final float velocityX, final float velocityY, final boolean consumed) {
        float newVelocityY = velocityY;
        // For example, a velocityY of 1200 after an upward pre-scroll, with scrollingDown false,
        // becomes -1200. A velocity of 0 is never flipped.
        if ((velocityY > 0 && !this.scrollingDown) || (velocityY < 0 && this.scrollingDown)) {
            newVelocityY = velocityY * -1;
        }
        boolean newConsumed = consumed;
        if (target instanceof RecyclerView && newVelocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            // getChildAt(0) is the first attached child. At position 5 the fling counts as
            // consumed, and at position 2 it does not.
            final int firstViewPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            newConsumed = (firstViewPosition > 3);
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, newVelocityY, newConsumed);
    }

    public void handleNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final int dx, final int dy, final int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        this.scrollingDown = dy > 0;
    }
}
