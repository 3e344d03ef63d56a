package com.daltedex.veeu.main.news;

import android.view.View;

import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.FeedsShareUtil;
import unnamed.NewsDetailClickClosure7;

/**
 * Click on the share button of a news post; routed through the aspect, then opens the share
 * sheet.
 */
public class NewsDetailActivity$7 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final NewsDetailActivity activity;

    static {
        // Built once per class load and reused by every click. The signature strings must match
        // onClick below.
        Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$7.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.news.NewsDetailActivity$7", "android.view.View", "v", "", "void"), 0);
    }

    NewsDetailActivity$7(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.getInstance().aroundOnClick(new NewsDetailClickClosure7(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    public static final void onClickAspect(NewsDetailActivity$7 outerThis, View view, JoinPoint joinPoint) {
        // Without a post there is nothing to share, so neither the share sheet nor the share event
        // happens.
        if (outerThis.activity.postBean == null) {
            return;
        }
        FeedsShareUtil.shareVideoBean(outerThis.activity, outerThis.activity.postBean);
        EventLog.ShareInfo shareInfo = new EventLog.ShareInfo();
        // The event names the same post that was shared, stamped with wall-clock milliseconds.
        shareInfo.shared_doc_id = outerThis.activity.postBean.getDoc_id();
        VeeuApplicationTracker.getIns().clickShare(shareInfo, NewsDetailActivity.class.getName(), System.currentTimeMillis());
    }
}
