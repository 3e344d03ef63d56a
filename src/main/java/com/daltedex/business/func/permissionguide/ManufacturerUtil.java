package com.daltedex.business.func.permissionguide;

import android.os.Build;

final class ManufacturerUtil {

    private ManufacturerUtil() {
    }

    /**
     * The device maker as the system reports it; PermissionHelper matches it exactly.
     */
    static String getManufactory() {
        // Returned unchanged, case included, so matches must use the exact string.
        return Build.MANUFACTURER;
    }
}
