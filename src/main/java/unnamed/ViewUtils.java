/*
 * Null-tolerant measurements of a view's size, edges, padding and margins that respect layout
 * direction; a null view yields 0 everywhere except in isRtl.
 */
package unnamed;

import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

    public static int getMeasuredWidth(View v) {
        return v == null ? 0 : v.getMeasuredWidth();
    }

    public static int getWidth(View v) {
        return v == null ? 0 : v.getWidth();
    }

    public static int getWidthWithMargins(View v) {
        return getWidth(v) + getHorizontalMargin(v);
    }

    public static int getStartEdgeRaw(View v) {
        return getStartEdge(v, false);
    }

    public static int getStartEdge(View v, boolean skipPadding) {
        // Start is the right edge when isRtl is true and the left edge otherwise; skipPadding
        // moves it inward by the start padding. An LTR view with left 10 and padding 4 gives 14;
        // an RTL view with right 100 and padding 4 gives 96.
        return v == null ? 0 : isRtl(v) ? skipPadding ? v.getRight() - getPaddingStart(v) : v.getRight() : skipPadding ? v.getLeft() + getPaddingStart(v) : v.getLeft();
    }

    public static int getEndEdgeRaw(View v) {
        return getEndEdge(v, false);
    }

    public static int getEndEdge(View v, boolean skipPadding) {
        // Mirror of getStartEdge: the left edge in RTL and the right edge in LTR, moved inward by
        // the end padding when skipPadding is set.
        return v == null ? 0 : isRtl(v) ? skipPadding ? v.getLeft() + getPaddingEnd(v) : v.getLeft() : skipPadding ? v.getRight() - getPaddingEnd(v) : v.getRight();
    }

    public static int getPaddingStart(View v) {
        return v == null ? 0 : ViewCompat.getPaddingStart(v);
    }

    static int getPaddingEnd(View v) {
        return v == null ? 0 : ViewCompat.getPaddingEnd(v);
    }

    public static int getHorizontalPadding(View v) {
        // Raw left and right padding are used; their sum is the same in either direction.
        return v == null ? 0 : v.getPaddingLeft() + v.getPaddingRight();
    }

    public static int getMarginStart(View v) {
        // Layout params must be MarginLayoutParams or the cast throws ClassCastException; the same
        // holds for getMarginEnd and getHorizontalMargin.
        return v == null ? 0 : MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams)v.getLayoutParams());
    }

    public static int getMarginEnd(View v) {
        return v == null ? 0 : MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams)v.getLayoutParams());
    }

    public static int getHorizontalMargin(View v) {
        if (v == null) {
            return 0;
        } else {
            ViewGroup.MarginLayoutParams mLp = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
            return MarginLayoutParamsCompat.getMarginStart(mLp) + MarginLayoutParamsCompat.getMarginEnd(mLp);
        }
    }

    public static boolean isRtl(View v) {
        // There is no null guard here; getStartEdge and getEndEdge check for null before calling
        // it.
        return ViewCompat.getLayoutDirection(v) == 1;
    }
}
