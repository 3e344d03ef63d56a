/*
 * Carries a click into FeedbackShareClickListener.onClickInternal. The state array holds the
 * listener, the clicked View and the JoinPoint at indexes 0, 1 and 2, matching the order onClick
 * builds it. run ignores its argument and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackShareClickAction extends AroundClosure {
    public FeedbackShareClickAction(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        FeedbackShareClickListener recipientClickListener = (FeedbackShareClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        FeedbackShareClickListener.onClickInternal(recipientClickListener, view, joinPoint);
        return null;
    }
}
