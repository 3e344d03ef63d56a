/*
 * Routes a click on the close icon to AccountInputDialog.onCloseClick through the aspect manager.
 * The static join-point part is built once when the class loads. Each click then builds a dynamic
 * join point, packs listener, view and join point in the order CloseClickAction reads them, and
 * hands the linked closure to aroundClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    private final AccountInputDialog dialog;

    static {
        initStaticPart();
    }

    CloseClickListener(AccountInputDialog dialog) {
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", CloseClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.redeem.AccountInputDialog$$Lambda$0", "android.view.View",
                "arg0", "", "void"), 0);
    }

    /**
     * Static so the closure can call it with the unpacked state. The dialog is reached through the
     * captured field.
     */
    static final void handleClick(CloseClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.onCloseClick(v);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        AspectManager aspectManager = AspectManager.getInstance();
        Object[] state = {this, v, joinPoint};
        aspectManager.aroundClick(new CloseClickAction(state).linkClosureAndJoinPoint(69648));
    }
}
