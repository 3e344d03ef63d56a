// Stand-in for Play services' advertising id client (play-services-ads-identifier, not served here): no advertising id service is running, so there is no id to give.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {

    /**
     * This stub always gives null. Play services instead returns an Info or throws, for example
     * when it is not available.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static final class Info {

        public String getId() {
            return null;
        }
    }
}
