/*
 * Click listener for the feedback screen: onClick packs itself, the view and a join point built
 * from the shared static part into a ViewClickClosure. It passes that closure to AspectManager's
 * aroundOnClick. handleClick forwards the view to the activity's onSubmitClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.VeeuFeedbackActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class FeedbackClickListener implements View.OnClickListener {
    private final VeeuFeedbackActivity activity;
    private static final JoinPoint.StaticPart clickJoinPoint;

    @Override
    public final void onClick(View arg0) {
        // The click body runs through the aspect's around advice
        JoinPoint joinProxy = Factory.makeJP(clickJoinPoint, this, this, arg0);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] state = new Object[]{this, arg0, joinProxy};
        aspectManager.aroundOnClick(new ViewClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    public FeedbackClickListener(VeeuFeedbackActivity activity) {
        this.activity = activity;
    }

    static {
        Factory joinFactory = new Factory("<Unknown>", FeedbackClickListener.class);
        clickJoinPoint = joinFactory.makeSJP("method-execution", joinFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.VeeuFeedbackActivity$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * handleClick ignores the join point and uses the listener only for its activity reference.
     */
    static final void handleClick(FeedbackClickListener listener, View arg0, JoinPoint joinProxy) {
        listener.activity.onSubmitClick(arg0);
    }
}
