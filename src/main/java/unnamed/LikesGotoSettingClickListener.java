package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.userCenter.fragment.UserCenterLikesFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Unlike button of the unlike dialog; the body runs through the aspect's around advice.
 */
final class LikesGotoSettingClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    private final Dialog dialog;
    private final String docId;
    private final UserCenterLikesFragment.DeleteActionListener deleteListener;

    static {
        // Built once per class; each click adds only its target and view to this shared static
        // part.
        Factory factory = new Factory("DialogFactory.java", LikesGotoSettingClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.LikesGotoSettingClickListener", "android.view.View", "v", "", "void"), 0);
    }

    LikesGotoSettingClickListener(Dialog dialog, String docId, UserCenterLikesFragment.DeleteActionListener deleteListener) {
        this.dialog = dialog;
        this.docId = docId;
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View v) {
        // The join point carries this listener and the clicked view, so the advice can see both.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // The body runs only if aroundClick proceeds into the closure. The state order this, v, jp
        // must match the casts in run.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((LikesGotoSettingClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Static, so the closure can call it with the listener taken from its state array.
     */
    static void onClickBody(LikesGotoSettingClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onLikesGotoSettingClick(listener.dialog, listener.docId, listener.deleteListener, v);
    }
}
