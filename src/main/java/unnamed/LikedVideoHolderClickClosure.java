/*
 * Closure that casts its three state slots to a LikedVideoViewHolder$2 instance, the clicked view
 * and the join point, then forwards them to that class's static handleClick; run's arguments are
 * ignored.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.me.LikedVideoViewHolder$2;

public class LikedVideoHolderClickClosure extends AroundClosure {

    public LikedVideoHolderClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameterObjects) {
        Object[] state = this.state;
        LikedVideoViewHolder$2.handleClick(
                ((LikedVideoViewHolder$2) state[0]),
                ((View) state[1]),
                ((JoinPoint) state[2]));
        return null;
    }
}
