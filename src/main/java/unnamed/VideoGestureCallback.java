package unnamed;

import android.view.MotionEvent;

/**
 * Gestures on a full-screen player: vertical drags on the left and right halves change brightness
 * and volume, horizontal drags seek.
 */
public interface VideoGestureCallback {
    /**
     * distanceX and distanceY are the deltas since the previous scroll event, as GestureDetector
     * reports them; event1 is the drag's down event.
     */
    void onBrightnessGesture(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY);

    void onVolumeGesture(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY);

    void onSeekGesture(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY);

    void onGestureDown(MotionEvent event);

    void onGestureTap(MotionEvent event);

    void onGestureEnd(MotionEvent event);
}
