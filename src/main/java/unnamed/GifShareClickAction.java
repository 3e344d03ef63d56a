/*
 * Carries a click into GifShareClickListener.onClickInternal. The state array holds the listener,
 * the clicked View and the JoinPoint at indexes 0, 1 and 2, matching the order onClick builds it.
 * run ignores its argument and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GifShareClickAction extends AroundClosure {
    public GifShareClickAction(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        GifShareClickListener recipientClickListener = (GifShareClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        GifShareClickListener.onClickInternal(recipientClickListener, view, joinPoint);
        return null;
    }
}
