/*
 * Lets the aspect resume a click on AnnouncementClickListenerC: run unpacks state as listener,
 * View and JoinPoint, the order onClick packs them in, and calls handleClick, returning null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnnouncementClickClosureC extends AroundClosure {
    public AnnouncementClickClosureC(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AnnouncementClickListenerC.handleClick((AnnouncementClickListenerC) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
