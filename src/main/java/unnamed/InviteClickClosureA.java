package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InviteClickClosureA extends AroundClosure {
  public InviteClickClosureA(Object[] state) { super(state); }
  @Override
  public Object run(Object[] args) {
    // Unpacks the captured click arguments and runs the original click body.
    Object[] state = this.state;
    // The array order is this, view, join point; each cast must match the slot the listener
    // filled.
    InviteClickListenerA.handleClick((InviteClickListenerA)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
