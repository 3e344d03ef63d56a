package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure of the location permission dialog's button; runs
 * RedeemClickListener.onClickBody with the saved listener, view and join point.
 */
public class RedeemClosure extends AroundClosure {
    public RedeemClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RedeemClickListener.onClickBody((RedeemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
