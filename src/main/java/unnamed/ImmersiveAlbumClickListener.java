/*
 * Sends clicks to the album activity's onSaveClick by way of the AspectJ click aspect. Each
 * onClick makes a join point from the static part built at class load. It packs listener, view and
 * join point into a closure and hands it to AspectManager.aroundClick; the closure's run then
 * calls dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.immersion.ImmersivePictureAlbumActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ImmersiveAlbumClickListener implements View.OnClickListener {
  private final ImmersivePictureAlbumActivity activity;

  public ImmersiveAlbumClickListener(ImmersivePictureAlbumActivity activity) {
    this.activity = activity;
  }

  private static void initJoinPoint() {
    Factory factory = new Factory("<Unknown>", ImmersiveAlbumClickListener.class);
    // Records a public void onClick(View) on the named class as the method the aspect wraps.
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.immersion.ImmersivePictureAlbumActivity$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
  }

  static final void dispatchClick(ImmersiveAlbumClickListener listener, View v, JoinPoint joinPoint) {
    listener.activity.onSaveClick(v);
  }

  /**
   * Assigned once by the static block, so it is ready before any onClick runs.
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
    // Array order must match the indexes the closure's run reads: listener, view, join point.
    aspectManager.aroundClick(new ImmersiveAlbumClickClosure(new Object[] { this, v, clickPoint }).linkClosureAndJoinPoint(69648));
  }
}
