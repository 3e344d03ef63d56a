package unnamed;

import android.view.View;

/**
 * Unpacks three fixed slots and calls onClickBody; the args are ignored and the result is always
 * null.
 */
public class SingleImageNewsLayoutClickClosure extends eta {
    public SingleImageNewsLayoutClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleImageNewsLayoutClickListener.onClickBody(
                (SingleImageNewsLayoutClickListener) state[0],
                (View) state[1],
                (est) state[2] );
        return null;
    }
}
