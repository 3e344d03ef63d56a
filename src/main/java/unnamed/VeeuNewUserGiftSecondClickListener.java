/*
 * Forwards clicks to VeeuNewUserGiftActivity.onCloseClick, but only by way of AspectManager's
 * around advice. The class initializer prepares one static join point part. Each onClick turns it
 * into a join point for this listener and view and wraps all three in a
 * VeeuNewUserGiftSecondClickClosure. aroundClick then receives the closure, and onCloseClick runs
 * only if the advice runs it.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.dialog.activity.VeeuNewUserGiftActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class VeeuNewUserGiftSecondClickListener implements View.OnClickListener
{
    private final VeeuNewUserGiftActivity activity;
    private static JoinPoint.StaticPart joinPointStaticPart;

    public VeeuNewUserGiftSecondClickListener(VeeuNewUserGiftActivity activity)
    {
        this.activity = activity;
    }

    static
    {
        initJoinPoint();
    }

    private static void initJoinPoint()
    {
        Factory fact = new Factory("<Unknown>", VeeuNewUserGiftSecondClickListener.class);
        joinPointStaticPart = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.dialog.activity.VeeuNewUserGiftActivity$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    final static void handleClick(VeeuNewUserGiftSecondClickListener listener, View v, JoinPoint joinPoint)
    {
        listener.activity.onCloseClick(v);
    }

    public void onClick(View v)
    {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        AspectManager aspectManager = AspectManager.aspectOf();
        // The state order here must match the casts in VeeuNewUserGiftSecondClickClosure.run, or a
        // ClassCastException follows.
        Object[] states = new Object[]{this, v, joinPoint};
        aspectManager.aroundClick(new VeeuNewUserGiftSecondClickClosure(states).linkClosureAndJoinPoint(69648));
    }
}
