// Stand-in for the mediation SDK (com.eldedor.android.mediation), not served by any registry: the log tag of a function config request, naming its function id.
package com.eldedor.android.mediation.sdk;

public class FunctionConfigRequestEvent {
    private final int functionId;

    public FunctionConfigRequestEvent(int functionId) {
        this.functionId = functionId;
    }

    @Override
    public String toString() {
        return "FunctionConfig[" + functionId + "]";
    }
}
