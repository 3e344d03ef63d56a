/*
 * Forwards clicks to the trending fragment's onTopPickClick through the AspectJ click aspect. For
 * each click, a join point is made from the static part built at class load. It is wrapped with
 * the listener and view in a closure for AspectManager.aroundClick, and the closure's run calls
 * dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.docdetail.VideoPickTrendingFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class TrendingFirstClickListener implements View.OnClickListener {
  private final VideoPickTrendingFragment fragment;
  public TrendingFirstClickListener(VideoPickTrendingFragment fragment) {
    this.fragment = fragment;
  }

  private static void initJoinPoint() {
    Factory factory = new Factory("<Unknown>", TrendingFirstClickListener.class);
    // Records a public void onClick(View) on the fragment's named class as the method the aspect
    // wraps.
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.docdetail.VideoPickTrendingFragment$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
  }

  static final void dispatchClick(TrendingFirstClickListener listener, View v, JoinPoint joinPoint) {
    listener.fragment.onTopPickClick(v);
  }

  /**
   * Set once in the static block before any onClick can run.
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
    // The array must hold listener, view and join point in the order the closure reads them.
    aspectManager.aroundClick(new TrendingFirstClickClosure(new Object[] { this, v, clickPoint }).linkClosureAndJoinPoint(69648));
  }
}
