/*
 * Holds the deferred body of a click for LevelUpNewUserDialogActivity$1: run ignores its
 * arguments, casts state slots 0 to 2 as listener, view and join point, and calls
 * handleKeepWatchingClick, returning null because the call yields nothing.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.dialog.activity.LevelUpNewUserDialogActivity$1;

public class LevelUpNewUserFirstClickClosure extends AroundClosure
{
    public LevelUpNewUserFirstClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        LevelUpNewUserDialogActivity$1.handleKeepWatchingClick((LevelUpNewUserDialogActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
