package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.userCenter.fragment.UserCenterSegmentedPickFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Keep button of the delete-pick dialog of the picks tab; the body runs through the aspect's around advice.
 */
final class SegmentedKeepAutoPlayClickListener implements View.OnClickListener {
    /**
     * Built once in the static block. It describes onClick(View), with DialogFactory.java as its
     * source, so the aspect sees each click as that method running.
     */
    private static JoinPoint.StaticPart joinPoint;
    private final Dialog dialog;
    private final UserCenterSegmentedPickFragment.DeleteConfirmListener deleteListener;

    static {
        Factory factory = new Factory("DialogFactory.java", SegmentedKeepAutoPlayClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.SegmentedKeepAutoPlayClickListener", "android.view.View", "v", "", "void"), 0);
    }

    SegmentedKeepAutoPlayClickListener(Dialog dialog, UserCenterSegmentedPickFragment.DeleteConfirmListener deleteListener) {
        this.dialog = dialog;
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View v) {
        // A new join point per click, with this as both this and target and v as the argument. The
        // closure state order (listener, view, join point) must match the casts in run.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((SegmentedKeepAutoPlayClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs only when the advice proceeds. It hands the dialog and delete listener to
     * DialogFactory.onSegmentedKeepAutoPlayClick, with no docId.
     */
    static void onClickBody(SegmentedKeepAutoPlayClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onSegmentedKeepAutoPlayClick(listener.dialog, listener.deleteListener, v);
    }
}
