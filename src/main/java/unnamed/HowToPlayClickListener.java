/*
 * Sends the lottery tips click through AspectJ. onClick makes a join point from the static part
 * built once when the class loads, and wraps the listener, view and join point in a
 * HowToPlayClickClosure for AspectManager. The closure's run calls dispatchClick, which opens the
 * rules page through FreeLotteryUtil.clickHowToPlay.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class HowToPlayClickListener implements View.OnClickListener {
	
	private static JoinPoint.StaticPart pointcut = null;
	static {
		initJoinPoint();
	}
	
	private final Activity activity;
	HowToPlayClickListener(Activity activity) {
		this.activity = activity;
	}
	
	private static void initJoinPoint() {
		Factory joinPointFactory = new Factory("<Unknown>", HowToPlayClickListener.class);
		pointcut = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.reward.gamecenter.FreeLotteryUtil$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
	}
	
	static final void dispatchClick(HowToPlayClickListener receiver, View v, JoinPoint joinPoint) {
		FreeLotteryUtil.clickHowToPlay(receiver.activity, v);
	}
	
	@Override
	public void onClick(View v) {
		// The click body runs through the aspect's around advice
		JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
		AspectManager aspectManager = AspectManager.getInstance();
		// The order (listener, view, join point) must match the indexes that
		// HowToPlayClickClosure.run casts.
		Object[] values = {this, v, joinPoint};
		aspectManager.execute(new HowToPlayClickClosure(values).linkClosureAndJoinPoint(0x11010));
	}
}
