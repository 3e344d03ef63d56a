/*
 * Confirm-delete click listener that captures a dialog manager, its dialog, the group title, the
 * comment content, the activity and a result callback when it is built. Each click builds a join
 * point and hands ClickAspect a closure. When that closure runs, it passes all the captured values
 * and the clicked view to onConfirmDeleteClick.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DialogCommentClickListener implements View.OnClickListener {

    /**
     * Created once in the static initializer and shared by the join point of every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * All captured fields are final. The values passed to onConfirmDeleteClick are those given at
     * construction, not values read at click time.
     */
    private final CommentDialogManager dialogManager;

    private final Dialog dialog;

    private final String groupTitle;

    private final String content;

    private final VeeuActivity activity;

    private final CommentDialogManager.CommentActionCallback callback;

    static {
        initStaticParts();
    }

    DialogCommentClickListener(CommentDialogManager dialogManager, Dialog dialog, String groupTitle, String content, VeeuActivity activity,
                               CommentDialogManager.CommentActionCallback callback) {
        this.dialogManager = dialogManager;
        this.dialog = dialog;
        this.groupTitle = groupTitle;
        this.content = content;
        this.activity = activity;
        this.callback = callback;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("<Unknown>", DialogCommentClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.CommentDialogManager$$Lambda$5",
                        "android.view.View", "arg0", "", "void"), 0);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        // The state order is listener, view, join point, and it must match the casts in
        // DialogCommentClickClosure.run.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new DialogCommentClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void CLICK(DialogCommentClickListener ref, View v, JoinPoint joinPoint) {
        // Passes the captured values in the order that onConfirmDeleteClick declares, with the
        // clicked view last.
        ref.dialogManager.onConfirmDeleteClick(ref.dialog, ref.groupTitle, ref.content, ref.activity, ref.callback, v);
    }
}
