/*
 * Opens the user profile for one top-three ranking entry on click, by way of the AspectJ click
 * aspect. The holder and the rank info are fixed at construction and used for every click. Each
 * click builds a join point from the static part and hands a closure holding it, the listener and
 * the view to AspectManager.aroundClick; the closure's run calls dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.docdetail.VideoPickRankAdapter;
import com.daltedex.veeu.network.bean.DocPickRankingBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class TopThreeRankingClickListener implements View.OnClickListener {
  private final VideoPickRankAdapter.TopThreeChildHolder holder;
  private final DocPickRankingBean.DocPickRankInfo rankInfo;

  public TopThreeRankingClickListener(VideoPickRankAdapter.TopThreeChildHolder holder, DocPickRankingBean.DocPickRankInfo rankInfo) {
    this.holder = holder;
    this.rankInfo = rankInfo;
  }

  private static void initJoinPoint() {
    Factory factory = new Factory("<Unknown>", TopThreeRankingClickListener.class);
    // Describes a public void onClick(View) on the named holder class as the wrapped method.
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.docdetail.VideoPickRankAdapter$TopThreeChildHolder$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
  }

  static final void dispatchClick(TopThreeRankingClickListener listener, View v, JoinPoint joinPoint) {
    // Uses the rank info captured at construction for every click.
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
    // State order must match the closure's indexes: listener, view, join point.
    aspectManager.aroundClick(new TopThreeRankingClickClosure(new Object[] { this, v, clickPoint }).linkClosureAndJoinPoint(69648));
  }
}
