/*
 * AspectJ around-closure that reads state slots 0 to 2 as the VeeuWebActivity$1$1 instance, the
 * view and the join point, and passes them to its onClickAdvice; it returns null because the click
 * is void.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.base.VeeuWebActivity$1$1;

public class WebActivityInnerClickClosure extends AroundClosure {
    public WebActivityInnerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] args) {
        VeeuWebActivity$1$1.onClickAdvice((VeeuWebActivity$1$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
