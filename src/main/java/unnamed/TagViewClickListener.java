/*
 * Click listener bound to one tag's view, item, text view and position, whose clicks pass through
 * an AspectJ around advice. onClick builds a join point from the static part made at class load.
 * It wraps listener, view and join point in a TagClickClosure and gives that to AspectManager's
 * aroundClick. Running the closure calls invokeClick, which passes the four stored values and the
 * clicked view to TagView.onTagClick.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.daltedex.veeu.widget.tagview.TagView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class TagViewClickListener implements View.OnClickListener {
    private final TagView tagView;
    private final TagBuilder tabItem;
    private final TextView textView;
    private final int position;

    public TagViewClickListener(TagView tagView, TagBuilder tabItem, TextView textView, int position) {
        this.tagView = tagView;
        this.tabItem = tabItem;
        this.textView = textView;
        this.position = position;
    }

    static {
        // Keep this block ahead of any initializer for clickJoinPoint: static code runs in text
        // order, and such an initializer would replace the value set here.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", TagViewClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                                          factory.makeMethodSig("1","onClick","com.daltedex.veeu.widget.tagview.TagView$$Lambda$0","android.view.View", "arg0","", "void"),
                                          0);
    }

    // Set by initJoinPoint() from the static initializer above.
    private static JoinPoint.StaticPart clickJoinPoint;

    final static void invokeClick(TagViewClickListener TagViewClickListener, View view, JoinPoint joinPoint) {
        TagViewClickListener.tagView.onTagClick(TagViewClickListener.tabItem, TagViewClickListener.textView, TagViewClickListener.position, view);
    }

    // The click goes through the aspect, which calls invokeClick via the closure.
    @Override
    public void onClick(View view) {
        final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectManager.aspectOf().aroundClick(new TagClickClosure(new Object[]{this, view, joinPoint})
                .linkClosureAndJoinPoint(69648));
    }
}
