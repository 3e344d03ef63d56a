package unnamed;

import android.view.View;

/**
 * Runs the wrapped click once the around-click advice proceeds; the state array is built by the
 * listener.
 */
public class ClickDispatchClosure extends Closure
{
    public ClickDispatchClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // Slot order is fixed: listener, clicked view, join point; a different order fails the
        // casts.
        LevelUpSecondClickListener.handleClick((LevelUpSecondClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
