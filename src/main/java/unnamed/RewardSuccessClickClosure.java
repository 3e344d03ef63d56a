package unnamed;

import android.view.View;

/**
 * Replays the reward success click once the advice proceeds.
 */
public class RewardSuccessClickClosure extends Closure
{
    public RewardSuccessClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // Slots are listener, view, join point, as packed by RewardSuccessClickListener.
        RewardSuccessClickListener.handleClick((RewardSuccessClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
