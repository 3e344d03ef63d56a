/*
 * Closes whichever dialog the controller currently shows, clears its reference and tells the
 * display listener the ad was hidden.
 */
package unnamed;

import com.applovin.adview.AppLovinAdView;

class DismissAdRunnable implements Runnable {
    final AdViewController owner;

    DismissAdRunnable(AdViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(this.owner.expandedDialog != null || this.owner.overlayDialog != null) {
            DisplayedAd dismissedAd = null;
            // The expanded dialog takes priority. If both dialogs exist, only it is dismissed and
            // the overlay dialog stays open until a later run.
            if(this.owner.expandedDialog != null) {
                dismissedAd = this.owner.expandedDialog.getAd();
                this.owner.expandedDialog.dismiss();
                this.owner.expandedDialog = null;
            } else if(this.owner.overlayDialog != null) {
                dismissedAd = this.owner.overlayDialog.getAd();
                this.owner.overlayDialog.dismiss();
                this.owner.overlayDialog = null;
            }

            // Reached only when a dialog was dismissed, so each run sends at most one hidden
            // notice, carrying the ad that dialog showed.
            AdListenerHelper.notifyAdHidden(this.owner.displayListener, dismissedAd, (AppLovinAdView)this.owner.adView, this.owner.sdk);
        }

    }
}
