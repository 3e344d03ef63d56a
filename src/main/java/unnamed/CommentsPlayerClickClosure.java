/*
 * Adapts a comments-player click to an AspectJ around-closure, so running it replays the click
 * through the player's static handleClick with the captured player, view and join point.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.CommentsVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentsPlayerClickClosure extends AroundClosure {
    public CommentsPlayerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // the captured state is {player, view, join point}
        Object[] stateNew = this.state;
        // State comes from the array captured at construction, not from the argument given to run.
        CommentsVideoPlayer.handleClick((CommentsVideoPlayer)stateNew[0], (View)stateNew[1], (JoinPoint)stateNew[2]);
        return null;
    }
}
