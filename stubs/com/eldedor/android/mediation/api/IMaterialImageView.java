// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface IMaterialImageView {
    ImageView getView();

    void setCorners(float radius);

    void setCorners(float radius, boolean lt, boolean rt, boolean rb, boolean lb);

    void stopLoading();

    Bitmap getImageBitmap();

    void setImageBitmapChangeListener(ImageBitmapChangeListener listener);
}
