/*
 * Runs the wrapped back-button click for the aspect by unpacking the listener, view and join point
 * from its state array and calling the listener's static click body.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentsActivityClickClosure extends AroundClosure {
    public CommentsActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CommentsActivityClickListener.CLICK((CommentsActivityClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
