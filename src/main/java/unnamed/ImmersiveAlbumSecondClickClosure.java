/*
 * Stores one click's listener, view and join point so that the around-advice can reach the real
 * handler later.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersiveAlbumSecondClickClosure extends AroundClosure {
    public ImmersiveAlbumSecondClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args; the listener, view and join point sit at state indexes 0, 1 and 2.
        Object[] state = this.state;
        ImmersiveAlbumSecondClickListener.dispatchClick((ImmersiveAlbumSecondClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
