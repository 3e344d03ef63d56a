/*
 * Around-closure for the seven-day check-in dialog click. run ignores its argument and passes the
 * captured listener, the clicked View and the join point to
 * SevenDailyCheckInDialogActivity$1.onClickAdvice.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.reward.checkin.SevenDailyCheckInDialogActivity$1;

public class SevenDailyCheckInDialogAdvice extends AroundClosure {
    public SevenDailyCheckInDialogAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SevenDailyCheckInDialogActivity$1.onClickAdvice((SevenDailyCheckInDialogActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
