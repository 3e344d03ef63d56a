// Stand-in for the legacy AdMob SDK (com.google.ads, not served by any registry).
package com.google.ads.mediation;

public interface MediationBannerAdapter<A, S> {
}
