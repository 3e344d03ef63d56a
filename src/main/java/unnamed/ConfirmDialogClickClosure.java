/*
 * Unpacks the array that ConfirmDialogClick.onClick built (listener, view, join point) and
 * forwards it to invokeClick. run ignores its own parameters and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmDialogClickClosure extends AroundClosure {

    public ConfirmDialogClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        Object target = state[0];
        final View view = (View) state[1];
        ConfirmDialogClick.invokeClick((ConfirmDialogClick) target, view, (JoinPoint) state[2]);
        return null;
    }
}
