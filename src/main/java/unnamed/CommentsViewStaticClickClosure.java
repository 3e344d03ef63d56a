/*
 * Runs an aspect-wrapped CommentsView click by unpacking the comments view, clicked view and join
 * point from its state array and passing them to CommentsView.onClickBody.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.comments.CommentsView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentsViewStaticClickClosure extends AroundClosure {
    public CommentsViewStaticClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CommentsView.onClickBody((CommentsView)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
