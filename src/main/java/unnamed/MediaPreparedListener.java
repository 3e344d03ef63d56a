/*
 * Configures a prepared media player for the held view. It keeps a weak reference to the player,
 * sets the volume, records the duration, sizes and attaches the surface, and installs an error
 * listener. When az.d returns 0, a further fixed sequence of calls runs on the view.
 */
package unnamed;

import android.media.MediaPlayer;

import com.applovin.impl.adview.az;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
   final az adView;

   public MediaPreparedListener(az adView) {
      this.adView = adView;
   }

   @Override
   public void onPrepared(MediaPlayer player) {
      az.a(this.adView, new WeakReference(player));
      int volume;
      // setVolume uses a 0 to 1 scale, so true from az.b mutes the player and false plays at full
      // volume.
      if (az.b(this.adView)) {
         volume = 0;
      } else {
         volume = 1;
      }

      player.setVolume(volume, volume);
      int videoWidth = player.getVideoWidth();
      int videoHeight = player.getVideoHeight();
      // The duration is stored in whole seconds, truncated: 15900 ms stores 15.
      this.adView.i = (int)TimeUnit.MILLISECONDS.toSeconds(player.getDuration());
      this.adView.j.setVideoSize(videoWidth, videoHeight);
      player.setDisplay(this.adView.j.getHolder());
      // Errors after preparation go to PreparedErrorListener, which defers their handling to a
      // posted task.
      player.setOnErrorListener(new PreparedErrorListener(this));
      if(az.d(this.adView) == 0) {
         az.e(this.adView);
         az.f(this.adView);
         az.g(this.adView);
         az.h(this.adView);
         this.adView.d();
         az.i(this.adView);
      }
   }
}
