/*
 * Sends the free lottery dialog's close click through AspectJ. onClick builds a join point from
 * the static part made once when the class loads, and wraps itself, the view and that join point
 * in a DialogCloseClickClosure for AspectManager. The closure's run calls dispatchClick, which
 * closes the dialog through FreeLotteryUtil.clickClose using the dialog, lottery data and activity
 * captured at construction.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.tracker.EventLog;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DialogCloseClickListener implements View.OnClickListener {
	
	private static JoinPoint.StaticPart pointcut = null;
	static {
		initJoinPoint();
	}
	
	private final Dialog dialog;
	private final EventLog.LotteryData data;
	private final Activity activity;
	DialogCloseClickListener(Dialog dialog, EventLog.LotteryData data, Activity activity) {
		this.dialog = dialog;
		this.data = data;
		this.activity = activity;
	}
	
	private static void initJoinPoint() {
		Factory joinPointFactory = new Factory("<Unknown>", DialogCloseClickListener.class);
		pointcut = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.reward.gamecenter.FreeLotteryUtil$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
	}
	
	static final void dispatchClick(DialogCloseClickListener receiver, View v, JoinPoint joinPoint) {
		FreeLotteryUtil.clickClose(receiver.dialog, receiver.data, receiver.activity, v);
	}
	
	@Override
	public void onClick(View v) {
		// The click body runs through the aspect's around advice
		JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
		AspectManager aspectManager = AspectManager.getInstance();
		// The order (listener, view, join point) must match the indexes that
		// DialogCloseClickClosure.run casts.
		Object[] values = {this, v, joinPoint};
		aspectManager.execute(new DialogCloseClickClosure(values).linkClosureAndJoinPoint(0x11010));
	}
}
