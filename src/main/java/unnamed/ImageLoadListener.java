/*
 * Callback interface that receives an ImageView when its image is ready.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageLoadListener {
    void onImageReady(ImageView imageView);
}
