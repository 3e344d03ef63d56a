package unnamed;

import android.view.View;

/**
 * Runs EditTextSecondaryClickListener.performClick from its packed state.
 */
public class EditTextSecondaryClickClosure extends eta {
    public EditTextSecondaryClickClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 is the listener, 1 the view and 2 the join point.
        Object[] state = (Object[])this.state;
        EditTextSecondaryClickListener.performClick((EditTextSecondaryClickListener)state[0],(View)state[1],(est)state[2]);
        return null;
    }
}
