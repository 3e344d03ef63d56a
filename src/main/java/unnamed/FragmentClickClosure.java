package unnamed;

import android.view.View;

/**
 * Carries the state array from FragmentClickListener.onClick. It must stay ordered as listener,
 * view, join point.
 */
public class FragmentClickClosure extends Closure {
    public FragmentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FragmentClickListener.handleClick((FragmentClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
