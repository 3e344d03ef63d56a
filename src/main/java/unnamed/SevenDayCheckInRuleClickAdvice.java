/*
 * Around-closure whose run hands the captured listener, the clicked View and the join point to
 * SevenDayCheckInRuleClickListener.adviseOnClick, which runs the real click handling.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SevenDayCheckInRuleClickAdvice extends AroundClosure {
    public SevenDayCheckInRuleClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SevenDayCheckInRuleClickListener.adviseOnClick((SevenDayCheckInRuleClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
