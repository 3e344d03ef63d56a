package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Copy-author-id row of a post menu; the body runs through the aspect's around advice.
 */
final class CopyAuthorIdClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    private final View context;
    private final String authorId;

    static {
        // The join point describes CopyAuthorIdClickListener.onClick(View v) to the advice.
        Factory factory = new Factory("DialogFactory.java", CopyAuthorIdClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.CopyAuthorIdClickListener", "android.view.View", "v", "", "void"), 0);
    }

    CopyAuthorIdClickListener(View context, String authorId) {
        this.context = context;
        this.authorId = authorId;
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // State order this, v, jp must match the indexes run reads back; the advice always
        // proceeds.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((CopyAuthorIdClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Static so the closure can call it; the field context is a View, passed on as given.
     */
    static void onClickBody(CopyAuthorIdClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onCopyAuthorIdClick(listener.context, listener.authorId, v);
    }
}
