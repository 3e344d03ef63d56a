// Stand-in for the AdMob SDK (play-services-ads, not served here).
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
