/*
 * Routes clicks on the seven-day check-in rule page through ClickAspect before the activity sees
 * them. A static join-point description of onClick is built once, when the class loads. Each click
 * creates a join point, wraps the listener, the view and that join point in a
 * SevenDayCheckInRuleClickAdvice, and passes it to the aspect's around advice. If that advice
 * proceeds, adviseOnClick hands the view to the activity's handleClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.reward.checkin.SevenDayCheckInRuleActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Description: 7日签到规则页View#onClick回调
 */
public final class SevenDayCheckInRuleClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    private final SevenDayCheckInRuleActivity activity;

    static {
        initStaticParts();
    }

    public SevenDayCheckInRuleClickListener(SevenDayCheckInRuleActivity activity) {
        this.activity = activity;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("<Unknown>", SevenDayCheckInRuleClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.reward.checkin.SevenDayCheckInRuleActivity$$Lambda$0",
                "android.view.View", "arg0", "", "void"), 0);
    }

    static final void adviseOnClick(SevenDayCheckInRuleClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.activity.handleClick(arg0);
    }

    @Override
    public void onClick(View arg0) {
        // the click body runs through the aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        // The order must match the indexes that SevenDayCheckInRuleClickAdvice.run reads:
        // listener, then view, then join point.
        Object[] args = {this, arg0, joinPoint};
        aspect.aroundOnClick(new SevenDayCheckInRuleClickAdvice(args).linkClosureAndJoinPoint(69648));
    }
}
