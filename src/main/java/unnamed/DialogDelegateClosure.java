/*
 * Around closure that turns the state array built by DialogDelegateClickListener.onClick back into
 * typed values and runs the real click body. run ignores its args parameter and always returns
 * null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogDelegateClosure extends AroundClosure {
    public DialogDelegateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DialogDelegateClickListener listener = (DialogDelegateClickListener) this.state[0];
        View view = (View) this.state[1];
        DialogDelegateClickListener.onClickBody(listener, view,
                (JoinPoint) this.state[2]);
        return null;
    }
}
