/*
 * Routes a click to DetailPageVideoPlayer.onReplayClick through an AspectJ around path. onClick
 * builds a method-execution join point, stores itself, the view and the join point in a
 * DetailPageClickClosureC, and passes the linked join point to AspectManager; running the closure
 * calls relayClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.DetailPageVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class DetailPageClickRelayC implements View.OnClickListener {

	private final DetailPageVideoPlayer player;


    /**
	 * Instantiates a new relay
	 *
	 * @param player The player that handles the click.
	 */
	public DetailPageClickRelayC(DetailPageVideoPlayer player) {
		this.player = player;
	}

    /**
     * Set by the static block below; keep that block after this line, because static initializers
     * run in source order and the null here would reset it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void  initStaticParts() {
        Factory  Factory = new Factory("<Unknown>", DetailPageClickRelayC.class);
        onClickStaticPart = Factory.makeSJP("method-execution",
                Factory.makeMethodSig("1","onClick","com.daltedex.veeu.player.DetailPageVideoPlayer$$Lambda$20","android.view.View","arg0","","void"), 0);
    }

    static {
        initStaticParts();
    }

    static final void relayClick(DetailPageClickRelayC cliclRelayC,View view, JoinPoint joinPoint){
        cliclRelayC.player.onReplayClick(view);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart,this,this,view);
        // The player call happens only when the ProceedingJoinPoint from linkClosureAndJoinPoint
        // proceeds and so runs the closure.
        AspectManager.getInstance()
                .execute(new DetailPageClickClosureC(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
