package com.daltedex.business.func.hades;

import com.daltedex.business.bbase;

/**
 * Checks once per process that the mediation is ready when the Hades manager starts.
 */
final class HadesPriorityChecker {
    private static boolean sStarted;

    private HadesPriorityChecker() {
    }

    /**
     * Only the first call logs; sStarted is never reset, so every later call in the process
     * returns at once.
     */
    static void startCheck() {
        if (sStarted) {
            return;
        }
        sStarted = true;
        bbase.log("HadesPriorityChecker", "mediation ready: " + (bbase.hades().getMediationManager() != null));
    }
}
