// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

import android.view.ViewGroup;

public interface IStripMaterial extends IMaterial {
    void addStrip(ViewGroup parent);
}
