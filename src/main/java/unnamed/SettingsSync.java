package unnamed;

import android.content.Context;

/**
 * One-time sync of the ad layer's settings on the first MediationHost.init; this build keeps no
 * settings outside MediationHost.prefs, so there is nothing to sync.
 */
class SettingsSync {

    static void sync(Context context) {
    }
}
