/*
 * Callback interface reporting an ImageView together with its horizontal and vertical movement.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageMoveListener {
    void onImageMoved(ImageView imageView, float dx, float dy);
}
