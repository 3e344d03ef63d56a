/*
 * Around closure whose state holds a PostVideoActivity$11 instance, the clicked view and the join
 * point; run casts slots 0 to 2 back in that order and calls its handleClick, returning null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.upload.PostVideoActivity$11;

public class PostVideo11ClickClosure extends AroundClosure {
    public PostVideo11ClickClosure(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] objargs) {
        Object[] state = this.state;
        PostVideoActivity$11.handleClick((PostVideoActivity$11) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
