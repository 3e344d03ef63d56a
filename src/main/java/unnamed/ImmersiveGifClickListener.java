/*
 * Sends clicks to the GIF activity's onCloseClick through the AspectJ click aspect. For each
 * click, a join point is built from the static part set at class load. It is put with the listener
 * and view into a closure and given to AspectManager.aroundClick, and the closure's run then calls
 * dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.immersion.ImmersiveGifActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ImmersiveGifClickListener implements View.OnClickListener {
  private final ImmersiveGifActivity activity;
  public ImmersiveGifClickListener(ImmersiveGifActivity activity) {
    this.activity = activity;
  }

  private static void initJoinPoint() {
    Factory factory = new Factory("<Unknown>", ImmersiveGifClickListener.class);
    // Records a public void onClick(View) on the named class as the method the aspect wraps.
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.immersion.ImmersiveGifActivity$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
  }

  static final void dispatchClick(ImmersiveGifClickListener listener, View v, JoinPoint joinPoint) {
    listener.activity.onCloseClick(v);
  }

  /**
   * Set once in the static block before any instance can be clicked.
   */
  private static JoinPoint.StaticPart joinPoint; 

  static {
    initJoinPoint();
  }

  @Override
  public void onClick(View v) {
    // Hands the click to the click aspect; the closure invokes dispatchClick.
    JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
    AspectManager aspectManager = AspectManager.getInstance();
    // State order must match what the closure reads: listener, view, join point.
    aspectManager.aroundClick(new ImmersiveGifClickClosure(new Object[] { this, v, clickPoint }).linkClosureAndJoinPoint(69648));
  }
}
