// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

import android.graphics.Bitmap;
import android.view.View;

public interface IBlurImageView {
    void setBlurImage(Bitmap bitmap);

    View getView();

    void recycleBitmap();
}
