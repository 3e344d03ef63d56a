// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

public interface IMaterialSettings {
    String getFunctionConfig(int pid);

    void setFunctionConfig(int pid, String config);

    String getBackupFunctionConfig(int pid);

    long getFunctionConfigUpdateTime(int pid);

    void setFunctionConfigUpdateTime(int pid, long time);

    long getFunctionConfigLastRequestTime(int pid);

    void setFunctionConfigLastRequestTime(int pid, long time);

    int getFunctionConfigRequestTimes(int pid);

    void setFunctionConfigRequestTimes(int pid, int times);

    long getFunctionConfigVersionTimestamp(int pid);

    void setFunctionConfigVersionTimestamp(int pid, long timestamp);

    long getFunctionConfigConfigTimestamp(int pid);

    void setFunctionConfigConfigTimestamp(int pid, long timestamp);

    long getFunctionConfigUpdateServerTimestamp(int pid);

    void setFunctionConfigUpdateServerTimestamp(int pid, long timestamp);

    int getLastVersionCode();

    int getCurrentVersionCode();
}
