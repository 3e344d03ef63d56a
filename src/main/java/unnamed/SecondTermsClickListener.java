/*
 * Routes a click on the second terms text to AccountInputDialog.onSecondTermsClick through the
 * aspect manager. The signature part is built once in the static initializer. Each click creates a
 * join point and a SecondTermsClickAction holding listener, view and join point in the order that
 * closure unpacks, then passes it to aroundClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SecondTermsClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    private final AccountInputDialog dialog;

    static {
        initStaticPart();
    }

    SecondTermsClickListener(AccountInputDialog dialog) {
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", SecondTermsClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.redeem.AccountInputDialog$$Lambda$4", "android.view.View",
                "arg0", "", "void"), 0);
    }

    /**
     * Static so the closure can call it. It forwards the view to the dialog.
     */
    static final void handleClick(SecondTermsClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.onSecondTermsClick(v);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        AspectManager aspectManager = AspectManager.getInstance();
        Object[] state = {this, v, joinPoint};
        aspectManager.aroundClick(new SecondTermsClickAction(state).linkClosureAndJoinPoint(69648));
    }
}
