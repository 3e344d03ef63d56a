/*
 * Handles a click on the news detail screen through AspectManager's around-click hook, passing
 * this listener, the view and an AspectJ join point, the same way as the other detail-screen
 * listeners. In onClickAspect it opens the activity's coin dialog and then reports a comment click
 * to the tracker. Both steps happen only when the activity holds a post bean.
 */
package com.daltedex.veeu.main.news;

import android.view.View;

import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import unnamed.AspectManager;
import unnamed.NewsDetailClickClosure6;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewsDetailActivityClosure7 implements View.OnClickListener{

    private static JoinPoint.StaticPart joinPoint = null;
    static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivityClosure7.class);
        // The join point signature names the listener NewsDetailActivity$6, with a public void
        // onClick taking one View named v.
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.news.NewsDetailActivity$6", "android.view.View", "v", "", "void"),
                543);
    }

    NewsDetailActivityClosure7(NewsDetailActivity activity) {
        this.activity = activity;
    }

    final NewsDetailActivity activity;

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        // Listener, view and join point go to NewsDetailClickClosure6 in that order, and
        // AspectManager wraps the click.
        AspectManager.getInstance().aroundOnClick(new NewsDetailClickClosure6(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * 实际的点击事件执行方法
     */
    public static final void onClickAspect(NewsDetailActivityClosure7 outerThis, View view, JoinPoint joinPoint) {
        {
            // With no post bean the click does nothing: no dialog and no tracking event.
            if (outerThis.activity.postBean != null) {
                if(outerThis.activity.postBean != null
                        ){
                    outerThis.activity.showCoinDialog();
                }
                // The event is logged as clickComment with the doc data built from the post bean,
                // the screen's class name and the current time.
                VeeuApplicationTracker.getIns().clickComment(DocDataProvider.getDocData(NewsDetailActivity.access$10300(outerThis.activity, outerThis.activity.postBean)),NewsDetailActivity.class.getName(),System.currentTimeMillis());}
        }
    }

}
