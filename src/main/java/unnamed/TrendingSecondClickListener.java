/*
 * Sends clicks to the trending fragment's onRetryClick via the AspectJ click aspect. Each onClick
 * builds a join point from the shared static part, puts it with the listener and view into a
 * closure, and gives that to AspectManager.aroundClick. The closure's run then calls
 * dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.docdetail.VideoPickTrendingFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class TrendingSecondClickListener implements View.OnClickListener {
  private final VideoPickTrendingFragment fragment;

  public TrendingSecondClickListener(VideoPickTrendingFragment fragment) {
    this.fragment = fragment;
  }

  private static void initJoinPoint() {
    Factory factory = new Factory("<Unknown>", TrendingSecondClickListener.class);
    // Names a public void onClick(View) on the fragment's class as the wrapped method.
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.docdetail.VideoPickTrendingFragment$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
  }

  static final void dispatchClick(TrendingSecondClickListener listener, View v, JoinPoint joinPoint) {
    listener.fragment.onRetryClick(v);
  }

  /**
   * Assigned once by the static block and shared by every instance.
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
    // Listener, view, join point: this order must match the closure's state indexes.
    aspectManager.aroundClick(new TrendingSecondClickClosure(new Object[] { this, v, clickPoint }).linkClosureAndJoinPoint(69648));
  }
}
