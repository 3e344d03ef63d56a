package unnamed;

import android.view.View;

/**
 * Closure that resumes a sub comment reply click from the listener, view and join point.
 */
public class SubCommentReplyClickInvoker extends Closure {

    public SubCommentReplyClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order must match the array built in the reply listener's onClick.
        Object[] state = this.state;
        SubCommentReplyClickListener.invokeOnClick((SubCommentReplyClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
