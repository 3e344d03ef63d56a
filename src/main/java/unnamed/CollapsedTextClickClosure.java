/*
 * AspectJ around-closure whose run ignores its argument, casts the stored state to the view, the
 * clicked view and the join point in that order, calls CollapsedTextView.invokeOnClick and returns
 * null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.widget.CollapsedTextView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollapsedTextClickClosure extends AroundClosure {
    public CollapsedTextClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] pointArgs = this.state;
        CollapsedTextView.invokeOnClick((CollapsedTextView)pointArgs[0],(View)pointArgs[1],(JoinPoint)pointArgs[2]);
        return null;
    }
}
