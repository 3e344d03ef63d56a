/*
 * Click listener for a VeeuWebActivity view whose clicks pass through AspectManager's aroundClick
 * advice. onClick builds a join point from a static part prepared once in the static initializer
 * and wraps listener, view and join point in a WebClickClosure. It then hands the closure to the
 * advice.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.base.VeeuWebActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class WebClickListener implements View.OnClickListener {
    private final VeeuWebActivity activity;

    public WebClickListener(VeeuWebActivity activity) {
        this.activity = activity;
    }


    private static JoinPoint.StaticPart clickJoinPoint = null;
    static
    {
        initClickJoinPoint();
    }
    private static void initClickJoinPoint() {
        Factory factory = new Factory("<Unknown>",WebClickListener.class);
        clickJoinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.base.VeeuWebActivity$$Lambda$0", "android.view.View", "arg0", "", "void"),0);
    }
    /**
     * Reached only through WebClickClosure.run; it calls the activity's onBackClick with the
     * clicked view.
     */
    static final void handleClick(WebClickListener cthis, View view, JoinPoint joinPoint){
        cthis.activity.onBackClick(view);
    }

    @Override
    public void onClick(View view){
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint,this,this,view);
        AspectManager.aspectOf().aroundClick((new WebClickClosure(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
    }

}
