/*
 * Clickable text span whose clicks pass through an AspectJ around advice before they reach the
 * wrapped listener. onClick builds a join point from a static part prepared once at class load. It
 * packs span, view and join point into a ListenerClickClosure and hands that to AspectManager's
 * aroundClick. Running the closure calls invokeListener, which forwards the click to the listener.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ListenerClickableSpan extends ClickableSpan implements View.OnClickListener {
    private final View.OnClickListener listener;

    public ListenerClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base styling runs first so the underline it turns on can be switched off afterwards.
        super.updateDrawState(ds);
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    static {
        // Keep this block ahead of any initializer added to clickJoinPoint: static code runs in
        // text order, so an initializer on that later field would overwrite the value set here.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("Clickable.java", ListenerClickableSpan.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                               factory.makeMethodSig("1","onClick",
                                                   "com.daltedex.veeu.util.text.Clickable",
                                                   "android.view.View", "v", "", "void")
                , 27);
    }

    // Set by initJoinPoint() from the static initializer above.
    private static JoinPoint.StaticPart clickJoinPoint;

    final static void invokeListener(ListenerClickableSpan ListenerClickableSpan, View view, JoinPoint joinPoint) {
        // The listener is not null-checked at construction, so a null listener fails only here, at
        // click time.
        ListenerClickableSpan.listener.onClick(view);
    }

    // The click goes through the aspect, which calls invokeListener via the closure.
    @Override
    public void onClick(View view) {
        final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectManager.aspectOf().aroundClick(new ListenerClickClosure(new Object[]{this, view, joinPoint})
                .linkClosureAndJoinPoint(69648));
    }
}
