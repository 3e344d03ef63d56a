package unnamed;

import android.view.View;

/**
 * Closure that calls LuckyWheelClickC.invokeClick with its state.
 */
public class LuckyWheelClickCClosure extends Closure {

    public LuckyWheelClickCClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // State layout is [listener, view, join point].
        Object target = state[0];
        final View view = (View) state[1];
        LuckyWheelClickC.invokeClick((LuckyWheelClickC) target, view, (JoinPoint) state[2]);
        return null;
    }
}
