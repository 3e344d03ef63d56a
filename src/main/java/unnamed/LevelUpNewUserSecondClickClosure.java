/*
 * Holds the deferred body of a click for LevelUpNewUserDialogActivity$2: run ignores its
 * arguments, casts state slots 0 to 2 as listener, view and join point, and calls
 * handleCloseClick, returning null because the call yields nothing.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.dialog.activity.LevelUpNewUserDialogActivity$2;

public class LevelUpNewUserSecondClickClosure extends AroundClosure
{
    public LevelUpNewUserSecondClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        LevelUpNewUserDialogActivity$2.handleCloseClick((LevelUpNewUserDialogActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
