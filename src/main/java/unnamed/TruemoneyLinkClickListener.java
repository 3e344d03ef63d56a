/*
 * Routes a click on the outside link to AccountInputDialog.onTruemoneyLinkClick through the aspect
 * manager. bindListeners attaches it only for its one prize type. The signature part is built once
 * per class load. Each click builds a join point and a TruemoneyLinkClickAction holding listener,
 * view and join point in the order that closure unpacks.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class TruemoneyLinkClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    private final AccountInputDialog dialog;

    static {
        initStaticPart();
    }

    TruemoneyLinkClickListener(AccountInputDialog dialog) {
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", TruemoneyLinkClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.redeem.AccountInputDialog$$Lambda$1", "android.view.View",
                "arg0", "", "void"), 0);
    }

    /**
     * Static so the closure can call it with unpacked state. It only forwards the view to the
     * dialog.
     */
    static final void handleClick(TruemoneyLinkClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.onTruemoneyLinkClick(v);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        AspectManager aspectManager = AspectManager.getInstance();
        Object[] state = {this, v, joinPoint};
        aspectManager.aroundClick(new TruemoneyLinkClickAction(state).linkClosureAndJoinPoint(69648));
    }
}
