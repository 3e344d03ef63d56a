package unnamed;

import android.view.View;

import com.daltedex.veeu.widget.CollapsedTextView;

/**
 * State order is the view, the clicked view, then the join point. It forwards to invokeOnClick.
 */
public class CollapsedTextClickClosure extends Closure {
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
