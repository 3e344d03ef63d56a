package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Reads the listener, view and join point, in that order, from the array LuckyWheelClickB.onClick
 * stored. It forwards them to invokeClick and returns null.
 */
public class LuckyWheelClickBClosure extends AroundClosure {

    public LuckyWheelClickBClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        Object target = state[0];
        final View view = (View) state[1];
        LuckyWheelClickB.invokeClick((LuckyWheelClickB) target, view, (JoinPoint) state[2]);
        return null;
    }
}
