package unnamed;

import android.view.View;

/**
 * Rebuilds the call to PostQuestionnaireLastClickListener.onClickBody from the state array,
 * ignores args and returns null.
 */
public class PostQuestionnaireLastClickClosure extends eta {
    public PostQuestionnaireLastClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostQuestionnaireLastClickListener.onClickBody(
                (PostQuestionnaireLastClickListener) state[0],
                (View) state[1],
                (est) state[2] );
        return null;
    }
}
