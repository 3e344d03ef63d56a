/*
 * Playback completion listener that hands its held view to az.j when the media player finishes.
 */
package unnamed;

import android.media.MediaPlayer;

import com.applovin.impl.adview.az;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
   final az adView;

   public CompletionListener(az adView) {
      this.adView = adView;
   }

   @Override
   public void onCompletion(MediaPlayer player) {
      az.j(this.adView);
   }
}
