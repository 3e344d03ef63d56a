/*
 * Holds the deferred body of a click for OperationDefaultDialogActivity$1: run ignores its
 * arguments, casts state slots 0 to 2 as listener, view and join point, and calls handleClick,
 * returning null because the call yields nothing.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.dialog.activity.OperationDefaultDialogActivity$1;

public class OperationDefaultFirstClickClosure extends AroundClosure
{
    public OperationDefaultFirstClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        OperationDefaultDialogActivity$1.handleClick((OperationDefaultDialogActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
