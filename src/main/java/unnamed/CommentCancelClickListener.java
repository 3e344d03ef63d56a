/*
 * Click listener for the cancel button of the delete-comment dialog, which closes the dialog it
 * was built with. A tap is not handled directly: onClick wraps it in a join point and a
 * CommentCancelClickClosure and passes it to AspectManager.aroundOnClick. performClick runs only
 * when that advice runs the closure.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CommentCancelClickListener implements View.OnClickListener {

    private final Dialog dialog;

    CommentCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        AspectManager aspect = AspectManager.aspectOf();
        Object[] state = {this, view, joinPoint};
        aspect.aroundOnClick(new CommentCancelClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Built once by the static initializer, before any onClick can run; each tap's join point is
     * made from it.
     */
    private static JoinPoint.StaticPart staticPart = null;

    static final void performClick(final CommentCancelClickListener commentCancelClickListener, View v, JoinPoint joinPoint) {
        CommentDialogManager.dismissDialog(commentCancelClickListener.dialog, v);
    }

    private static void initStaticPart() {
        final Factory factory = new Factory("<Unknown>", CommentCancelClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.CommentDialogManager$$Lambda$4", "android.view.View", "arg0", "", "void"), 0);
    }

    static {
        initStaticPart();
    }
}
