/*
 * Forwards a click to the fragment's banner handler along with the banner captured at
 * construction, by way of the aspect. onClick packs itself, the view and a new join point into a
 * WhiteMeBannerClickClosure for aroundViewClick, and that closure's run calls handleClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.me.VeeuWhiteMeFragment;
import com.daltedex.veeu.network.bean.VeeuOperationBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class WhiteMeBannerClickListener implements View.OnClickListener {

  /**
   * Despite its name, this field holds the fragment whose onBannerClick receives the click.
   */
  private final VeeuWhiteMeFragment activity;
  /**
   * Fixed per listener, so each banner view needs its own listener instance.
   */
  private final VeeuOperationBean.Banners banner;

  public WhiteMeBannerClickListener(VeeuWhiteMeFragment activity, VeeuOperationBean.Banners banner) {
    this.activity = activity;
    this.banner = banner;
  }

  @Override
  public void onClick(View arg0) {
    // The click body runs through the aspect as an around-closure.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, arg0);
    AspectManager.aspectOf().aroundViewClick(new WhiteMeBannerClickClosure(new Object[]{this, arg0, joinPoint}).linkClosureAndJoinPoint(69648));
  }

  private static void initJoinPoint() {
    Factory factory = new Factory("<Unknown>", WhiteMeBannerClickListener.class);
    ajc$tjp_1 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.VeeuWhiteMeFragment$$Lambda$8", "android.view.View", "arg0", "", "void"), 0);
  }

  private static JoinPoint.StaticPart ajc$tjp_1 = null;

  static final void handleClick(WhiteMeBannerClickListener ajc$this, View arg0, JoinPoint joinPoint) {
    ajc$this.activity.onBannerClick(ajc$this.banner, arg0);
  }

  static {
    // Runs after the null initializer of ajc$tjp_1, which keeps the static part set.
    initJoinPoint();
  }
}
