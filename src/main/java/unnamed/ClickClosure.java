package unnamed;

import android.view.View;

import com.daltedex.veeu.player.ImmersiveVideoPlayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries a click on the immersive player (player, view, join point) into the click aspect.
 */
public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Index order is player, view, join point; whoever builds the closure must pack them that
        // way.
        ImmersiveVideoPlayer.onClickBody((ImmersiveVideoPlayer) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
