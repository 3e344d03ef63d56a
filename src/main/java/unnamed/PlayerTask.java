/*
 * Serves as an AspectJ around-closure whose run() unpacks the stored state array as player,
 * clicked view and join point, in that order, for ListVideoPlayer.handleClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.ListVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerTask extends AroundClosure
{

    public PlayerTask(Object args[])
    {
        super(args);
    }

    @Override
    public Object run(Object args[])
    {
        Object state[] = this.state;
        ListVideoPlayer.handleClick((ListVideoPlayer) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
