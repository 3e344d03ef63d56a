/*
 * Prepares the owner's overlay, then attaches it to the ad view and applies the current ad's
 * overlay settings.
 */
package unnamed;

class AddViewRunnable implements Runnable {
   final AdViewController owner;

   AddViewRunnable(AdViewController owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.prepareOverlay();
      // addView throws if the overlay already has a parent, so the parent check keeps a repeat run
      // from adding it twice.
      if(this.owner.adView != null && this.owner.overlayView != null && this.owner.overlayView.getParent() == null) {
         this.owner.adView.addView(this.owner.overlayView);
         AdViewController.applyOverlaySettings(this.owner.overlayView, this.owner.currentAd.getOverlaySettings());
      }

   }
}
