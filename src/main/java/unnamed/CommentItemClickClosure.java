/*
 * Runs the wrapped comment-item click for the aspect by taking the listener, view and join point
 * out of its state array and calling the listener's static click body.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentItemClickClosure extends AroundClosure {
    public CommentItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CommentItemClickListener.CLICK((CommentItemClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
