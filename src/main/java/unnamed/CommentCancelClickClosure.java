/*
 * Around-advice closure whose state array holds the listener, the clicked view and the join point,
 * in that order; run unpacks them, calls CommentCancelClickListener.performClick and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentCancelClickClosure extends AroundClosure {

    public CommentCancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentCancelClickListener.performClick((CommentCancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
