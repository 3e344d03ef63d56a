/*
 * Around-advice closure whose state holds a ColorBallClickListener, the clicked view and its join
 * point; run passes all three to ColorBallClickListener.invokeOnClick and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColorBallClickClosure extends AroundClosure {
    public ColorBallClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ColorBallClickListener.invokeOnClick((ColorBallClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
