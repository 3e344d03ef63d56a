/*
 * Starts a pick of the news detail screen's post, routing the click through AspectManager's
 * around-click hook with this listener, the view and an AspectJ join point. onClickAspect checks
 * in order. If the device is offline, it shows a toast and stops. If the stored LOGIN_STATUS flag
 * is false, it opens the login popup and stops. Only then does it build a pick info and open the
 * pick dialog, handing over the activity's pickStateCallback.
 */
package com.daltedex.veeu.main.news;

import android.view.View;

import com.daltedex.veeu.tracker.EventLog;

import unnamed.AspectManager;
import unnamed.FeedsLoginManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NetworkUtils;
import unnamed.NewsDetailClickClosure9;
import unnamed.PickUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

import veeu.watch.funny.video.vlog.moment.R;

public class NewsDetailActivityClosure9 implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivityClosure9.class);
        // The join point signature names the listener NewsDetailActivity$8, with a public void
        // onClick taking one View named v.
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.news.NewsDetailActivity$8", "android.view.View", "v", "", "void"),
                584);
    }

    final NewsDetailActivity activity;

    NewsDetailActivityClosure9(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        // Listener, view and join point go to NewsDetailClickClosure9 in that order, and
        // AspectManager wraps the click.
        AspectManager.getInstance().aroundOnClick(new NewsDetailClickClosure9(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * 实际的点击事件执行方法
     */
    public static final void onClickAspect(NewsDetailActivityClosure9 outerThis, View view, JoinPoint joinPoint) {
        // The network check comes first, so an offline, signed-out user sees the toast, not the
        // login popup.
        if (!NetworkUtils.isConnected(outerThis.activity)) {
            ToastUtils.show(outerThis.activity, outerThis.activity.getString(R.string.no_internet_connection));
            return;
        }
        //Pick需要登录
        if (!PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
            FeedsLoginManager.launchLoginPopup(outerThis.activity, 1012);
            return;
        }
        //Pick 没有进度条
        EventLog.DocPickInfo docPickInfo = new EventLog.DocPickInfo();
        // The ratio is fixed at 0 for every pick started from this screen.
        docPickInfo.progress_ratio = 0;
        // The doc object comes from access$10300 on the activity's post bean, as in the other
        // detail listeners, and the activity's pickStateCallback is passed along unchanged.
        PickUtils.showPickPostDialog( outerThis.activity, NewsDetailActivity.access$10300(outerThis.activity, outerThis.activity.postBean), docPickInfo , outerThis.activity.pickStateCallback);
    }

}
