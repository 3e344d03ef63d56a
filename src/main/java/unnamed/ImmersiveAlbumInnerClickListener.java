/*
 * Forwards clicks to owner.onViewClick through the AspectJ click aspect instead of calling it
 * directly. On each click a join point is made from the shared static part and bundled with the
 * listener and view into a closure. AspectManager.aroundClick receives that closure, and its run
 * calls dispatchClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.daltedex.veeu.main.immersion.ImmersivePictureAlbumActivity$1;

public final class ImmersiveAlbumInnerClickListener implements View.OnClickListener {
  private final ImmersivePictureAlbumActivity$1 owner;

  public ImmersiveAlbumInnerClickListener(ImmersivePictureAlbumActivity$1 owner) {
    this.owner = owner;
  }

  private static void initJoinPoint() {
    Factory factory = new Factory("<Unknown>", ImmersiveAlbumInnerClickListener.class);
    // Describes a public void onClick(View) on the class named in the signature, for the aspect's
    // use.
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.immersion.ImmersivePictureAlbumActivity$1$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
  }

  static final void dispatchClick(ImmersiveAlbumInnerClickListener listener, View v, JoinPoint joinPoint) {
    // The joinPoint parameter is not used.
    listener.owner.onViewClick(v);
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
    // The state array must list listener, view and join point in the order the closure reads them.
    aspectManager.aroundClick(new ImmersiveAlbumInnerClickClosure(new Object[] { this, v, clickPoint }).linkClosureAndJoinPoint(69648));
  }
}
