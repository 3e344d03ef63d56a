/*
 * Click listener that forwards taps to VeeuWebActivity.onRetryClick through AspectJ. The join
 * point's static part is created once when the class loads. Each click builds a join point and
 * packs listener, view and join point into a state array. It then wraps them in
 * WebActivityClickClosure and passes that to AspectManager, whose run of the closure reaches
 * handleClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.base.VeeuWebActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public final class WebActivityClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initSignatures();
    }

    private static void initSignatures() {
        Factory factory = new Factory("<Unknown>", WebActivityClickListener.class);
        clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.base.VeeuWebActivity$$Lambda$1", "android.view.View", "arg0", "", "void"),
                0
        );
    }

    private final VeeuWebActivity activity;

    public WebActivityClickListener(VeeuWebActivity activity) {
        this.activity = activity;
    }

    static final void handleClick(WebActivityClickListener object, View arg0, JoinPoint joinPoint) {
        object.activity.onRetryClick(arg0);
    }

    @Override
    public void onClick(View arg0) {
        final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, arg0);
        final AspectManager aspectManager = AspectManager.getInstance();
        final Object object = this;
        // Slot order must match the casts in WebActivityClickClosure.run: listener, view, then
        // join point.
        final Object[] state = new Object[]{object, arg0, joinPoint};
        final AroundClosure closure = new WebActivityClickClosure(state);
        aspectManager.execute(closure.linkClosureAndJoinPoint(69648));
    }
}
