package unnamed;

import android.view.View;

/**
 * Calls GalleryLayoutSecondClickListener.onClickBody with state slots 0 to 2; it ignores args and
 * always returns null.
 */
public class GalleryLayoutSecondClickClosure extends eta {
    public GalleryLayoutSecondClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GalleryLayoutSecondClickListener.onClickBody(
                (GalleryLayoutSecondClickListener) state[0],
                (View) state[1],
                (est) state[2] );
        return null;
    }
}
