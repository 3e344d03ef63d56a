/*
 * Runs a RedeemActivity retry click once the click aspect lets it through, passing the stored
 * listener, view and join point to RedeemCloseClickListener.performCloseRedeem.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RedeemCloseClickAdvice extends AroundClosure {


    public RedeemCloseClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RedeemCloseClickListener.performCloseRedeem((RedeemCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
