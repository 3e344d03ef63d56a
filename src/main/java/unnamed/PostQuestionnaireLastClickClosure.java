/*
 * Closure that lets the click aspect's around advice run PostQuestionnaireLastClickListener's
 * click body with the state captured in onClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PostQuestionnaireLastClickClosure extends AroundClosure {
    public PostQuestionnaireLastClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the slots in onClick's order: listener, view, join point.
        PostQuestionnaireLastClickListener.onClickBody(
                (PostQuestionnaireLastClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
