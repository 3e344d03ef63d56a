// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

public enum StripSize {
    STRIP_320x50,
    STRIP_300x250
}
