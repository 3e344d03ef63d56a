package com.daltedex.veeu.main.upload;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.PostVideo8ClickClosure;

/**
 * Listener of PostVideoActivity; the body runs through the aspect's around advice.
 */
public class PostVideoActivity$8 implements View.OnClickListener {
    /**
     * Built once in the static block and shared by every click.
     */
    private static JoinPoint.StaticPart joinPoint;
    final PostVideoActivity activity;

    static {
        Factory factory = new Factory("PostVideoActivity.java", PostVideoActivity$8.class);
        // Describes the public void onClick(View v) of this class, which is the method the aspect
        // sees.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.upload.PostVideoActivity$8", "android.view.View", "v", "", "void"), 0);
    }

    PostVideoActivity$8(PostVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The actual click body: it previews the video. It runs only if the around advice proceeds.
     */
    public static final void handleClick(PostVideoActivity$8 listener, View v, JoinPoint joinPoint) {
        listener.activity.preview();
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // The closure receives this listener, the view and the join point, in that order.
        AspectManager.aspectOf().aroundClick(new PostVideo8ClickClosure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
    }
}
