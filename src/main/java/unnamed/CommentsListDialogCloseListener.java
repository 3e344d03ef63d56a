/*
 * Close-button listener for one CommentsListDialog. Each click builds a join point and gives
 * ClickAspect a closure. When that closure runs, it calls the dialog's onCloseClicked, which
 * starts the animated dismiss.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CommentsListDialogCloseListener implements View.OnClickListener {

    /**
     * Created once in the static initializer and shared by every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private final CommentsListDialog dialog;

    static {
        initStaticParts();
    }

    CommentsListDialogCloseListener(CommentsListDialog dialog) {
        this.dialog = dialog;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("<Unknown>", CommentsListDialogCloseListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.CommentsListDialog$$Lambda$1",
                        "android.view.View", "arg0", "", "void"), 0);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        // The state order is listener, view, join point, and it must match the casts in
        // CommentsListDialogCloseClosure.run.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new CommentsListDialogCloseClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void CLICK(CommentsListDialogCloseListener ref, View v, JoinPoint joinPoint) {
        ref.dialog.onCloseClicked(v);
    }
}
