/*
 * Around-advice closure whose state holds a ColorBallActivity$4 instance, the clicked view and the
 * join point; run hands them to the static ColorBallActivity$4.toggleBall and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.reward.power12.ColorBallActivity$4;

public class ColorBallInnerClickClosure extends AroundClosure {
    public ColorBallInnerClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ColorBallActivity$4.toggleBall((ColorBallActivity$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
