package unnamed;

import android.widget.SeekBar;

import com.daltedex.veeu.player.DetailPageVideoPlayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the end of a seek on the detail page player (player, seek bar, join point) into the
 * aspect.
 */
public class StopTrackingTouchClosure extends AroundClosure {
    public StopTrackingTouchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State is read by position as detail page player, seek bar, join point. An array built in
        // another order fails these casts.
        DetailPageVideoPlayer.afterSeekStop((DetailPageVideoPlayer) state[0], (SeekBar) state[1], (JoinPoint) state[2]);
        return null;
    }
}
