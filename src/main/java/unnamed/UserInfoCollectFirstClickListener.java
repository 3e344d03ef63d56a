/*
 * Routes clicks to UserInfoCollectDialogActivity.onFirstButtonClick through AspectManager's around
 * advice. onClick pairs the view with a join point built from a static part prepared at class
 * load. It wraps both, together with this listener, in a UserInfoCollectFirstClickClosure and
 * passes that to aroundClick. onFirstButtonClick runs only if the advice runs the closure.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.dialog.activity.UserInfoCollectDialogActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class UserInfoCollectFirstClickListener implements View.OnClickListener
{
	private final UserInfoCollectDialogActivity activity;
	private static JoinPoint.StaticPart joinPointStaticPart;

	public UserInfoCollectFirstClickListener(UserInfoCollectDialogActivity activity)
	{
		this.activity = activity;
	}

	static
	{
		initJoinPoint();
	}

	private static void initJoinPoint()
	{
		Factory fact = new Factory("<Unknown>", UserInfoCollectFirstClickListener.class);
		// The recorded signature names the $$Lambda$1 class, while the second button's listener
		// names $$Lambda$0.
		joinPointStaticPart = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.dialog.activity.UserInfoCollectDialogActivity$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
	}

	final static void handleClick(UserInfoCollectFirstClickListener listener, View v, JoinPoint joinPoint)
	{
		listener.activity.onFirstButtonClick(v);
	}

	public void onClick(View v)
	{
		JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
		AspectManager aspectManager = AspectManager.aspectOf();
		Object[] states = new Object[]{this, v, joinPoint};
		aspectManager.aroundClick(new UserInfoCollectFirstClickClosure(states).linkClosureAndJoinPoint(69648));
	}
}
