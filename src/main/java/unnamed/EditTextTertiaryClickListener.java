/*
 * Sends a click to EditTextActivity.onSaveClick. onClick packs this listener, the view and a fresh
 * join point into an EditTextTertiaryClickClosure. It then passes the closure to ClickAspect's
 * around advice, so the activity is reached only if that advice proceeds.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.EditTextActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class EditTextTertiaryClickListener implements View.OnClickListener {
    private final EditTextActivity activity;

    /**
     * Static description of the advised onClick, built once per class load and shared by every
     * instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        Factory joinPointFactory = new Factory("<Unknown>", EditTextTertiaryClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.EditTextActivity$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditTextTertiaryClickListener(EditTextActivity activity) {
        this.activity = activity;
    }

    static final void performClick(EditTextTertiaryClickListener editTextTertiaryClickListener, View arg0, JoinPoint joinPoint) {
        // Reached from the closure's run; it passes only the clicked view.
        editTextTertiaryClickListener.activity.onSaveClick(arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
        // The array order must match the closure's casts: listener, view, join point.
        ClickAspect.aspectOf().aroundClick(new EditTextTertiaryClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
