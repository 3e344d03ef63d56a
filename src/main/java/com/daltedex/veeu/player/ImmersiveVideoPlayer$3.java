/*
 * Click listener held by an ImmersiveVideoPlayer that starts that player's playback through
 * playIfIdle. onClick packs the listener, the view and a join point into a closure for the aspect,
 * and handleClick does the work. The static block builds the join point once, when the class
 * loads, so it is set before any click.
 */
package com.daltedex.veeu.player;

import android.view.View;

import unnamed.AspectManager;
import unnamed.ImmersiveSecondaryClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImmersiveVideoPlayer$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final ImmersiveVideoPlayer player;

    ImmersiveVideoPlayer$3(ImmersiveVideoPlayer this$0) {
        this.player = this$0;
    }

    /**
     * Ignores the view and join point; every click has the same effect.
     */
    public static final void handleClick(ImmersiveVideoPlayer$3 immersivevideoplayer_3, View view, JoinPoint unnamedJoinPoint) {
        immersivevideoplayer_3.player.playIfIdle();
    }

    // Click work is woven through the aspect, which runs handleClick via the closure.
    @Override
    public void onClick(View v) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectManager aspect = AspectManager.aspectOf();
        Object[] closureArgs = {this, v, clickJoinPoint};
        aspect.aroundOnClick(new ImmersiveSecondaryClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    static {
        Factory factory = new Factory("ImmersiveVideoPlayer.java", ImmersiveVideoPlayer$3.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.player.ImmersiveVideoPlayer$3", "android.view.View", "view", "", "void"), 763);
    }
}
