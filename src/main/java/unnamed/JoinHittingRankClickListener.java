/*
 * Package-private listener that JoinHittingRankDialog attaches to its got-it view. A click goes to
 * the click aspect in a JoinHittingRankClickClosure; the closure's run calls dispatchClick, which
 * calls the dialog's onGotItClicked.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class JoinHittingRankClickListener implements View.OnClickListener {
    static {
        initJoinPoint();
    }

    private final JoinHittingRankDialog dialog;

    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Called once from the static initializer; the static part is reused by every onClick.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", JoinHittingRankClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.trending.dialog.JoinHittingRankDialog$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    JoinHittingRankClickListener(JoinHittingRankDialog dialog) {
        this.dialog = dialog;
    }

    static final void dispatchClick(JoinHittingRankClickListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.onGotItClicked(view);
    }

    // The click aspect runs dispatchClick through the closure.
    @Override
    public void onClick(View view) {
        // State order, this, view, join point, must match the casts in
        // JoinHittingRankClickClosure.run.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        AspectManager aspect = AspectManager.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.aroundOnClick(new JoinHittingRankClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
