/*
 * Closure that the click aspect's around advice runs to invoke
 * VideoAutoCompletionSeventhClickListener.onClickBody with the state saved in its onClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoAutoCompletionSeventhClickClosure extends AroundClosure {
    public VideoAutoCompletionSeventhClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on onClick packing listener, view and join point in this order.
        VideoAutoCompletionSeventhClickListener.onClickBody(
                (VideoAutoCompletionSeventhClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
