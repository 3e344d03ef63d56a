/*
 * Deferred task that hands a loaded ad to the controller's listener when one is set.
 */
package unnamed;

class AdReceivedCallbackRunnable implements Runnable {
    final AdViewController owner;
    final Ad ad;

    AdReceivedCallbackRunnable(AdViewController owner, Ad ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void run() {
        // A throwing listener is caught and only its message is logged, so a listener failure does
        // not propagate.
        try {
            if(this.owner.adLoadListener != null) {
                this.owner.adLoadListener.adReceived(this.ad);
            }
        } catch (Throwable e) {
            this.owner.logger.e("AppLovinSdk", "Exception while running ad load callback: " + e.getMessage());
        }

    }
}
