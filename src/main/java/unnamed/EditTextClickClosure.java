package unnamed;

import android.view.View;

/**
 * Runs EditTextClickListener.performClick from its packed state.
 */
public class EditTextClickClosure extends eta {
    public EditTextClickClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 is the listener, 1 the view and 2 the join point.
        Object[] state = (Object[])this.state;
        EditTextClickListener.performClick((EditTextClickListener)state[0],(View)state[1],(est)state[2]);
        return null;
    }
}
