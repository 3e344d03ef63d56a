package unnamed;

import android.widget.SeekBar;

import com.daltedex.veeu.player.VideoPlayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the end of a seek-bar drag (player, seek bar, join point) into the seek aspect, which
 * proceeds into VideoPlayer.onSeekStopAdvice.
 */
public class OnSeekStopJoinPointWrapper extends AroundClosure {

    public OnSeekStopJoinPointWrapper(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Casts follow the state order player, seek bar, join point; another order fails with a
        // ClassCastException when the drag ends.
        VideoPlayer.onSeekStopAdvice((VideoPlayer) state[0], (SeekBar) state[1], (JoinPoint) state[2]);
        return null;
    }
}
