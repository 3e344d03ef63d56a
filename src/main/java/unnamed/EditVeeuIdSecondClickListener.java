/*
 * Click listener for the clear action: onClick wraps itself, the view and a fresh join point in an
 * EditVeeuIdSecondClickClosure and passes it to AspectManager's aroundOnClick. The activity's
 * onClearClick runs only when that closure's run reaches handleClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.EditVeeuIdActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class EditVeeuIdSecondClickListener implements View.OnClickListener {
    private final EditVeeuIdActivity activity;
    private static final JoinPoint.StaticPart clickJoinPoint;

    @Override
    public final void onClick(View arg0) {
        // The click body runs through the aspect's around advice
        JoinPoint joinProxy = Factory.makeJP(clickJoinPoint, this, this, arg0);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] state = new Object[]{this, arg0, joinProxy};
        aspectManager.aroundOnClick(new EditVeeuIdSecondClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    public EditVeeuIdSecondClickListener(EditVeeuIdActivity activity) {
        this.activity = activity;
    }

    static {
        Factory joinFactory = new Factory("<Unknown>", EditVeeuIdSecondClickListener.class);
        clickJoinPoint = joinFactory.makeSJP("method-execution", joinFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.EditVeeuIdActivity$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void handleClick(EditVeeuIdSecondClickListener listener, View arg0, JoinPoint joinProxy) {
        // The join point argument is unused here; only the activity reference and the view reach
        // onClearClick.
        listener.activity.onClearClick(arg0);
    }
}
