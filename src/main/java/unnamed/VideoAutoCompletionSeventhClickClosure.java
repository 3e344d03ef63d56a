package unnamed;

import android.view.View;

/**
 * Rebuilds the body call from state slots 0 to 2; the args are ignored and null is returned.
 */
public class VideoAutoCompletionSeventhClickClosure extends eta {
    public VideoAutoCompletionSeventhClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoAutoCompletionSeventhClickListener.onClickBody(
                (VideoAutoCompletionSeventhClickListener) state[0],
                (View) state[1],
                (est) state[2] );
        return null;
    }
}
