/*
 * Routes a click on the first terms text to AccountInputDialog.onTermsClick through the aspect
 * manager. The static join-point part is built once when the class loads. Each click creates a
 * join point and a TermsClickAction whose state holds listener, view and join point in the order
 * that closure unpacks.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class TermsClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    private final AccountInputDialog dialog;

    static {
        initStaticPart();
    }

    TermsClickListener(AccountInputDialog dialog) {
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", TermsClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.redeem.AccountInputDialog$$Lambda$3", "android.view.View",
                "arg0", "", "void"), 0);
    }

    /**
     * Static so TermsClickAction.run can call it. It forwards straight to the dialog.
     */
    static final void handleClick(TermsClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.onTermsClick(v);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        AspectManager aspectManager = AspectManager.getInstance();
        Object[] state = {this, v, joinPoint};
        aspectManager.aroundClick(new TermsClickAction(state).linkClosureAndJoinPoint(69648));
    }
}
