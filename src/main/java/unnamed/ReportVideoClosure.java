package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ReportVideoClickListener's body when the click aspect proceeds.
 */
public class ReportVideoClosure extends AroundClosure {
    public ReportVideoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Indices match the state array built in onClick: listener, view, join point.
        ReportVideoClickListener.onClickBody((ReportVideoClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
