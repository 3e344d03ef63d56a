package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks the listener, view and join point, in that order, from the array
 * LuckyWheelTextClick.onClick built. It calls invokeClick and returns null.
 */
public class LuckyWheelTextClickClosure extends AroundClosure {

    public LuckyWheelTextClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        Object target = state[0];
        final View view = (View) state[1];
        LuckyWheelTextClick.invokeClick((LuckyWheelTextClick) target, view, (JoinPoint) state[2]);
        return null;
    }
}
