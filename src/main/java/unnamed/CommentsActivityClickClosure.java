package unnamed;

import android.view.View;

public class CommentsActivityClickClosure extends AroundClosure {
    public CommentsActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Indexes follow the state array built in CommentsActivityClickListener.onClick.
        CommentsActivityClickListener.CLICK((CommentsActivityClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
