package unnamed;

import android.view.View;

import com.daltedex.veeu.player.ListVideoPlayer;

public class PlayerTask extends Closure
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
