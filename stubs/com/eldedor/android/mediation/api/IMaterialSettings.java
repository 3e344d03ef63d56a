// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

public interface IMaterialSettings {
    long getFunctionConfigLastRequestTime(int pid);

    int getFunctionConfigRequestTimes(int pid);
}
