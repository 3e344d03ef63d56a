/*
 * Closure that, when run by the aspect, casts its state slots to the LikedActivity, the clicked
 * view and the join point, passes them to LikedActivity.handleClick and returns null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.LikedActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LikedActivityClickClosure extends AroundClosure {

    public LikedActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameterObjects) {
        Object[] state = this.state;
        LikedActivity.handleClick(
                ((LikedActivity) state[0]),
                ((View) state[1]),
                ((JoinPoint) state[2]));
        return null;
    }
}
