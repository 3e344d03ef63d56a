package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ManualActionClickListener's body when the click aspect proceeds.
 */
public class ManualActionClosure extends AroundClosure {
    /**
     * The state array is kept as given; run reads its first three entries by position.
     */
    public ManualActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Indices match the state array built in onClick: listener, view, join point.
        ManualActionClickListener.onClickBody((ManualActionClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
