package unnamed;

import android.view.View;

/**
 * Replays the claim click once the around-click advice proceeds.
 */
public class VeeuNewUserGiftFirstClickClosure extends Closure
{
    public VeeuNewUserGiftFirstClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // Slots are listener, view, join point, in the order the listener packs them.
        VeeuNewUserGiftFirstClickListener.handleClick((VeeuNewUserGiftFirstClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
