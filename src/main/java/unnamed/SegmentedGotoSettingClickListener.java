package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.userCenter.fragment.UserCenterSegmentedPickFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Delete button of the delete-pick dialog of the picks tab; the body runs through the aspect's around advice.
 */
final class SegmentedGotoSettingClickListener implements View.OnClickListener {
    /**
     * Built once in the static block. It describes onClick(View), with DialogFactory.java as its
     * source, so the aspect sees each click as that method running.
     */
    private static JoinPoint.StaticPart joinPoint;
    private final Dialog dialog;
    private final String docId;
    private final UserCenterSegmentedPickFragment.DeleteConfirmListener deleteListener;

    static {
        Factory factory = new Factory("DialogFactory.java", SegmentedGotoSettingClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.SegmentedGotoSettingClickListener", "android.view.View", "v", "", "void"), 0);
    }

    SegmentedGotoSettingClickListener(Dialog dialog, String docId, UserCenterSegmentedPickFragment.DeleteConfirmListener deleteListener) {
        this.dialog = dialog;
        this.docId = docId;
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
                onClickBody((SegmentedGotoSettingClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs only when the advice proceeds. It hands the dialog, docId and delete listener to
     * DialogFactory.onSegmentedGotoSettingClick.
     */
    static void onClickBody(SegmentedGotoSettingClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onSegmentedGotoSettingClick(listener.dialog, listener.docId, listener.deleteListener, v);
    }
}
