/*
 * Click listener that sends skip clicks through the aspect runtime. A static join-point
 * description is built once at class load. Each click packs it, this listener and the view into a
 * SkipButtonClickAction, which the runtime runs to reach handleClick. handleClick then passes the
 * held view to az.m.
 */
package unnamed;

import android.view.View;

import com.applovin.impl.adview.az;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class SkipButtonClickListener implements View.OnClickListener {
    /**
     * Declared above the static block so the block's assignment is the last write; a later "=
     * null" initializer would reset it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoint();
    }

    final az adView;

    public SkipButtonClickListener(az adView) {
        this.adView = adView;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", SkipButtonClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.applovin.impl.adview.bz", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Only the listener's view is used; the view and join point passed in are ignored.
     */
    static final void handleClick(SkipButtonClickListener skipButtonClickListener, View view, JoinPoint joinPoint) {
        az.m(skipButtonClickListener.adView);
    }

    @Override
    public void onClick(View view) {
        // The click is dispatched through the aspect runtime, which ends in handleClick.
        JoinPoint.StaticPart jpStatic = clickJoinPoint;
        JoinPoint jp = Factory.makeJP(jpStatic, this, this, view);
        AspectManager aspectManager = AspectManager.getInstance();
        // The order here, 0 listener, 1 view, 2 join point, must match the casts in
        // SkipButtonClickAction.
        Object[] arguments = { this, view, jp };
        AroundClosure c = new SkipButtonClickAction(arguments);
        aspectManager.execute(c.linkClosureAndJoinPoint(69648));
    }

}
