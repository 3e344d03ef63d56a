/*
 * Click listener for the save action: onClick wraps itself, the view and a fresh join point in an
 * EditVeeuIdSaveClickClosure and passes it to AspectManager's aroundOnClick. The activity's
 * onSaveClick is reached only through that closure's run calling handleClick, not directly from
 * onClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.EditVeeuIdActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class EditVeeuIdSaveClickListener implements View.OnClickListener {
    private static final JoinPoint.StaticPart clickJoinPoint;
    private final EditVeeuIdActivity activity;

    @Override
    public final void onClick(View arg0) {
        // The click body runs through the aspect's around advice
        JoinPoint joinProxy = Factory.makeJP(clickJoinPoint, this, this, arg0);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] state = new Object[]{this, arg0, joinProxy};
        aspectManager.aroundOnClick(new EditVeeuIdSaveClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    public EditVeeuIdSaveClickListener(EditVeeuIdActivity activity) {
        this.activity = activity;
    }

    static {
        Factory joinFactory = new Factory("<Unknown>", EditVeeuIdSaveClickListener.class);
        // Built once at class load; every click reuses this static part and only the per-call join
        // point differs.
        clickJoinPoint = joinFactory.makeSJP("method-execution", joinFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.EditVeeuIdActivity$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void handleClick(EditVeeuIdSaveClickListener listener, View arg0, JoinPoint joinProxy) {
        listener.activity.onSaveClick(arg0);
    }
}
