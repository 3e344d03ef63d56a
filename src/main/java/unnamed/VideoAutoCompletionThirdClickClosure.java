package unnamed;

import android.view.View;

/**
 * Casts the three state slots back and calls onClickBody; the args are ignored and the result is
 * always null.
 */
public class VideoAutoCompletionThirdClickClosure extends eta {
    public VideoAutoCompletionThirdClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoAutoCompletionThirdClickListener.onClickBody(
                (VideoAutoCompletionThirdClickListener) state[0],
                (View) state[1],
                (est) state[2] );
        return null;
    }
}
