package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Reads the listener, view and join point, in that order, from the array LuckyWheelClickF.onClick
 * stored. It calls invokeClick and returns null.
 */
public class LuckyWheelClickFClosure extends AroundClosure {

    public LuckyWheelClickFClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        Object target = state[0];
        final View view = (View) state[1];
        LuckyWheelClickF.invokeClick((LuckyWheelClickF) target, view, (JoinPoint) state[2]);
        return null;
    }
}
