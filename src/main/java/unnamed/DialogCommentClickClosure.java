/*
 * Runs the wrapped confirm-delete click for the aspect by unpacking the listener, view and join
 * point from its state array and calling the listener's static body.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogCommentClickClosure extends AroundClosure {
    public DialogCommentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DialogCommentClickListener.CLICK((DialogCommentClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
