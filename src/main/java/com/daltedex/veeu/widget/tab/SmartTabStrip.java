package com.daltedex.veeu.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views inside a SmartTabLayout; draws the indicator under the selected tab and
 * slides it while the pager scrolls.
 */
public class SmartTabStrip extends LinearLayout {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorThickness;
    private int indicatorWidth;
    private int selectedPosition;
    private float selectionOffset;

    public SmartTabStrip(Context context, int indicatorColor) {
        super(context);
        // LinearLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        indicatorPaint.setColor(indicatorColor);
        // The indicator is 2 dp thick; at density 3 that is 6 px.
        indicatorThickness = (int) (2 * getResources().getDisplayMetrics().density);
    }

    /** A width above 0 draws a fixed-width indicator centred under the tab; 0 spans the tab. */
    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = getChildAt(selectedPosition);
        if (selected == null) {
            return;
        }
        float left = selected.getLeft();
        float right = selected.getRight();
        View next = getChildAt(selectedPosition + 1);
        // Example: tab at 0..100, next tab at 100..250 and offset 0.5 give 50..175; with an
        // indicator width of 40 the centre 112.5 yields 92.5..132.5.
        if (selectionOffset > 0f && next != null) {
            left += selectionOffset * (next.getLeft() - left);
            right += selectionOffset * (next.getRight() - right);
        }
        if (indicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2f;
            right = center + indicatorWidth / 2f;
        }
        canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
    }
}
