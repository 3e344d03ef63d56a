/*
 * Click listener that hands each click to an aspect before closing the upload dialog: onClick
 * builds a join point from the static part, wraps it in a DispatchClickClosure and passes that to
 * the aspect's onViewClickWithCount. The dialog's onCloseClicked runs only when the closure's run
 * reaches handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ViewClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private final UploadVideoDialog target;

    ViewClickListener(UploadVideoDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        JoinPoint jp = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectManager.aspectOf().onViewClickWithCount(new DispatchClickClosure(new Object[]{this, view, jp}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(ViewClickListener listener, View view, JoinPoint jp) {
        listener.target.onCloseClicked(view);
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", ViewClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.trending.dialog.UploadVideoDialog$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    static {
        // Runs at class load, so onClickStaticPart is set before any onClick builds a join point
        // from it.
        initStaticPart();
    }
}
