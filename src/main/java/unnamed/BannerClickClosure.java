package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs BannerClickListener.handleClick with the listener, view and join point packed by onClick.
 */
public class BannerClickClosure extends AroundClosure {
    public BannerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Index order is listener, view, join point, the order BannerClickListener.onClick packs
        // them in.
        Object[] state = this.state;
        BannerClickListener.handleClick((BannerClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
