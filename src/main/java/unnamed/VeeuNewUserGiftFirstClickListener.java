/*
 * Forwards clicks to VeeuNewUserGiftActivity.onClaimClick, but only by way of AspectManager's
 * around advice. The class initializer prepares one static join point part. Each onClick turns it
 * into a join point for this listener and view and wraps all three in a
 * VeeuNewUserGiftFirstClickClosure. aroundClick then receives the closure, and onClaimClick runs
 * only if the advice runs it.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.dialog.activity.VeeuNewUserGiftActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class VeeuNewUserGiftFirstClickListener implements View.OnClickListener
{
    private final VeeuNewUserGiftActivity activity;
    private static JoinPoint.StaticPart joinPointStaticPart;

    public VeeuNewUserGiftFirstClickListener(VeeuNewUserGiftActivity activity)
    {
        this.activity = activity;
    }

    static
    {
        initJoinPoint();
    }

    private static void initJoinPoint()
    {
        Factory fact = new Factory("<Unknown>", VeeuNewUserGiftFirstClickListener.class);
        joinPointStaticPart = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.dialog.activity.VeeuNewUserGiftActivity$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    final static void handleClick(VeeuNewUserGiftFirstClickListener linstener, View v, JoinPoint joinPoint)
    {
        linstener.activity.onClaimClick(v);
    }

    public void onClick(View v)
    {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        AspectManager aspectManager = AspectManager.aspectOf();
        // The state order here must match the casts in VeeuNewUserGiftFirstClickClosure.run, or a
        // ClassCastException follows.
        Object[] states = new Object[]{this, v, joinPoint};
        aspectManager.aroundClick(new VeeuNewUserGiftFirstClickClosure(states).linkClosureAndJoinPoint(69648));
    }
}
