/*
 * run ignores its args and reads the constructor's array as holder, clicked view and join point,
 * in that order, then calls GroupViewHolder.onClickBody and returns null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.expandable_recyclerview.GroupViewHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the original click body of a {@link GroupViewHolder}.
 */
public class GroupViewHolderAction extends AroundClosure {
    public GroupViewHolderAction(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupViewHolder.onClickBody((GroupViewHolder)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
