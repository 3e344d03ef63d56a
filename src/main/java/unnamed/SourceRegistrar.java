package unnamed;

import android.content.Context;

/**
 * Registers the host's extra material sources once the mediation is applied; this build has none
 * beyond those MediationHost.applyMediation creates.
 */
class SourceRegistrar {

    /**
     * Empty, so calling it registers nothing and changes nothing.
     */
    static void register(Context context) {
    }
}
