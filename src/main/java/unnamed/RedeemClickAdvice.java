/*
 * Runs a page-path redeem click once the click aspect lets it through, passing the stored
 * listener, view and join point to RedeemClickListener.performRedeem.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RedeemClickAdvice extends AroundClosure {


    public RedeemClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RedeemClickListener.performRedeem((RedeemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
