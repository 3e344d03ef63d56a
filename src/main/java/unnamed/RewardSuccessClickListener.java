/*
 * Routes every click for RewardSuccessDialogActivity through AspectManager's around advice.
 * onClick wraps this listener, the view and a fresh join point in a RewardSuccessClickClosure and
 * passes it to aroundClick. The activity's onViewClicked is reached only when that advice runs the
 * closure, which calls handleClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.dialog.activity.RewardSuccessDialogActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class RewardSuccessClickListener implements View.OnClickListener
{
    private final RewardSuccessDialogActivity activity;
    private static JoinPoint.StaticPart joinPointStaticPart;

    public RewardSuccessClickListener(RewardSuccessDialogActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Builds the shared static join point part once, before any onClick can need it.
     */
    static
    {
        initJoinPoint();
    }

    private static void initJoinPoint()
    {
        Factory fact = new Factory("<Unknown>", RewardSuccessClickListener.class);
        joinPointStaticPart = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.dialog.activity.RewardSuccessDialogActivity$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    final static void handleClick(RewardSuccessClickListener linstener, View v, JoinPoint joinPoint)
    {
        linstener.activity.onViewClicked(v);
    }

    public void onClick(View v)
    {
        // The listener serves as both this and target, and the view is the sole argument.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] states = new Object[]{this, v, joinPoint};
        aspectManager.aroundClick(new RewardSuccessClickClosure(states).linkClosureAndJoinPoint(69648));
    }
}
