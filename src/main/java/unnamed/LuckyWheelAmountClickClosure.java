package unnamed;

import android.view.View;

/**
 * Closure that calls LuckyWheelAmountClick.invokeClick with its state.
 */
public class LuckyWheelAmountClickClosure extends Closure {

    public LuckyWheelAmountClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // State layout is [listener, view, join point]; the listener carries the amount.
        Object target = state[0];
        final View view = (View) state[1];
        LuckyWheelAmountClick.invokeClick((LuckyWheelAmountClick) target, view, (JoinPoint) state[2]);
        return null;
    }
}
