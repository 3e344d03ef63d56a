/*
 * Callback contract for touch gestures on a view: touch start, scroll, fling, swipe, touch end and
 * cancel, each handed the raw MotionEvent objects and, where relevant, deltas or velocities.
 */
package unnamed;

import android.view.MotionEvent;

public interface VideoGestureListener {
    void onTouchStart(MotionEvent event);

    void onScroll(MotionEvent startEvent, MotionEvent ev, float dx, float dy);

    void onTouchEnd(MotionEvent event);

    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onTouchCancel(MotionEvent event);

    void onSwipe(MotionEvent event, MotionEvent event1, float deltaX, float deltaY);

}
