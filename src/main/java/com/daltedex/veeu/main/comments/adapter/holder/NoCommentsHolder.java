/*
 * Holds the row shown when a comment list is empty. The holder is its own click listener, and each
 * click is passed with a join point to the aspect runtime, which ends in onClickAdvice. That
 * advice has an empty body, so a click has no visible effect. The join point's static part is
 * built once when the class loads and shared by every instance.
 */
package com.daltedex.veeu.main.comments.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.AspectManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NoCommentsClickInvoker;

public class NoCommentsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Shared by all instances and filled by the static block before any click can build a join
     * point from it.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    /**
     * Takes the empty-comments row's item view and hands it to the view holder base.
     */
    protected NoCommentsHolder(View itemView) {
        super(itemView);
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("NoCommentsHolder.java", NoCommentsHolder.class);
        // The recorded signature describes onClick below: public, one View parameter named v,
        // returning void.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.comments.adapter.holder.NoCommentsHolder", "android.view.View", "v", "", "void"), 30);
    }

    /**
     * Empty body, so a click routed here changes nothing.
     */
    public static final void onClickAdvice(NoCommentsHolder holder, View view, JoinPoint joinPoint) {
    }

    // The click is run through the aspect runtime, which ends in onClickAdvice.
    @Override
    public void onClick(View v) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        // The invoker's argument array holds this holder, the clicked view and the join point, in
        // that order.
        AspectManager.getInstance().execute(new NoCommentsClickInvoker(new Object[]{this, v, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoint();
    }
}
