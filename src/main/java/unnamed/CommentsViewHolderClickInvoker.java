/*
 * Around-advice closure whose run casts stored state slots 0 to 2 to the CommentsViewHolder$1
 * instance, view and join point, passes them to the static CommentsViewHolder$1.onClickAdvice, and
 * returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.comments.adapter.holder.CommentsViewHolder$1;

public class CommentsViewHolderClickInvoker extends AroundClosure {

    public CommentsViewHolderClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentsViewHolder$1.onClickAdvice((CommentsViewHolder$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
