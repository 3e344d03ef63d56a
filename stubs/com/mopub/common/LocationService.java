// Stand-in for the MoPub SDK (not served by any registry): the SDK is not running, so it has no cached location to give.
package com.mopub.common;

import android.content.Context;
import android.location.Location;

public class LocationService {

    public static Location getLastKnownLocation(Context context, int precision, MoPub.LocationAwareness awareness) {
        return null;
    }
}
