/*
 * Around closure whose state holds, in order, a PostVideoActivity$9 instance, the adapter view,
 * the clicked row view, the boxed position and id, and the join point. run unboxes slots 3 and 4
 * with Conversions and calls handleItemClick, returning null.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.daltedex.veeu.main.upload.PostVideoActivity$9;

public class PostVideo9ItemSelectClosure extends AroundClosure {
    public PostVideo9ItemSelectClosure(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] objargs) {
        Object[] state = this.state;
        PostVideoActivity$9.handleItemClick((PostVideoActivity$9) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
