/*
 * Click listener for the post button of the comment input dialog. It holds the dialog, edit text,
 * post, activity, comment info and list callback that a send needs. onClick does not post
 * directly: it wraps the tap in a join point and a CommentSendClickClosure and hands it to
 * AspectManager.aroundOnClick. Only when that advice runs the closure does performClick pass the
 * stored fields and the view to CommentDialogManager.onSendClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuDialog;
import com.daltedex.veeu.main.immersion.CommentInputEditText;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.HashMap;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CommentSendClickListener implements View.OnClickListener {

    private final CommentDialogManager manager;
    private final VeeuDialog dialog;
    private final CommentInputEditText editText;
    private final VeeuPostBean postBean;
    private final VeeuActivity activity;
    /**
     * Raw HashMap matching onSendClick's parameter. It is null for a top-level comment; otherwise
     * it holds the reply details, whose comment_id selects the reply path in postComment.
     */
    private final HashMap commentInfo;
    private final CommentsListPresenter.CommentsListView callback;

    CommentSendClickListener(CommentDialogManager manager, VeeuDialog dialog, CommentInputEditText editText, VeeuPostBean postBean, VeeuActivity activity, HashMap commentInfo, CommentsListPresenter.CommentsListView callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.editText = editText;
        this.postBean = postBean;
        this.activity = activity;
        this.commentInfo = commentInfo;
        this.callback = callback;
    }


    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        AspectManager aspect = AspectManager.aspectOf();
        Object[] state = {this, view, joinPoint};
        aspect.aroundOnClick(new CommentSendClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Built once by the static initializer, before any onClick can run; each tap's join point is
     * made from it.
     */
    private static JoinPoint.StaticPart staticPart = null;

    static final void performClick(final CommentSendClickListener commentSendClickListener, View v, JoinPoint joinPoint) {
        commentSendClickListener.manager.onSendClick(commentSendClickListener.dialog, commentSendClickListener.editText, commentSendClickListener.postBean, commentSendClickListener.activity, commentSendClickListener.commentInfo, commentSendClickListener.callback, v);
    }

    private static void initStaticPart() {
        final Factory factory = new Factory("<Unknown>", CommentSendClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.CommentDialogManager$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    static {
        initStaticPart();
    }
}
