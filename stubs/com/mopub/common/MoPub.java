// Stand-in for the MoPub SDK (not served by any registry): only its location setting.
package com.mopub.common;

public class MoPub {

    /**
     * This stub has only NORMAL. MoPub also defines TRUNCATED and DISABLED.
     */
    public enum LocationAwareness {
        NORMAL
    }
}
