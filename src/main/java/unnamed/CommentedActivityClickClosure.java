/*
 * Wraps a CommentedActivity click as an AspectJ around closure, so proceeding the advice runs
 * CommentedActivity.performClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.CommentedActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentedActivityClickClosure extends AroundClosure {
    public CommentedActivityClickClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the activity, slot 1 the clicked view and slot 2 the join point. The args
        // passed to run are not read.
        CommentedActivity.performClick((CommentedActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
