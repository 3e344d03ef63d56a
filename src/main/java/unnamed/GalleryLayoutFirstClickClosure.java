/*
 * Closure that the click aspect's around advice runs to carry out
 * GalleryLayoutFirstClickListener's click body from the state captured in onClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GalleryLayoutFirstClickClosure extends AroundClosure {
    public GalleryLayoutFirstClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots follow onClick's packing order: listener, view, join point.
        GalleryLayoutFirstClickListener.onClickBody(
                (GalleryLayoutFirstClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
