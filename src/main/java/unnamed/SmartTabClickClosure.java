/*
 * AspectJ around-closure: run casts its stored state to tab listener, view and join point, in that
 * order, calls SmartTabLayout.TabClickListener.invokeClick and returns null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.widget.tab.SmartTabLayout;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SmartTabClickClosure extends AroundClosure {
    public SmartTabClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] pointArgs = this.state;
        SmartTabLayout.TabClickListener.invokeClick((SmartTabLayout.TabClickListener)pointArgs[0],(View)pointArgs[1],(JoinPoint)pointArgs[2]);
        return null;
    }
}
