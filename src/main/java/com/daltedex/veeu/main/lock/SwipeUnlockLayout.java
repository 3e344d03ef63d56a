package com.daltedex.veeu.main.lock;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an activity's content and lets it be swiped off from an enabled edge (the ViewDragHelper
 * edge flags, e.g. 8 for the bottom); past a third of the way the content slides out and the
 * activity finishes.
 */
public class SwipeUnlockLayout extends FrameLayout {

    public interface SwipeListener {
        /**
         * @param dir      the edge flag being swiped from
         * @param fraction 0 at rest, 1 when the content is fully off screen
         */
        void onSwipe(int dir, float fraction);

        /**
         * @param state one of the ViewDragHelper STATE_ values
         */
        void onSwipeState(int state);

        void onSwipeFinish();
    }

    /**
     * For example, on an 1800 px tall screen a release past 600 px finishes, and 600 or less
     * springs back.
     */
    private static final float FINISH_FRACTION = 1f / 3;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private SwipeListener swipeListener;
    /**
     * Only the bottom edge until setEdgeTrackingEnabled, which takes OR-ed edge flags.
     */
    private int edgeFlags = ViewDragHelper.EDGE_BOTTOM;
    private int edgeSize;
    private int trackingEdge;
    private float fraction;
    private boolean finishing;

    public SwipeUnlockLayout(Context context) {
        super(context);
        // 20 dp in pixels, rounded: at density 3 this is 60 px.
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void setEdgeTrackingEnabled(int flags) {
        edgeFlags = flags;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    /**
     * Moves the activity's window content into this layout.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is the window content. It is moved under this layout, which then
        // takes its place in the decor.
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    private int edgeAt(float x, float y) {
        // Checked in this order, so in a corner bottom wins, then top, left, right.
        if ((edgeFlags & ViewDragHelper.EDGE_BOTTOM) != 0 && y >= getHeight() - edgeSize) return ViewDragHelper.EDGE_BOTTOM;
        if ((edgeFlags & ViewDragHelper.EDGE_TOP) != 0 && y <= edgeSize) return ViewDragHelper.EDGE_TOP;
        if ((edgeFlags & ViewDragHelper.EDGE_LEFT) != 0 && x <= edgeSize) return ViewDragHelper.EDGE_LEFT;
        if ((edgeFlags & ViewDragHelper.EDGE_RIGHT) != 0 && x >= getWidth() - edgeSize) return ViewDragHelper.EDGE_RIGHT;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The edge is chosen on the down event only and kept for the whole gesture. While
            // finishing, no new drag can start.
            trackingEdge = finishing ? 0 : edgeAt(ev.getX(), ev.getY());
        }
        // Touches that begin away from an enabled edge pass through to the content.
        return trackingEdge != 0 && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // No edge was hit on the down event, so normal handling applies.
        if (trackingEdge == 0) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        // Drives the settle animation frame by frame after release.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private boolean vertical() {
        return trackingEdge == ViewDragHelper.EDGE_TOP || trackingEdge == ViewDragHelper.EDGE_BOTTOM;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the moved content can be dragged, and only in a gesture that started at an
            // edge.
            return child == content && trackingEdge != 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A zero range on the other axis keeps the drag to one axis.
            return vertical() ? 0 : getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return vertical() ? getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // From the left edge the content moves right within 0 to width, and from the right
            // edge left within -width to 0.
            if (trackingEdge == ViewDragHelper.EDGE_LEFT) return Math.max(0, Math.min(left, getWidth()));
            if (trackingEdge == ViewDragHelper.EDGE_RIGHT) return Math.min(0, Math.max(left, -getWidth()));
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // From the top edge the content moves down within 0 to height, and from the bottom
            // edge up within -height to 0.
            if (trackingEdge == ViewDragHelper.EDGE_TOP) return Math.max(0, Math.min(top, getHeight()));
            if (trackingEdge == ViewDragHelper.EDGE_BOTTOM) return Math.min(0, Math.max(top, -getHeight()));
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // For example, content 450 px up on an 1800 px tall layout gives 0.25.
            fraction = vertical() ? Math.abs((float) top) / getHeight() : Math.abs((float) left) / getWidth();
            if (swipeListener != null) {
                swipeListener.onSwipe(trackingEdge, fraction);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = 0;
            int top = 0;
            // Strictly greater, so a drag of exactly a third settles back.
            if (fraction > FINISH_FRACTION) {
                finishing = true;
                switch (trackingEdge) {
                    case ViewDragHelper.EDGE_BOTTOM: top = -getHeight(); break;
                    case ViewDragHelper.EDGE_TOP: top = getHeight(); break;
                    case ViewDragHelper.EDGE_LEFT: left = getWidth(); break;
                    // Covers the right edge: the content slides off to the left.
                    default: left = -getWidth(); break;
                }
            }
            // Below the threshold left and top stay 0, so the content springs back into place.
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (swipeListener != null) {
                swipeListener.onSwipeState(state);
            }
            // The activity finishes only after the slide-out has come to rest.
            if (state == ViewDragHelper.STATE_IDLE && finishing) {
                if (swipeListener != null) {
                    swipeListener.onSwipeFinish();
                }
                // Skips a second finish when the activity is already closing.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    // No exit animation, since the content is already off screen.
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }
}
