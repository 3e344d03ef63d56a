/*
 * Routes a click to DetailPageVideoPlayer.onPlayClick, like DetailPageClickRelayG, but with its
 * own closure and a static part naming a different lambda class. onClick packs itself, the view
 * and a fresh join point into DetailPageClickClosureGTwo and gives the linked join point to
 * AspectManager.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.DetailPageVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class DetailPageClickRelayGTwo implements View.OnClickListener {

	private final DetailPageVideoPlayer player;

	/**
	 * Instantiates a new relay
	 *
	 * @param player The player that handles the click.
	 */
	public DetailPageClickRelayGTwo(DetailPageVideoPlayer player) {
		this.player = player;
	}

    /**
     * Assigned by the static block below, which must follow this line: static initializers run in
     * source order, so this null would otherwise overwrite the built part.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void  initStaticParts() {
        Factory  Factory = new Factory("<Unknown>", DetailPageClickRelayGTwo.class);
        onClickStaticPart = Factory.makeSJP("method-execution",
                Factory.makeMethodSig("1","onClick","com.daltedex.veeu.player.DetailPageVideoPlayer$$Lambda$8","android.view.View","arg0","","void"), 0);
    }

    static {
        initStaticParts();
    }

    static final void relayClick(DetailPageClickRelayGTwo cliclRelayGTwo,View view, JoinPoint joinPoint){
        cliclRelayGTwo.player.onPlayClick(view);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart,this,this,view);
        // relayClick runs only once the linked ProceedingJoinPoint proceeds and executes the
        // closure.
        AspectManager.getInstance()
                .execute(new DetailPageClickClosureGTwo(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
