package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sorts the touches on a player view into the gestures of VideoGestureCallback. The kind of a drag
 * is fixed by its first move.
 */
public class VideoGestureHandler extends GestureDetector.SimpleOnGestureListener {
    private static final int NONE = 0;
    private static final int SEEK = 1;
    private static final int BRIGHTNESS = 2;
    private static final int VOLUME = 3;
    private final View view;
    private VideoGestureCallback callback;
    private int scrollMode = NONE;

    public VideoGestureHandler(View view) {
        this.view = view;
    }

    public void setGestureCallback(VideoGestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Reset on every down so the next drag picks its kind afresh.
        scrollMode = NONE;
        if (callback != null) {
            callback.onGestureDown(e);
        }
        // True claims the touch stream; with false the later scroll and tap events would not
        // arrive.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (callback != null) {
            callback.onGestureTap(e);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e1 can be null when the down event was missed; such a drag is left unhandled.
        if (callback == null || e1 == null) {
            return false;
        }
        if (scrollMode == NONE) {
            // A tie counts as horizontal: a first move of 5 by 5 pixels seeks.
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                scrollMode = SEEK;
            } else {
                // The side comes from where the drag started, not where the finger is now.
                scrollMode = e1.getX() < view.getWidth() / 2f ? BRIGHTNESS : VOLUME;
            }
        }
        if (scrollMode == SEEK) {
            callback.onSeekGesture(e1, e2, distanceX, distanceY);
        } else if (scrollMode == BRIGHTNESS) {
            callback.onBrightnessGesture(e1, e2, distanceX, distanceY);
        } else {
            callback.onVolumeGesture(e1, e2, distanceX, distanceY);
        }
        return true;
    }
}
