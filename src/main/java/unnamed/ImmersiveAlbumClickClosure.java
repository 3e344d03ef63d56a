/*
 * Holds one click's listener, view and join point until the around-advice runs the real handler.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersiveAlbumClickClosure extends AroundClosure {
    public ImmersiveAlbumClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args; state indexes 0, 1 and 2 hold the listener, view and join point.
        Object[] state = this.state;
        ImmersiveAlbumClickListener.dispatchClick((ImmersiveAlbumClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
