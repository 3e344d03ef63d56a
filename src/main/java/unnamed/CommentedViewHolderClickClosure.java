/*
 * Wraps a click from CommentedViewHolder$2 as an AspectJ around closure, so proceeding the advice
 * runs that type's onClickBody.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.me.CommentedViewHolder$2;

public class CommentedViewHolderClickClosure extends AroundClosure {
    public CommentedViewHolderClickClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the CommentedViewHolder$2 instance, slot 1 the view and slot 2 the join
        // point. The args passed to run are not read.
        CommentedViewHolder$2.onClickBody((CommentedViewHolder$2)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
