/*
 * Turns raw touch events into scroll, pinch-scale and fling calls on a GestureListener.
 * onTouchEvent feeds every event first to a ScaleGestureDetector, whose callback forwards finite
 * scale factors with their focus point, and then to handleTouch, which follows a single active
 * pointer. Movement counts as a drag only once its distance from the last recorded position
 * reaches the system touch slop; after that, each move reports its delta and is added to a
 * VelocityTracker. On lift after a drag, a fast enough velocity is reported as a fling with
 * negated velocities. The active pointer index is recomputed after each event, so getEventX and
 * getEventY read that pointer.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class TouchGestureTracker {

    private final ScaleGestureDetector scaleDetector;
    private final float touchSlop;
    private final float minFlingVelocity;
    private GestureListener listener;

    private float lastX;
    private float lastY;

    /**
     * -1 means no active pointer; activePointerIndex is that pointer's index within the current
     * event and is recomputed at the end of handleTouch.
     */
    private int activePointerId = -1;
    private int activePointerIndex = 0;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    TouchGestureTracker(Context context, GestureListener l) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both values come scaled for the screen density, in pixels and in pixels per second.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

        listener = l;

        final ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // Returning false leaves the detector to keep accumulating movement until a usable
                // factor arrives.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;

                listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Accepting every begin lets the detector go on to deliver onScale calls.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }

        };

        scaleDetector = new ScaleGestureDetector(context, mScaleListener);

    }

    private float getEventX(MotionEvent ev) {
        float eventX;
        try {
            // The stored index can be stale or -1 for this event, in which case getX may throw and
            // the first pointer's x is used instead; getEventY does the same for y.
            eventX = ev.getX(activePointerIndex);
        } catch (Exception e) {
            eventX = ev.getX();
        }
        return eventX;
    }

    private float getEventY(MotionEvent ev) {
        float eventY;
        try {
            eventY = ev.getY(activePointerIndex);
        } catch (Exception e) {
            eventY = ev.getY();
        }
        return eventY;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * An IllegalArgumentException from either the detector or the handler is swallowed, and the
     * event is still reported as consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        try {
            scaleDetector.onTouchEvent(event);
            return handleTouch(event);
        } catch (IllegalArgumentException ex) {
            return true;
        }
    }
    private boolean handleTouch(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);

                // A fresh tracker is obtained for each gesture; it is recycled and set to null on
                // ACTION_UP or ACTION_CANCEL.
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                }

                lastX = getEventX(event);
                lastY = getEventY(event);
                dragging = false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:

                final float x = getEventX(event);
                final float y = getEventY(event);
                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!dragging) {
                    // lastX and lastY stay at the down point until dragging starts, so the slop is
                    // measured from there: with a 16px slop, a move of (10, 12) is about 15.6 and
                    // is not a drag, while (12, 12) is about 17, starts a drag and reports that
                    // whole delta.
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    listener.onScroll(dx, dy);

                    lastX = x;
                    lastY = y;

                    // Apart from the down event, velocity samples come only from dragging moves.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }

                }
                break;

            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = -1;

                if (dragging && velocityTracker != null) {
                    lastX = getEventX(event);
                    lastY = getEventY(event);

                    velocityTracker.addMovement(event);
                    // Units of 1000 give velocity in pixels per second, matching minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity();
                    final float vY = velocityTracker.getYVelocity();

                    // The faster axis decides: with a minimum of 100, velocities (-250, 40)
                    // qualify and are reported as (250, -40).
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }

                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = event.getActionIndex();
                final int pointerId = event.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // Hands tracking to the other of the first two pointers and resets the last
                    // position to it, so the next move delta does not jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }

        // With no active pointer, id 0 is looked up; findPointerIndex returns -1 when the id is
        // absent, and getEventX and getEventY then fall back to the first pointer.
        activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        // Every event is reported as consumed.
        return true;
    }
}
