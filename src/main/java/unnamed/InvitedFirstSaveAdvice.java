/*
 * Around-closure for an InvitedBroadcastReceiver save advice. run ignores its argument and
 * forwards the captured state to adviseApplyOnReceive when the aspect proceeds; the state holds
 * the receiver, the SharedPreferences editor and the join point, in that order.
 */
package unnamed;

import android.content.SharedPreferences;

import com.daltedex.veeu.reward.InvitedBroadcastReceiver;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InvitedFirstSaveAdvice extends AroundClosure {
    public InvitedFirstSaveAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InvitedBroadcastReceiver.adviseApplyOnReceive((InvitedBroadcastReceiver)state[0], (SharedPreferences.Editor)state[1], (JoinPoint)state[2]);
        return null;
    }
}
