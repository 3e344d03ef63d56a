package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.gbmx.aw.view.AppWallView$1;

/**
 * The closure state must hold the listener, view and join point in that order. run always returns
 * null.
 */
public class AppWallClickTask extends AroundClosure {

   public AppWallClickTask(Object[] vals) {
      super(vals);
   }

   @Override
   public Object run(Object[] objects) {
      Object[] state = this.state;
      // Runs the original click body with the listener, view and join point captured in the closure state.
      AppWallView$1.onClickBody((AppWallView$1) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
   }
}
