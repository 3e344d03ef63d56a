/*
 * Holds the deferred body of a click for UpgradeDialogActivity$2: run ignores its arguments and
 * casts state slots 0 to 2 as listener, view and join point before calling handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.dialog.activity.UpgradeDialogActivity$2;

public class UpgradeSecondClickClosure extends AroundClosure
{
    public UpgradeSecondClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        UpgradeDialogActivity$2.handleClick((UpgradeDialogActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
