/*
 * Deferred task that reports a load failure code to the controller's listener, if one is set.
 */
package unnamed;

class AdFailedCallbackRunnable implements Runnable {
    final AdViewController owner;
    final int errorCode;

    AdFailedCallbackRunnable(AdViewController owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // An exception from the listener is caught and logged, so it does not escape into the
        // thread running this task.
        try {
            if(this.owner.adLoadListener != null) {
                this.owner.adLoadListener.failedToReceiveAd(this.errorCode);
            }
        } catch (Throwable e) {
            this.owner.logger.logException("AppLovinAdView", "Exception while running app load  callback", e);
        }

    }
}
