/*
 * Closure that the click aspect runs to call PostQuestionnaireWithViewsClickListener.onClickBody
 * with the listener, view and join point stored at click time.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PostQuestionnaireWithViewsClickClosure extends AroundClosure {
    public PostQuestionnaireWithViewsClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on onClick packing listener, view and join point in that order.
        PostQuestionnaireWithViewsClickListener.onClickBody(
                (PostQuestionnaireWithViewsClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
