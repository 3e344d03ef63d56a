package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.RawRes;

/**
 * Plays a bundled notification sound once; 0 (no raw resource) plays nothing.
 */
public class SoundPlayer {

    public static void play(Context context, @RawRes int rawRes) {
        if (rawRes == 0) {
            return;
        }
        // create returns null when the sound cannot be prepared. The application context keeps the
        // player from holding the caller's activity.
        MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), rawRes);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
