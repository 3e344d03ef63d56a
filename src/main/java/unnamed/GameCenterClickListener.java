/*
 * Sends a game center click through AspectJ. onClick makes a join point from the static part built
 * once when the class loads, and wraps the listener, view and join point in a
 * GameCenterClickClosure handed to AspectManager. The closure's run calls dispatchClick, which
 * passes the view to the activity's handleClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.reward.gamecenter.GameCenterActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class GameCenterClickListener implements View.OnClickListener {
	
	private static JoinPoint.StaticPart pointcut = null;
	static {
		initJoinPoint();
	}
	
	private final GameCenterActivity activity;
	public GameCenterClickListener(GameCenterActivity activity) {
		this.activity = activity;
	}
	
	private static void initJoinPoint() {
		Factory joinPointFactory = new Factory("<Unknown>", GameCenterClickListener.class);
		pointcut = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.reward.gamecenter.GameCenterActivity$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
	}
	
	static final void dispatchClick(GameCenterClickListener receiver, View v, JoinPoint joinPoint) {
		receiver.activity.handleClick(v);
	}
	
	@Override
	public void onClick(View v) {
		// The click body runs through the aspect's around advice
		JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
		AspectManager aspectManager = AspectManager.getInstance();
		// The order (listener, view, join point) must match the indexes that
		// GameCenterClickClosure.run casts.
		Object[] values = {this, v, joinPoint};
		aspectManager.execute(new GameCenterClickClosure(values).linkClosureAndJoinPoint(0x11010));
	}
}
