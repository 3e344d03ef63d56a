/*
 * Closure that the click aspect's around advice runs to call
 * VideoContentInnerClickListener.onClickBody using the state saved in that listener's onClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoContentInnerClickClosure extends AroundClosure {
    public VideoContentInnerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots hold the listener, the view and the join point, in the order onClick packs
        // them.
        VideoContentInnerClickListener.onClickBody(
                (VideoContentInnerClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
