/*
 * Closure that, when the aspect runs it, casts its three state slots back to the save listener,
 * view and join point and calls handleClick; run's arguments are ignored.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditVeeuIdSaveClickClosure extends AroundClosure {

    public EditVeeuIdSaveClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameterObjects) {
        Object[] state = this.state;
        EditVeeuIdSaveClickListener.handleClick(
                ((EditVeeuIdSaveClickListener) state[0]),
                ((View) state[1]),
                ((JoinPoint) state[2]));
        return null;
    }
}
