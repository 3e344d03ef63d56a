package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.expandable_recyclerview.GroupViewHolder;

/**
 * Closure that runs the original click body of a {@link GroupViewHolder}.
 */
public class GroupViewHolderAction extends Closure {
    public GroupViewHolderAction(Object[] closureState) {
        super(closureState);
    }

    /**
     * Unpacks {holder, View, JoinPoint}; a different order or type in state fails the casts.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        GroupViewHolder.onClickBody((GroupViewHolder)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
