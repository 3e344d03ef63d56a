package unnamed;

import android.view.View;

import com.applovin.impl.adview.az;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Close button listener routed through the aspect runtime; the click ends in az.l.
 */
public class CloseButtonClickListener implements View.OnClickListener {
    final az adView;

    /**
     * Built once in the static block and shared by every instance, as the join point is the same
     * for each click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    public CloseButtonClickListener(az adView) {
        this.adView = adView;
    }

    /**
     * The signature describes onClick(View arg0) returning void, declared on
     * com.applovin.impl.adview.by.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory( "<Unknown>",CloseButtonClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.applovin.impl.adview.by","android.view.View","arg0","","void"), 0);
    }

    /**
     * Target of AdCloseButtonClickAction. The view and join point are unused; only the view held by
     * the listener is acted on.
     */
    static final void handleClick(CloseButtonClickListener closeButtonClickListener, View view, JoinPoint joinPoint) {
        az.l(closeButtonClickListener.adView);
    }

    @Override
    public void onClick(View view) {
        // The click is dispatched through the aspect runtime, which ends in handleClick.
        JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, view);

        AspectManager aspectManager = AspectManager.getInstance();

        Object[] arguments = {this, view, jp};


        AroundClosure c = new AdCloseButtonClickAction(arguments);
        // The flag value 69648 is passed unchanged to the aspect runtime.
        aspectManager.execute(c.linkClosureAndJoinPoint(69648));
    }
}
