package unnamed;

import android.view.View;

/**
 * Carries the state array from AnnouncementClickListenerC.onClick. It must stay ordered as
 * listener, view, join point.
 */
public class AnnouncementClickClosureC extends Closure {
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
