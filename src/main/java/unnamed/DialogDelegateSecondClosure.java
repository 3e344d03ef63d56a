package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure run by ClickAspect when it proceeds with a video-chooser click. It casts state slots 0,
 * 1 and 2 back to listener, view and join point, calls onClickBody, ignores run's args and returns
 * null.
 */
public class DialogDelegateSecondClosure extends AroundClosure {
    public DialogDelegateSecondClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DialogDelegateSecondClickListener listener = (DialogDelegateSecondClickListener)
                this.state[0];
        View view = (View) this.state[1];
        DialogDelegateSecondClickListener
                .onClickBody(listener, view, (JoinPoint) this.state[2]);
        return null;
    }
}
