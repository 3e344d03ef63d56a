/*
 * Around-advice closure whose run casts stored state slots 0 to 2 to the NoCommentsHolder, view
 * and join point, passes them to the static NoCommentsHolder.onClickAdvice, and returns null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.comments.adapter.holder.NoCommentsHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoCommentsClickInvoker extends AroundClosure {

    public NoCommentsClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NoCommentsHolder.onClickAdvice((NoCommentsHolder)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
