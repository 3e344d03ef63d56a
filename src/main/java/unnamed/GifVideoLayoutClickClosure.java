/*
 * Closure that the click aspect runs to call GifVideoLayoutClickListener.onClickBody with the
 * listener, view and join point captured at click time.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GifVideoLayoutClickClosure extends AroundClosure {
    public GifVideoLayoutClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indexes match the array built in onClick; a different order would fail the casts.
        GifVideoLayoutClickListener.onClickBody(
                (GifVideoLayoutClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
