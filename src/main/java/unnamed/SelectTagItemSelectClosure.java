/*
 * Around closure whose state holds, in order, a SelectTagActivity$1 instance, the adapter view,
 * the clicked row view, the boxed position and id, and the join point. run unboxes slots 3 and 4
 * with Conversions and calls handleItemClick, returning null.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.daltedex.veeu.main.upload.SelectTagActivity$1;

public class SelectTagItemSelectClosure extends AroundClosure {
    public SelectTagItemSelectClosure(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] objargs) {
        Object[] state = this.state;
        SelectTagActivity$1.handleItemClick((SelectTagActivity$1) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
