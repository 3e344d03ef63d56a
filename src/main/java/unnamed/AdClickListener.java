/*
 * Click listener that routes each click through the aspect runtime instead of acting directly. A
 * static join-point description is built once at class load. Each onClick wraps this listener, the
 * view and a fresh join point in an AdClickAction. The runtime runs that closure, which reaches
 * handleClick, and handleClick passes the held view to az.k.
 */
package unnamed;

import android.view.View;

import com.applovin.impl.adview.az;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class AdClickListener implements View.OnClickListener  {
   final az adView;
   /**
    * Set once by the static initializer before any instance exists, then read by every onClick.
    */
   private static JoinPoint.StaticPart clickJoinPoint = null;
   static {
      initJoinPoint();
   }

   public AdClickListener(az adView) {
      this.adView = adView;
   }

   private static void initJoinPoint() {
      Factory factory = new Factory("<Unknown>", AdClickListener.class);
      clickJoinPoint = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onClick", "com.applovin.impl.adview.bx", "android.view.View", "arg0", "", "void"), 0);
   }
   /**
    * Only the listener's own view is used; the view and join point arguments are ignored.
    */
   static final void handleClick(AdClickListener adClickListener, View view, JoinPoint joinPoint) {
      az.k(adClickListener.adView);
   }

   @Override
   public void onClick(View view) {
      // The click is dispatched through the aspect runtime, which ends in handleClick.
      JoinPoint.StaticPart jpStatic = clickJoinPoint;
      JoinPoint jp = Factory.makeJP(jpStatic, this, this, view);
      AspectManager aspectManager = AspectManager.getInstance();
      // This array order fixes the indices AdClickAction reads back: 0 listener, 1 view, 2 join
      // point.
      Object[] arguments = { this, view, jp };
      AroundClosure c = new AdClickAction(arguments);
      aspectManager.execute(c.linkClosureAndJoinPoint(69648));
   }
}
