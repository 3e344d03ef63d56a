package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.CommentedActivity;

/**
 * Runs CommentedActivity.performClick with the activity, view and join point taken from the state.
 */
public class CommentedActivityClickClosure extends eta {
    public CommentedActivityClickClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must hold the activity, the view and the join point, in that order.
        Object[] state = (Object[])this.state;
        CommentedActivity.performClick((CommentedActivity)state[0],(View)state[1],(est)state[2]);
        return null;
    }
}
