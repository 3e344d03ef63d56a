/*
 * Handles the dialog's close button. Each click builds an AspectJ join point for onClick and hands
 * a closure to AspectManager.aroundOnClick, which then runs handleCloseClick to dismiss the
 * PickCallback dialog. The static join-point part is built once, when the class loads, and every
 * click shares it.
 */
package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseButtonListener implements View.OnClickListener {

    /**
     * Set by the static initializer before any click happens; onClick reads it to make each join
     * point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory jptersection = new Factory("PickCommentPostDialog.java", CloseButtonListener.class);
        clickJoinPoint = jptersection.makeSJP("method-execution", jptersection.makeMethodSig("1", "onClick", "com.daltedex.veeu.reward.pick.PickCommentPostDialog$3", "android.view.View", "v", "", "void"), 342);
    }


    final PickCallback callback;

    CloseButtonListener(PickCallback callback) {
        this.callback = callback;
    }

    // The click is routed through the aspect, which then runs handleCloseClick
    @Override
    public void onClick(final View v) {
        JoinPoint jointPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] args = {this, v, jointPoint};
        // The args order (listener, view, join point) must match the casts in
        // CloseButtonClickAction.run.
        aspectManager.aroundOnClick(new CloseButtonClickAction(args).linkClosureAndJoinPoint(69648));
    }

    static final void handleCloseClick(CloseButtonListener _this, View v, JoinPoint joinPoint) {
        // Calls the dialog's overridden dismiss, which also sends a close-window event to the
        // tracker.
        _this.callback.dismiss();
    }

}
