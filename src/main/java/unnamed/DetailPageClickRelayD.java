/*
 * Routes a click to DetailPageVideoPlayer.onToggleControllerClick through an AspectJ around path.
 * onClick creates a method-execution join point, packs itself, the view and the join point into a
 * DetailPageClickClosureD, and hands the linked join point to AspectManager; the closure's run
 * calls relayClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.DetailPageVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class DetailPageClickRelayD implements View.OnClickListener {

	private final DetailPageVideoPlayer player;

	/**
	 * Instantiates a new relay
	 *
	 * @param player The player that handles the click.
	 */
	public DetailPageClickRelayD(DetailPageVideoPlayer player) {
		this.player = player;
	}

    /**
     * Filled by initStaticParts from the static block below; that block must follow this
     * declaration, since static initializers run in source order and this null would otherwise
     * win.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void  initStaticParts() {
        Factory  Factory = new Factory("<Unknown>", DetailPageClickRelayD.class);
        onClickStaticPart = Factory.makeSJP("method-execution",
                Factory.makeMethodSig("1","onClick","com.daltedex.veeu.player.DetailPageVideoPlayer$$Lambda$6","android.view.View","arg0","","void"), 0);
    }

    static {
        initStaticParts();
    }

    static final void relayClick(DetailPageClickRelayD cliclRelayD,View view, JoinPoint joinPoint){
        cliclRelayD.player.onToggleControllerClick(view);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart,this,this,view);
        // The player is reached only if the ProceedingJoinPoint returned by
        // linkClosureAndJoinPoint proceeds, which runs the closure.
        AspectManager.getInstance()
                .execute(new DetailPageClickClosureD(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
