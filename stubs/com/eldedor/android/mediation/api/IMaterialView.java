// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

import android.view.View;

public interface IMaterialView {
    void setMaterialViewStyle(IMaterialViewStyle style);

    View getView();

    boolean setMaterial(IEmbeddedMaterial material, String impUrl);

    void setShimmerParam(IShimmerParam shimmerParam);

    void setRootViewCached(boolean isCached);
}
