/*
 * Package-private listener that UploadVideoDialog attaches to its upload-now view. A click goes to
 * the click aspect in an UploadVideoClickClosure; the closure's run calls dispatchClick, which
 * calls the dialog's onUploadNowClicked.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class UploadVideoClickListener implements View.OnClickListener {
    static {
        initJoinPoint();
    }

    private final UploadVideoDialog dialog;

    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Called once from the static initializer; the static part is reused by every onClick.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", UploadVideoClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.trending.dialog.UploadVideoDialog$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    UploadVideoClickListener(UploadVideoDialog dialog) {
        this.dialog = dialog;
    }

    static final void dispatchClick(UploadVideoClickListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.onUploadNowClicked(view);
    }

    // The click aspect runs dispatchClick through the closure.
    @Override
    public void onClick(View view) {
        // State order, this, view, join point, must match the casts in
        // UploadVideoClickClosure.run.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        AspectManager aspect = AspectManager.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.aroundOnClick(new UploadVideoClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
