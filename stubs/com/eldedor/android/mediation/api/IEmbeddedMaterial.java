// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

public interface IEmbeddedMaterial extends IMaterial {
    String getTitle();

    String getBannerUrl();

    boolean hasIcon();
}
