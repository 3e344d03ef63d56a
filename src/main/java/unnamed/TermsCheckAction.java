/*
 * An AspectJ around-closure that unpacks listener, button, checked flag and join point from its
 * state array. It unboxes the flag with Conversions.booleanValue before calling
 * TermsCheckListener.handleCheckedChanged.
 */
package unnamed;

import android.widget.CompoundButton;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TermsCheckAction extends AroundClosure {
    public TermsCheckAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TermsCheckListener.handleCheckedChanged((TermsCheckListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
