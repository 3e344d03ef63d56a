/*
 * Media error listener that posts error handling to az.c of the prepared view as a
 * MediaErrorRunnable instead of acting inline.
 */
package unnamed;

import android.media.MediaPlayer;

import com.applovin.impl.adview.az;

class PreparedErrorListener implements MediaPlayer.OnErrorListener {
    final MediaPreparedListener preparedListener;

    PreparedErrorListener(MediaPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        az.c(this.preparedListener.adView).post(new MediaErrorRunnable(this, what, extra));
        // Returning true marks the error handled, so the player does not go on to call its
        // completion listener.
        return true;
    }
}
