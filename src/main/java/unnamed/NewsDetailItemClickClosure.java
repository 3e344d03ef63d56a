/*
 * Closure whose run replays an adapter item click, passing its six captured slots to the static
 * onItemClickAspect.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.daltedex.veeu.main.news.NewsDetailActivity$3;

public class NewsDetailItemClickClosure extends AroundClosure {
  public NewsDetailItemClickClosure(Object[] state) { super(state); }
  @Override
  public Object run(Object[] args) {
    // Unpacks the captured item-click arguments, unboxing position and id.
    Object[] state = this.state;
    // Slots run listener, adapter view, item view, position, id, join point. Position and id
    // arrive boxed in the Object array, so they are unboxed to int and long.
    NewsDetailActivity$3.onItemClickAspect((NewsDetailActivity$3)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
    return null;
  }
}
