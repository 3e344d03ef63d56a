// Stand-in for NetEase's network diagnosis service (no registry serves it): runs no diagnosis; it can only be cancelled.
package com.netease.LDNetDiagnoService;

public class LDNetDiagnoService {
    private boolean cancelled;

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
