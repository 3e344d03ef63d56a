/*
 * Runnable that, when run, passes its held view to az.D and carries no other state.
 */
package unnamed;

import com.applovin.impl.adview.az;

public class AdViewDetachRunnable implements Runnable {
   final az adView;

   public AdViewDetachRunnable(az adView) {
      this.adView = adView;
   }

   @Override
   public void run() {
      az.D(this.adView);
   }
}
