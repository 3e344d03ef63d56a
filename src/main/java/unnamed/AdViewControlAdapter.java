/*
 * Exposes AdViewControl over a held view by forwarding pauseAd to its p method and isAdReady to
 * its e method.
 */
package unnamed;

public class AdViewControlAdapter implements AdViewControl {
   final com.applovin.impl.adview.ck view;

   public AdViewControlAdapter(com.applovin.impl.adview.ck view) {
      this.view = view;
   }

   @Override
   public void pauseAd() {
      this.view.p();
   }

   @Override
   public boolean isAdReady() {
      return this.view.e();
   }
}
