/*
 * Touch hook whose boolean result reports whether the implementer consumed the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public interface CommentsTouchListener {
    boolean onTouch(View v, MotionEvent event);
}
