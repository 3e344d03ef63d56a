/*
 * Closure whose run unpacks the state captured in GalleryLayoutSecondClickListener.onClick and
 * calls that listener's onClickBody.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GalleryLayoutSecondClickClosure extends AroundClosure {
    public GalleryLayoutSecondClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts follow the packing order of listener, view, join point; run's own args are not
        // read.
        GalleryLayoutSecondClickListener.onClickBody(
                (GalleryLayoutSecondClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
