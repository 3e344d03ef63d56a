/*
 * Callback interface reporting a View together with its horizontal and vertical movement.
 */
package unnamed;

import android.view.View;

public interface ViewMoveListener {
    void onViewMoved(View view, float dx, float dy);
}
