/*
 * Video error listener that defers handling by posting a VideoErrorRunnable with both codes.
 * Returning true stops the player from also reporting completion.
 */
package unnamed;

import android.media.MediaPlayer;

import com.applovin.impl.adview.az;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
   final az adView;

   public VideoErrorListener(az adView) {
      this.adView = adView;
   }

   @Override
   public boolean onError(MediaPlayer player, int what, int extra) {
      az.c(this.adView).post(new VideoErrorRunnable(this, what, extra));
      return true;
   }
}
