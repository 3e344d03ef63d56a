/*
 * Deferred task that passes a failure code to the load manager's listener. With no listener set it
 * does nothing, and listener exceptions are not caught here.
 */
package unnamed;

class AdFailedRunnable implements Runnable {
    final AdLoadManager owner;
    final int errorCode;

    AdFailedRunnable(AdLoadManager owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if(this.owner.loadListener != null) {
            this.owner.loadListener.failedToReceiveAd(this.errorCode);
        }
    }
}
