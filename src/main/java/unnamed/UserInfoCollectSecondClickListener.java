/*
 * Routes clicks to UserInfoCollectDialogActivity.onSecondButtonClick through AspectManager's
 * around advice. onClick pairs the view with a join point built from a static part that the class
 * initializer prepares once. It wraps both, together with this listener, in a
 * UserInfoCollectSecondClickClosure and passes that to aroundClick. onSecondButtonClick runs only
 * if the advice runs the closure.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.dialog.activity.UserInfoCollectDialogActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class UserInfoCollectSecondClickListener implements View.OnClickListener
{
    private final UserInfoCollectDialogActivity activity;
    private static JoinPoint.StaticPart joinPointStaticPart;

    public UserInfoCollectSecondClickListener(UserInfoCollectDialogActivity activity)
    {
        this.activity = activity;
    }

    static
    {
        initJoinPoint();
    }

    private static void initJoinPoint()
    {
        Factory fact = new Factory("<Unknown>", UserInfoCollectSecondClickListener.class);
        joinPointStaticPart = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.dialog.activity.UserInfoCollectDialogActivity$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * The join point argument goes unused here; only the view reaches the activity.
     */
    final static void handleClick(UserInfoCollectSecondClickListener listener, View v, JoinPoint joinPoint)
    {
        listener.activity.onSecondButtonClick(v);
    }

    public void onClick(View v)
    {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] states = new Object[]{this, v, joinPoint};
        aspectManager.aroundClick(new UserInfoCollectSecondClickClosure(states).linkClosureAndJoinPoint(69648));
    }
}
