package com.daltedex.veeu.main.docdetail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout where a touch listener, if set, can consume events before the children see them.
 */
public class VideoDetailBottomLinearLayout extends LinearLayout {

    public VideoDetailBottomLinearLayout(Context context) {
        super(context);
    }

    public VideoDetailBottomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoDetailBottomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the touch listener returns true, the event is reported as handled and is never
        // dispatched to the children or to the layout's own onTouchEvent.
        if (touchListener != null && touchListener.onTouch(this, ev)) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    private OnTouchListener touchListener;

    /**
     * This overrides the usual View touch listener. The listener is stored here and asked before
     * dispatch, so the base listener slot stays unset.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }
}
