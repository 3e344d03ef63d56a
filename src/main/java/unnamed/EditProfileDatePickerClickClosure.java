/*
 * Wraps an EditProfileDatePickerClickListener click as an AspectJ around closure, so the advice
 * can proceed into its performClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditProfileDatePickerClickClosure extends AroundClosure {
    public EditProfileDatePickerClickClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indexes match the array built in onClick: listener, view, then join point.
        EditProfileDatePickerClickListener.performClick((EditProfileDatePickerClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
