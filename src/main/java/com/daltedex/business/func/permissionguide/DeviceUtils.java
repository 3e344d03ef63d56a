package com.daltedex.business.func.permissionguide;

/**
 * Reads Android system properties (ROM names and versions).
 */
final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The property's value, or "" when it is unset or cannot be read.
     */
    static String getProperty(String key) {
        try {
            // Reached by reflection because SystemProperties is not in the public SDK; any
            // failure, a missing class included, yields "".
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object value = c.getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
