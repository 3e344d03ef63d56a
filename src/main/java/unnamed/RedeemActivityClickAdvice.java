/*
 * Runs a RedeemActivity view click once the click aspect lets it through: run ignores its argument
 * and passes the stored RedeemActivity.ViewClickListener, view and join point to that listener's
 * static handleClick, returning null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.redeem.RedeemActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RedeemActivityClickAdvice extends AroundClosure {


    public RedeemActivityClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RedeemActivity.ViewClickListener.handleClick((RedeemActivity.ViewClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
