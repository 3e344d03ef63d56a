/*
 * Around closure whose state holds a PostVideoActivity$10 instance, the clicked view and the join
 * point; run casts slots 0 to 2 back in that order and calls its handleClick, returning null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.upload.PostVideoActivity$10;

public class PostVideo10ClickClosure extends AroundClosure {
    public PostVideo10ClickClosure(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] objargs) {
        Object[] state = this.state;
        PostVideoActivity$10.handleClick((PostVideoActivity$10) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
