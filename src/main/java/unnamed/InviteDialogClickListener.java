/*
 * Handles a click on a dialog view by passing both the held dialog and the clicked view to the
 * activity's onSuccessDialogOk, by way of the aspect. onClick wraps itself, the view and a new
 * join point in an InviteDialogClickClosure for aroundViewClick, and that closure's run calls
 * handleClick.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.me.VeeuInviteCodeActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class InviteDialogClickListener implements View.OnClickListener {

  private final VeeuInviteCodeActivity activity;
  /**
   * Captured at construction so the handler gets the same dialog instance whose view was clicked.
   */
  private final Dialog dialog;

  public InviteDialogClickListener(VeeuInviteCodeActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View arg0) {
    // The click body runs through the aspect as an around-closure.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, arg0);
    AspectManager.aspectOf().aroundViewClick(new InviteDialogClickClosure(new Object[]{this, arg0, joinPoint}).linkClosureAndJoinPoint(69648));
  }

  private static void initJoinPoint() {
    Factory factory = new Factory("<Unknown>", InviteDialogClickListener.class);
    ajc$tjp_1 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.VeeuInviteCodeActivity$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
  }

  private static JoinPoint.StaticPart ajc$tjp_1 = null;

  static final void handleClick(InviteDialogClickListener ajc$this, View arg0, JoinPoint joinPoint) {
    ajc$this.activity.onSuccessDialogOk(ajc$this.dialog, arg0);
  }

  static {
    // Runs after the null initializer of ajc$tjp_1, which keeps the static part set once
    // initialization ends.
    initJoinPoint();
  }
}
