package unnamed;

import android.view.View;

/**
 * Replays the banner click once the around-click advice proceeds.
 */
public class DigestBannerClickClosure extends Closure
{
    public DigestBannerClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // Slots are listener, view, join point, as DigestBannerClickListener packs them.
        DigestBannerClickListener.handleClick((DigestBannerClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
