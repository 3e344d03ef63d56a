package com.daltedex.veeu.main.me;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.LikedVideoHolderClickClosure;
import unnamed.VeeuIntentMaker;
import com.daltedex.veeu.network.bean.VeeuPostBean;

/**
 * Listener of LikedVideoViewHolder; the body runs through the aspect's around advice.
 */
public class LikedVideoViewHolder$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final LikedVideoViewHolder holder;
    final VeeuPostBean doc;

    static {
        Factory factory = new Factory("LikedVideoViewHolder.java", LikedVideoViewHolder$2.class);
        // The signature strings must match onClick in this class for the advice to see the right
        // join point.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.me.LikedVideoViewHolder$2", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Holds the doc bound at the time. A rebound row gets a new listener.
     */
    LikedVideoViewHolder$2(LikedVideoViewHolder holder, VeeuPostBean doc) {
        this.holder = holder;
        this.doc = doc;
    }

    public static final void handleClick(LikedVideoViewHolder$2 listener, View v, JoinPoint joinPoint) {
        // Opens the tapped post from the row's context. The numbers and the "me"/"liked" strings
        // are passed as given.
        VeeuIntentMaker.openImmerseVideoPost(listener.holder.itemView.getContext(), listener.doc, 0, 16, "me", "liked");
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // handleClick runs only if the around advice proceeds with this closure.
        AspectManager.aspectOf().aroundClick(new LikedVideoHolderClickClosure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
    }
}
