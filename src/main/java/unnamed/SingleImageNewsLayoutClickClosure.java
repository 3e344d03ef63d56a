/*
 * Closure that the click aspect's around advice runs to invoke
 * SingleImageNewsLayoutClickListener's click body from the saved state.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleImageNewsLayoutClickClosure extends AroundClosure {
    public SingleImageNewsLayoutClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot indexes match the array built in onClick: listener, view, join point.
        SingleImageNewsLayoutClickListener.onClickBody(
                (SingleImageNewsLayoutClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
