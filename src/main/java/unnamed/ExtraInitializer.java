package unnamed;

import android.content.Context;

/**
 * Starts the ad layer's optional extra modules, handing them the usage sink. This build has no
 * extra module, so there is nothing to start.
 */
class ExtraInitializer {

    /**
     * Has no body, so calling it has no effect and both arguments are unused.
     */
    static void initialize(Context context, UsageSink usageSink) {
    }
}
