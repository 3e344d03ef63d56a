/*
 * Around-advice closure whose run casts stored state slots 0 to 2 to listener, view and join
 * point, then calls SubCommentReplyClickListener.invokeOnClick and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubCommentReplyClickInvoker extends AroundClosure {

    public SubCommentReplyClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubCommentReplyClickListener.invokeOnClick((SubCommentReplyClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
