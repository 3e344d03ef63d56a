/*
 * Handles a click on the news detail screen's like icon. onClick does not run the like logic
 * itself: it passes this listener, the view and an AspectJ join point to AspectManager's
 * around-click hook, and the static onClickAspect holds the click's work. A signed-out user only
 * gets the login popup. A signed-in user toggles the like in one pass: icon state and drawable,
 * the liked mark kept by NumberFormatter, the post bean's count and flag, the count label, and a
 * tracker event. The updated bean then goes to PostBeanRepository and the icon pulses.
 */
package com.daltedex.veeu.main.news;

import android.view.View;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;

import unnamed.ActivityUtils;
import unnamed.AspectManager;
import unnamed.FeedsLoginManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NewsDetailClickClosure5;
import unnamed.NumberFormatter;
import unnamed.ViewAnimHelper;

public class NewsDetailActivityClosure6 implements View.OnClickListener{

    /**
     * Static part of the join point, built once when the class loads; each click reuses it, and
     * only the per-click JoinPoint in onClick is new.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    static {
        initJoinPoint();
    }
    /**
     * Describes a method-execution join point for a public onClick taking one View named v and
     * returning void, declared under the name NewsDetailActivity$5, so aspects see the click under
     * that signature.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivityClosure6.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.news.NewsDetailActivity$5", "android.view.View", "v", "", "void"),
                499);
    }

    NewsDetailActivityClosure6(NewsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Detail screen whose postBean, loveIcon and loveCount the click handler reads and changes;
     * set once by the constructor.
     */
    final NewsDetailActivity activity;

    @Override
    public void onClick(View v) {
        // Per-click join point with this listener as both this and target, and v as its only
        // argument.
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        // NewsDetailClickClosure5 receives listener, view and join point in that order, and the
        // aspect manager wraps the click.
        AspectManager.getInstance().aroundOnClick(new NewsDetailClickClosure5(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * 实际的点击事件执行方法
     */
    public static final void onClickAspect(NewsDetailActivityClosure6 outerThis, View view, JoinPoint joinPoint) {
        {
            // While signed out, nothing in the like state changes.
            if (!VeeuApiService.isLogIn()) {
                FeedsLoginManager.launchLoginPopup(outerThis.activity, 1003);
            } else {
                // The count is read once before toggling, so both branches work from the same
                // base: a count of 10 shows 9 after an unlike and 11 after a like.
                int likeCount = outerThis.activity.postBean.getLike_count();
                String doc_id = outerThis.activity.postBean.getDoc_id();
                // The icon's selected state, not the bean's is_liked flag, decides whether this
                // click unlikes or likes.
                if (outerThis.activity.loveIcon.isSelected()) {
                    outerThis.activity.loveIcon.setSelected(false);
                    outerThis.activity.loveIcon.setImageDrawable(outerThis.activity.loveIcon.getResources().getDrawable(R.drawable.list_like));
                    NumberFormatter.unmarkLiked(doc_id);
                    NewsDetailActivity.access$12800(outerThis.activity, false, doc_id);
                    outerThis.activity.postBean.setLike_count(likeCount - 1);
                    outerThis.activity.postBean.setIs_liked(false);
                    outerThis.activity.loveCount.setText(NumberFormatter.formatCount(likeCount - 1));
                    VeeuApplicationTracker.getIns().undoLike(DocDataProvider.getDocData(NewsDetailActivity.access$10300(outerThis.activity, outerThis.activity.postBean)), NewsDetailActivity.class.getName(), System.currentTimeMillis());
                } else {
                    outerThis.activity.loveIcon.setSelected(true);
                    outerThis.activity.loveIcon.setImageDrawable(outerThis.activity.loveIcon.getResources().getDrawable(R.drawable.list_like_pre));
                    NumberFormatter.markLiked(doc_id);
                    NewsDetailActivity.access$12800(outerThis.activity, true, doc_id);
                    outerThis.activity.postBean.setLike_count(likeCount + 1);
                    outerThis.activity.postBean.setIs_liked(true);
                    outerThis.activity.loveCount.setText(NumberFormatter.formatCount(likeCount + 1));
                    // Only the like direction vibrates, for 50 ms.
                    ViewAnimHelper.vibrate(ActivityUtils.getActivity(outerThis.activity.loveIcon),50L);
                    VeeuApplicationTracker.getIns().like(DocDataProvider.getDocData(NewsDetailActivity.access$10300(outerThis.activity, outerThis.activity.postBean)),NewsDetailActivity.class.getName(),System.currentTimeMillis());
                }
                // Runs after either branch, so the repository gets the bean with its new count and
                // flag.
                PostBeanRepository.getIns().setPostBean(outerThis.activity.postBean);
                AnimationUtil.pulse(outerThis.activity.loveIcon);
            }
        }
    }

}
