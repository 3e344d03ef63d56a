/*
 * Routes the result of a load for one zone back to its AdLoadManager. A received ad is first
 * recorded through onAdLoaded and then processed with the zone id. Failures go to onAdFailed.
 */
package unnamed;

class AdLoadForwarder implements AdLoadListener {
    final AdLoadManager owner;
    final String zoneId;

    AdLoadForwarder(AdLoadManager owner, String zoneId) {
        this.owner = owner;
        this.zoneId = zoneId;
    }

    @Override
    public void adReceived(Ad ad) {
        this.owner.onAdLoaded(ad);
        this.owner.processAd(ad, this.zoneId);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        AdLoadManager.onAdFailed(this.owner, errorCode);
    }
}
