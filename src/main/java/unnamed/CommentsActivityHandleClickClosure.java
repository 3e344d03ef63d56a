/*
 * Runs an aspect-wrapped CommentsActivity click by unpacking the activity, view and join point
 * from its state array and passing them to CommentsActivity.handleClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.comments.CommentsActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentsActivityHandleClickClosure extends AroundClosure {
    public CommentsActivityHandleClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CommentsActivity.handleClick((CommentsActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
