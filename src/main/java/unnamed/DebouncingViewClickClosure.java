/*
 * AspectJ around-closure: run takes listener, view and join point from the state array passed at
 * construction, in that order, and calls DebouncingViewClickListener.debounce, returning null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DebouncingViewClickClosure extends AroundClosure {
    public DebouncingViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] pointArgs = this.state;
        DebouncingViewClickListener.debounce((DebouncingViewClickListener)pointArgs[0],(View)pointArgs[1],(JoinPoint)pointArgs[2]);
        return null;
    }
}
