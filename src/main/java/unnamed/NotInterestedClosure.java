package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs NotInterestedClickListener's body when the click aspect proceeds.
 */
public class NotInterestedClosure extends AroundClosure {
    /**
     * Keeps the state array as given; run reads the listener, view and join point from its first
     * three slots.
     */
    public NotInterestedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Indices match the state array built in onClick: listener, view, join point.
        NotInterestedClickListener.onClickBody((NotInterestedClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
