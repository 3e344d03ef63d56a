package unnamed;

import android.view.View;

/**
 * Rebuilds the onClickBody call from the captured state; the run args are ignored and null is
 * returned.
 */
public class VideoLayoutSecondClickClosure extends eta {
    public VideoLayoutSecondClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoLayoutSecondClickListener.onClickBody(
                (VideoLayoutSecondClickListener) state[0],
                (View) state[1],
                (est) state[2] );
        return null;
    }
}
