package unnamed;

import android.app.Dialog;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Delete row of the own-post menu; the body runs through the aspect's around advice.
 */
final class DeleteClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    private final Dialog dialog;
    private final DialogFactory.DeleteCallback callback;
    /**
     * Despite its name this is a View, handed on to the confirm handler as is.
     */
    private final View context;
    private final String docId;

    static {
        // Built once per class. The file name and signature describe the onClick wrapped by the
        // advice.
        Factory factory = new Factory("DialogFactory.java", DeleteClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.DeleteClickListener", "android.view.View", "v", "", "void"), 0);
    }

    DeleteClickListener(Dialog dialog, DialogFactory.DeleteCallback callback, View context, String docId) {
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
        this.docId = docId;
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // The advice decides whether the delete runs. If it never proceeds, the dialog stays open
        // and the callback is not told.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((DeleteClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * The join point is not used; the dialog, callback, view and doc id go to the confirm handler.
     */
    static void onClickBody(DeleteClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onDeleteConfirmClick(listener.dialog, listener.callback, listener.context, listener.docId, v);
    }
}
