/*
 * Routes a click to DetailPageVideoPlayer.onPauseClick through an AspectJ around path. onClick
 * builds a method-execution join point, puts itself, the view and the join point in a
 * DetailPageClickClosureH, and hands the linked join point to AspectManager; the closure's run
 * calls relayClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.DetailPageVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class DetailPageClickRelayH implements View.OnClickListener {

	private final DetailPageVideoPlayer player;

	/**
	 * Instantiates a new relay
	 *
	 * @param player The player that handles the click.
	 */
	public DetailPageClickRelayH(DetailPageVideoPlayer player) {
		this.player = player;
	}

    /**
     * Set by the static block below; keep that block after this declaration, since static
     * initializers run in source order and this null would otherwise replace it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void  initStaticParts() {
        Factory  Factory = new Factory("<Unknown>", DetailPageClickRelayH.class);
        onClickStaticPart = Factory.makeSJP("method-execution",
                Factory.makeMethodSig("1","onClick","com.daltedex.veeu.player.DetailPageVideoPlayer$$Lambda$7","android.view.View","arg0","","void"), 0);
    }

    static {
        initStaticParts();
    }

    static final void relayClick(DetailPageClickRelayH cliclRelayH,View view, JoinPoint joinPoint){
        cliclRelayH.player.onPauseClick(view);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart,this,this,view);
        // The pause call happens only if the ProceedingJoinPoint from linkClosureAndJoinPoint
        // proceeds into the closure.
        AspectManager.getInstance()
                .execute(new DetailPageClickClosureH(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
