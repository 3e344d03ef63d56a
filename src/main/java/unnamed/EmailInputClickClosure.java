/*
 * Holds the dialog, clicked View and JoinPoint stored by EmailInputDialog.onClick; run ignores its
 * own args and passes state slots 0, 1 and 2, cast in that order, to dispatchClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailInputClickClosure extends AroundClosure {
    public EmailInputClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        EmailInputDialog.dispatchClick((EmailInputDialog) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
