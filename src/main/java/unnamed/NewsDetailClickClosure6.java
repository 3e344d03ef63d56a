/*
 * Closure whose run replays a click, casting its three captured slots to listener, view and join
 * point for the static onClickAspect.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.news.NewsDetailActivityClosure7;

public class NewsDetailClickClosure6 extends AroundClosure {
  public NewsDetailClickClosure6(Object[] state) { super(state); }
  @Override
  public Object run(Object[] args) {
    // Unpacks the captured click arguments and runs the original click body.
    Object[] state = this.state;
    // The args parameter is ignored, and only the state captured at construction is used.
    NewsDetailActivityClosure7.onClickAspect((NewsDetailActivityClosure7)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
