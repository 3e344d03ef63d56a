/*
 * Click listener whose clicks are routed through the aspect runtime. A static join-point
 * description is built once at class load. On each click it is combined with this listener and the
 * view into a CtaClickAction, and the runtime runs that closure, which calls handleClick.
 * handleClick then simulates a click on the view that az.n returns for the held view.
 */
package unnamed;

import android.view.View;

import com.applovin.impl.adview.az;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class CtaClickListener implements View.OnClickListener {
    /**
     * Declared before the static block because initializers run in textual order; declared after
     * it, the "= null" would wipe the value initJoinPoint set.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoint();
    }

    final az adView;

    public CtaClickListener(az adView) {
        this.adView = adView;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", CtaClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.applovin.impl.adview.ca", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * performClick runs that view's own click listener, so the resulting action is whatever that
     * view handles.
     */
    static final void handleClick(CtaClickListener ctaClickListener, View view, JoinPoint joinPoint) {
        az.n(ctaClickListener.adView).performClick();
    }

    @Override
    public void onClick(View view) {
        // The click is dispatched through the aspect runtime, which ends in handleClick.
        JoinPoint.StaticPart jpStatic = clickJoinPoint;
        JoinPoint jp = Factory.makeJP(jpStatic, this, this, view);
        AspectManager aspectManager = AspectManager.getInstance();
        // The indices 0 listener, 1 view, 2 join point are what CtaClickAction casts back.
        Object[] arguments = { this, view, jp };
        AroundClosure c = new CtaClickAction(arguments);
        aspectManager.execute(c.linkClosureAndJoinPoint(69648));
    }
}
