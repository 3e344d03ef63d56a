// Stand-in for the mediation SDK's clock (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.utility;

public class TimeUtils2 {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
