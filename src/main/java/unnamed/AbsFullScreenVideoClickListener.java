/*
 * Routes clicks on a view to the list view's onRetry through the AspectJ click aspect rather than
 * calling it directly. Each click builds a join point from a static part shared by all instances,
 * wraps it with the listener and view in a closure, and passes that to AspectManager.aroundClick.
 * The closure's run then calls dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.immersion.view.widget.AbsFullScreenVideoListView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class AbsFullScreenVideoClickListener implements View.OnClickListener {
  private final AbsFullScreenVideoListView listView;

  public AbsFullScreenVideoClickListener(AbsFullScreenVideoListView listView) {
    this.listView = listView;
  }

  private static void initJoinPoint() {
    // Describes a public void onClick(View) on the class named in the signature, which is the
    // method the aspect is told it wraps.
    Factory factory = new Factory("<Unknown>", AbsFullScreenVideoClickListener.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.immersion.view.widget.AbsFullScreenVideoListView$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
  }

  static final void dispatchClick(AbsFullScreenVideoClickListener listener, View v, JoinPoint joinPoint) {
    // The joinPoint argument is not read here.
    listener.listView.onRetry(v);
  }

  private static JoinPoint.StaticPart joinPoint; 

  static {
    initJoinPoint();
  }

  @Override
  public void onClick(View v) {
    // Hands the click to the click aspect; the closure invokes dispatchClick.
    JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
    AspectManager aspectManager = AspectManager.getInstance();
    // The array order, listener then view then join point, must match the indexes the closure
    // reads.
    aspectManager.aroundClick(new AbsFullScreenVideoClickClosure(new Object[] { this, v, clickPoint }).linkClosureAndJoinPoint(69648));
  }
}
