/*
 * Deferred task that delivers a loaded ad to the load manager's listener, skipping delivery when
 * no listener is set.
 */
package unnamed;

class AdReceivedRunnable implements Runnable {
    final AdLoadManager owner;
    final Ad ad;

    AdReceivedRunnable(AdLoadManager owner, Ad ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void run() {
        if(this.owner.loadListener != null) {
            this.owner.loadListener.adReceived(this.ad);
        }
    }
}
