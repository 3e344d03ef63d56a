/*
 * Sends a view click to the invite activity's back handler through the aspect. onClick wraps
 * itself, the view and a new join point in an InviteClickClosureA for aroundViewClick, and the
 * closure's run calls handleClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.VeeuInviteCodeActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class InviteClickListenerA implements View.OnClickListener {

  private final VeeuInviteCodeActivity activity;

  public InviteClickListenerA(VeeuInviteCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    // The click body runs through the aspect as an around-closure.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, arg0);
    // The closure's run casts slot 0 to this listener, slot 1 to View and slot 2 to JoinPoint, so
    // this packing order is fixed.
    AspectManager.aspectOf().aroundViewClick(new InviteClickClosureA(new Object[]{this, arg0, joinPoint}).linkClosureAndJoinPoint(69648));
  }

  private static void initJoinPoint() {
    Factory factory = new Factory("<Unknown>", InviteClickListenerA.class);
    ajc$tjp_1 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.VeeuInviteCodeActivity$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
  }

  private static JoinPoint.StaticPart ajc$tjp_1 = null;

  static final void handleClick(InviteClickListenerA ajc$this, View arg0, JoinPoint joinPoint) {
    ajc$this.activity.onBackClicked(arg0);
  }

  static {
    // Placed after the null initializer of ajc$tjp_1, because static code runs in text order and
    // an earlier call would be overwritten.
    initJoinPoint();
  }
}
