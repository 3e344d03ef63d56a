/*
 * Callback interface that reports an image's bounds as a RectF.
 */
package unnamed;

import android.graphics.RectF;

public interface BoundsListener {
    void onBoundsChanged(RectF imageBounds);
}
