package unnamed;

import android.view.View;

/**
 * Forwards the captured listener, view and join point to onClickBody; the args are ignored and
 * null is returned.
 */
public class PostQuestionnaireItemClickClosure extends eta {
    public PostQuestionnaireItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostQuestionnaireItemClickListener.onClickBody(
                (PostQuestionnaireItemClickListener) state[0],
                (View) state[1],
                (est) state[2] );
        return null;
    }
}
