// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

import android.view.View;

public interface IMaterialMediaView {
    View getView();

    void recycle();

    void setCorners(float radius, boolean lt, boolean rb, boolean rt, boolean lb);

    void setFitType(int fitType);

    void setEmbeddedMaterial(IEmbeddedMaterial material);

    View getAdChoiceView();

    void setMediaStyle(int mediaStyle);
}
