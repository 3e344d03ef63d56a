/*
 * ViewPager whose paging can be switched off. While setDisableScroll(true) is in effect, it
 * neither intercepts nor consumes touch events.
 */
package com.daltedex.veeu.main.docdetail.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VideoDetailViewPager extends ViewPager {
    private boolean scrollDisabled;

    public VideoDetailViewPager(@NonNull Context context) {
        super(context);
    }

    public VideoDetailViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableScroll(boolean scrollDisabled) {
        this.scrollDisabled = scrollDisabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollDisabled ? false : super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets the event go on to the child pages, so a swipe never turns into a
        // page change.
        return scrollDisabled ? false : super.onInterceptTouchEvent(ev);
    }
}
