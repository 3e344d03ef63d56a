package unnamed;

import android.view.View;

import com.daltedex.veeu.player.VideoPlayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries a player click (player, view, join point) into the click aspect, which proceeds into
 * VideoPlayer.invokeUserClick.
 */
public class OnClickJoinPointWrapper extends AroundClosure {

    public OnClickJoinPointWrapper(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Casts follow the state order player, view, join point; another order fails with a
        // ClassCastException at click time.
        VideoPlayer.invokeUserClick((VideoPlayer) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
