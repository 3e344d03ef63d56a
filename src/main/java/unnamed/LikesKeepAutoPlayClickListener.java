package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.userCenter.fragment.UserCenterLikesFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Keep button of the unlike dialog; the body runs through the aspect's around advice.
 */
final class LikesKeepAutoPlayClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    private final Dialog dialog;
    private final UserCenterLikesFragment.DeleteActionListener deleteListener;

    static {
        // Made once for the class; every click shares this static part and adds its own target and
        // view.
        Factory factory = new Factory("DialogFactory.java", LikesKeepAutoPlayClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.LikesKeepAutoPlayClickListener", "android.view.View", "v", "", "void"), 0);
    }

    LikesKeepAutoPlayClickListener(Dialog dialog, UserCenterLikesFragment.DeleteActionListener deleteListener) {
        this.dialog = dialog;
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View v) {
        // The join point records this listener and the clicked view for the advice.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // The body runs only when aroundClick proceeds. The order this, v, jp of the state array
        // must match the casts in run.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((LikesKeepAutoPlayClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Static, so the closure calls it with the listener read back from its state.
     */
    static void onClickBody(LikesKeepAutoPlayClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onLikesKeepAutoPlayClick(listener.dialog, listener.deleteListener, v);
    }
}
