/*
 * AspectJ around-closure that unpacks listener, view and join point from state slots 0 to 2 and
 * forwards them to RecyclerViewClickListener.handleClick; it returns null because onClick is void.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecyclerViewClickClosure extends AroundClosure {

    public RecyclerViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] args) {
        RecyclerViewClickListener.handleClick((RecyclerViewClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
