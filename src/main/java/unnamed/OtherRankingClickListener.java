/*
 * Opens a user profile for one ranking entry when its view is clicked, going through the AspectJ
 * click aspect. The holder and the rank info are captured at construction, and every click reuses
 * them. Each click makes a join point from the shared static part and wraps it in a closure for
 * AspectManager.aroundClick; the closure's run calls dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.docdetail.VideoPickRankAdapter;
import com.daltedex.veeu.network.bean.DocPickRankingBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class OtherRankingClickListener implements View.OnClickListener {
  private final VideoPickRankAdapter.OtherRankingHolder holder;
  private final DocPickRankingBean.DocPickRankInfo rankInfo;

  public OtherRankingClickListener(VideoPickRankAdapter.OtherRankingHolder holder, DocPickRankingBean.DocPickRankInfo rankInfo) {
    this.holder = holder;
    this.rankInfo = rankInfo;
  }

  private static void initJoinPoint() {
    Factory factory = new Factory("<Unknown>", OtherRankingClickListener.class);
    // Describes a public void onClick(View) on the named holder class for the aspect.
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.docdetail.VideoPickRankAdapter$OtherRankingHolder$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
  }

  static final void dispatchClick(OtherRankingClickListener listener, View v, JoinPoint joinPoint) {
    // Passes the rank info given at construction, not data read from the clicked view.
    listener.holder.openUserProfile(listener.rankInfo, v);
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
    aspectManager.aroundClick(new OtherRankingClickClosure(new Object[] { this, v, clickPoint }).linkClosureAndJoinPoint(69648));
  }
}
