package unnamed;

import android.view.View;

/**
 * Calls VideoLayoutFirstClickListener.onClickBody from state slots 0 to 2; it ignores args and
 * returns null.
 */
public class VideoLayoutFirstClickClosure extends eta {
    public VideoLayoutFirstClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoLayoutFirstClickListener.onClickBody(
                (VideoLayoutFirstClickListener) state[0],
                (View) state[1],
                (est) state[2] );
        return null;
    }
}
