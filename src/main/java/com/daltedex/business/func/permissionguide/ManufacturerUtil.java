package com.daltedex.business.func.permissionguide;

import android.os.Build;

import java.util.Locale;

final class ManufacturerUtil {

    private ManufacturerUtil() {
    }

    /**
     * The device maker in lower case, as the permission guides are keyed ("xiaomi", "huawei"...).
     */
    static String getManufactory() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
    }
}
