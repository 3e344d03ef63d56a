/*
 * Routes a click on the outside link to AccountInputDialog.onMomoLinkClick through the aspect
 * manager. bindListeners attaches it only for its one prize type. The signature part is built once
 * per class load, and each click builds a join point and a MomoLinkClickAction whose state order
 * must match what that closure unpacks.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class MomoLinkClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    private final AccountInputDialog dialog;

    static {
        initStaticPart();
    }

    MomoLinkClickListener(AccountInputDialog dialog) {
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", MomoLinkClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.redeem.AccountInputDialog$$Lambda$2", "android.view.View",
                "arg0", "", "void"), 0);
    }

    /**
     * Static so MomoLinkClickAction.run can call it. It only forwards to the dialog.
     */
    static final void handleClick(MomoLinkClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.onMomoLinkClick(v);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        AspectManager aspectManager = AspectManager.getInstance();
        Object[] state = {this, v, joinPoint};
        aspectManager.aroundClick(new MomoLinkClickAction(state).linkClosureAndJoinPoint(69648));
    }
}
