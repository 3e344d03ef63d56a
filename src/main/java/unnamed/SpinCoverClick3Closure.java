package unnamed;

import android.view.View;

public class SpinCoverClick3Closure extends Closure {
    public SpinCoverClick3Closure(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and reads state in the order SpinCoverClick3.onClick built it.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpinCoverClick3.onClick_aroundBody0((SpinCoverClick3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
