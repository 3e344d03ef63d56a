package unnamed;

import android.widget.SeekBar;

import com.daltedex.veeu.player.ImmersiveVideoPlayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the end of a seek on the immersive player (player, seek bar, join point) into the aspect.
 */
public class StopTrackingClosure extends AroundClosure {
    public StopTrackingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State is read by position as player, seek bar, join point. An array built in another
        // order fails these casts.
        ImmersiveVideoPlayer.onStopTrackingTouchBody((ImmersiveVideoPlayer) state[0], (SeekBar) state[1], (JoinPoint) state[2]);
        return null;
    }
}
