package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WhiteMeBannerClickClosure extends AroundClosure {
  public WhiteMeBannerClickClosure(Object[] state) { super(state); }
  @Override
  public Object run(Object[] args) {
    // Unpacks the captured click arguments and runs the original click body.
    Object[] state = this.state;
    // The array order is this, view, join point. The banner is read through the listener in slot
    // zero.
    WhiteMeBannerClickListener.handleClick((WhiteMeBannerClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
