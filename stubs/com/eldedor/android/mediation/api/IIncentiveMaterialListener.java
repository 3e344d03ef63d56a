// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

public interface IIncentiveMaterialListener {
    void onRewarded(float amount, String currency);

    void onDismissed();
}
