package com.daltedex.veeu.feeds.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager whose pages can also be dragged up or down; released past a quarter of its height
 * the drag finishes (the screen usually closes), otherwise the pager springs back. A handler can
 * keep a vertical gesture for the page itself, e.g. a zoomed photo.
 */
public class FlingOutViewPager extends ViewPager {
    /**
     * The state values passed to PositionListener.onPositionChanged.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;

    public enum MoveDirection {
        NONE, DOWN_TO_UP, UP_TO_DOWN
    }

    public interface PositionListener {
        void onPositionChanged(int state, int scrollX, float dragFraction, float yOffset, float extraOffset);

        void onDragFinished();
    }

    /** Returns true to leave the gesture in that direction to the page. */
    public interface DisallowInterruptHandler {
        boolean disallowInterrupt(MoveDirection direction);
    }

    private final int touchSlop;
    private PositionListener positionListener;
    private DisallowInterruptHandler disallowInterruptHandler;
    private float downX;
    private float downY;
    private boolean dragging;

    public FlingOutViewPager(Context context) {
        this(context, null);
    }

    public FlingOutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPositionListener(PositionListener listener) {
        positionListener = listener;
    }

    public void setDisallowInterruptHandler(DisallowInterruptHandler handler) {
        disallowInterruptHandler = handler;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates, so the offset does not shift with the translationY this view
            // sets on itself.
            downX = ev.getRawX();
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getPointerCount() == 1) {
            float dy = ev.getRawY() - downY;
            // Needs more than the touch slop vertically and more vertical than horizontal travel;
            // anything else goes to normal paging.
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getRawX() - downX)) {
                // A negative dy means the finger moved up.
                MoveDirection direction = dy < 0 ? MoveDirection.DOWN_TO_UP : MoveDirection.UP_TO_DOWN;
                if (disallowInterruptHandler == null || !disallowInterruptHandler.disallowInterrupt(direction)) {
                    dragging = true;
                    // Taking the gesture here sends the rest of its events to onTouchEvent.
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        // The offset from the down point, positive downward.
        float yOffset = ev.getRawY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(yOffset);
                notifyPosition(STATE_DRAGGING, yOffset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The threshold is a quarter of the height: on a 2000 px pager more than 500 px.
                // Without a listener it always springs back. On finish the translation is left for
                // the listener.
                if (Math.abs(yOffset) > getHeight() / 4f && positionListener != null) {
                    positionListener.onDragFinished();
                } else {
                    setTranslationY(0);
                    notifyPosition(STATE_IDLE, 0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void notifyPosition(int state, float yOffset) {
        if (positionListener != null) {
            // Clamped to 0..1, e.g. 300 px on a 1200 px pager gives 0.25; zero height gives 0
            // instead of NaN. extraOffset is always 0.
            float fraction = getHeight() > 0 ? Math.min(1f, Math.abs(yOffset) / getHeight()) : 0f;
            positionListener.onPositionChanged(state, getScrollX(), fraction, yOffset, 0);
        }
    }
}
