/*
 * run takes everything from the constructor's array and ignores its args: target, AdapterView,
 * View, boxed int position, boxed long id and JoinPoint, in that order. The two numbers are
 * unboxed with Conversions before onItemClickAdvice is called, and null is returned.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.daltedex.veeu.feeds.view.gridview.FeedsGridViewClosure4;

/**
 * Closure that runs the original item click body of the feeds grid.
 */
public class FeedsGridItemClickAction extends AroundClosure {
    public FeedsGridItemClickAction(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FeedsGridViewClosure4.onItemClickAdvice((FeedsGridViewClosure4)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
        return null;
    }
}
