package unnamed;

import android.view.View;

import com.daltedex.veeu.main.news.NewsDetailActivity$5;

public class NewsDetailClickClosure5 extends AroundClosure {
  public NewsDetailClickClosure5(Object[] state) { super(state); }
  @Override
  public Object run(Object[] args) {
    // Unpacks the captured click arguments and runs the original click body.
    Object[] state = this.state;
    // The array order is this, view, join point. A mismatched slot fails with a ClassCastException
    // at click time.
    NewsDetailActivity$5.onClickAspect((NewsDetailActivity$5)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
