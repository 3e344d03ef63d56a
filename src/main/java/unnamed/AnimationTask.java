/*
 * Forwards the state saved by an AspectJ around-advice closure to AnimationUtil$3.invokeBody when
 * run.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.util.AnimationUtil$3;

public class AnimationTask extends AroundClosure {
   public AnimationTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      // The state must hold the target, the View and the JoinPoint in that order, or the casts
      // fail.
      AnimationUtil$3.invokeBody((AnimationUtil$3)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
