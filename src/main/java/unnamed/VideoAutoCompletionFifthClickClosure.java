package unnamed;

import android.view.View;

/**
 * Forwards state slots 0 to 2 to onClickBody; the args are ignored and null is returned.
 */
public class VideoAutoCompletionFifthClickClosure extends eta {
    public VideoAutoCompletionFifthClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoAutoCompletionFifthClickListener.onClickBody(
                (VideoAutoCompletionFifthClickListener) state[0],
                (View) state[1],
                (est) state[2] );
        return null;
    }
}
