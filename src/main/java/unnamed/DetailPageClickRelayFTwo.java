/*
 * Routes a click to DetailPageVideoPlayer.onEnterFullscreenClick, the same target as
 * DetailPageClickRelayF, but through its own closure and a static part whose signature names a
 * different lambda class. onClick packs itself, the view and a new join point into
 * DetailPageClickClosureFTwo and hands the linked join point to AspectManager.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.DetailPageVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class DetailPageClickRelayFTwo implements View.OnClickListener {

	private final DetailPageVideoPlayer player;

	/**
	 * Instantiates a new relay
	 *
	 * @param player The player that handles the click.
	 */
	public DetailPageClickRelayFTwo(DetailPageVideoPlayer player) {
		this.player = player;
	}

    /**
     * Built by the static block below; keep that block after this line, since static initializers
     * run in source order and this null would otherwise overwrite it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void  initStaticParts() {
        Factory  Factory = new Factory("<Unknown>", DetailPageClickRelayFTwo.class);
        onClickStaticPart = Factory.makeSJP("method-execution",
                Factory.makeMethodSig("1","onClick","com.daltedex.veeu.player.DetailPageVideoPlayer$$Lambda$9","android.view.View","arg0","","void"), 0);
    }

    static {
        initStaticParts();
    }

    static final void relayClick(DetailPageClickRelayFTwo cliclRelayFTwo,View view, JoinPoint joinPoint){
        cliclRelayFTwo.player.onEnterFullscreenClick(view);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart,this,this,view);
        // The player call depends on the linked ProceedingJoinPoint proceeding, which runs the
        // closure and then relayClick.
        AspectManager.getInstance()
                .execute(new DetailPageClickClosureFTwo(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
