/*
 * Handles a click by calling onNotMyStyleClicked on the held post content view with a layout and a
 * text view captured at construction plus the clicked view. The call goes through the click
 * aspect: onClick wraps the listener, the view and a new join point in a
 * PostQuestionnaireWithViewsClickClosure, and the advice reaches onClickBody through the closure's
 * run.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltedex.veeu.feeds.view.viewholder.VeeuPostContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class PostQuestionnaireWithViewsClickListener implements View.OnClickListener {
    private final VeeuPostContentView contentView;
    /**
     * Held with title so that onClickBody can pass both along with the clicked view.
     */
    private final LinearLayout container;
    private final TextView title;

    public PostQuestionnaireWithViewsClickListener(VeeuPostContentView contentView, LinearLayout container, TextView title) {
        this.contentView = contentView;
        this.container = container;
        this.title = title;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new PostQuestionnaireWithViewsClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Assigned in the static block; declaring it above the block keeps the null initializer from
     * overwriting the value.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", PostQuestionnaireWithViewsClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuPostContentView$$Lambda$8", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * The argument order is container, title, then the clicked view.
     */
    static final void onClickBody(PostQuestionnaireWithViewsClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.onNotMyStyleClicked(listener.container,
                listener.title,
                arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
