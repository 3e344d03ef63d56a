package unnamed;

import java.io.File;

/**
 * Whether the device is rooted: 1 when an su binary is found in the usual places, else 0.
 */
public final class RootDetector {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    private RootDetector() {
    }

    /**
     * Only the existence of each path is checked. The first path that exists returns 1 at once.
     */
    public static int isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }
}
