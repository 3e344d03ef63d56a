/*
 * Around closure whose state holds a SelectTagActivity, the clicked view and the join point; run
 * casts slots 0 to 2 back in order and calls its static handleClick, returning null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.upload.SelectTagActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectTagClickClosure extends AroundClosure {
    public SelectTagClickClosure(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] objargs) {
        Object[] state = this.state;
        SelectTagActivity.handleClick((SelectTagActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
