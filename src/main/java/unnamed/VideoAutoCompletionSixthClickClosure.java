package unnamed;

import android.view.View;

/**
 * Calls onClickBody from the three captured slots, ignores args and always returns null.
 */
public class VideoAutoCompletionSixthClickClosure extends eta {
    public VideoAutoCompletionSixthClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoAutoCompletionSixthClickListener.onClickBody(
                (VideoAutoCompletionSixthClickListener) state[0],
                (View) state[1],
                (est) state[2] );
        return null;
    }
}
