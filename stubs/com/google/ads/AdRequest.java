// Stand-in for the legacy AdMob SDK (com.google.ads, not served by any registry).
package com.google.ads;

public class AdRequest {

    /**
     * Only NO_FILL exists in this stub. The legacy SDK's ErrorCode also has INVALID_REQUEST,
     * NETWORK_ERROR and INTERNAL_ERROR.
     */
    public enum ErrorCode {
        NO_FILL
    }
}
