/*
 * Sends a click to EditProfileActivity.onBackClick. onClick packs this listener, the view and a
 * fresh join point into an EditProfileClickClosure. It then lets ClickAspect's around advice
 * decide whether to proceed into performClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.EditProfileActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class EditProfileClickListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    /**
     * Static description of the advised onClick, built once per class load and shared by every
     * instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        Factory joinPointFactory = new Factory("<Unknown>", EditProfileClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.EditProfileActivity$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditProfileClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    static final void performClick(EditProfileClickListener editProfileClickListener, View arg0, JoinPoint joinPoint) {
        // Runs when the advice proceeds; it passes only the view, since this listener holds
        // nothing else.
        editProfileClickListener.activity.onBackClick(arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
        // The array order must match the closure's casts: listener, view, join point.
        ClickAspect.aspectOf().aroundClick(new EditProfileClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
