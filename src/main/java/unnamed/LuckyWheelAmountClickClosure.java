package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Rebuilds the call from the stored array, where index 0 is the LuckyWheelAmountClick, 1 is the
 * view and 2 is the join point. It calls invokeClick and returns null.
 */
public class LuckyWheelAmountClickClosure extends AroundClosure {

    public LuckyWheelAmountClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        Object target = state[0];
        final View view = (View) state[1];
        LuckyWheelAmountClick.invokeClick((LuckyWheelAmountClick) target, view, (JoinPoint) state[2]);
        return null;
    }
}
