/*
 * Connects each bound field of FeaturedRankingActivity to its view in the source hierarchy and
 * routes clicks on eight views to the activity's handlers. Every click goes through a
 * DebouncingViewClickListener. The clickable views are kept in this object's fields so unbind can
 * detach their listeners. unbind nulls the activity's fields and listeners in one pass, and a
 * second call throws.
 */
package com.daltedex.veeu.main.trending;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.android.veeu.magicbutton.MagicButton;
import com.daltedex.veeu.widget.FoldTextView;
import com.daltedex.veeu.widget.tab.SmartTabLayout;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class FeaturedRankingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private FeaturedRankingActivity target;

    /**
     * Each of these view fields is kept only so unbind can remove the click listener set in the
     * constructor.
     */
    private View moreActivitiesTitleView;

    private View moreActivitiesView;

    private View joinView;

    private View descriptionView;

    private View expandView;

    private View backView;

    private View back2View;

    private View back1View;

    @UiThread
    public FeaturedRankingActivity_ViewBinding(final FeaturedRankingActivity target, View source) {
        this.target = target;

        View view;
        // The description string only labels the field or method in the error thrown when the id
        // is absent from the layout.
        target.mTitleLayout = Utils.findRequiredView(source, R.id.rl_featured_ranking_title_bar, "field 'mTitleLayout'");
        // The title-bar button and the banner button both call clickMoreActivities.
        view = Utils.findRequiredView(source, R.id.mb_more_activities_title, "field 'mClickToMoreActivitiesTitle' and method 'clickMoreActivities'");
        target.mClickToMoreActivitiesTitle = Utils.castView(view, R.id.mb_more_activities_title, "field 'mClickToMoreActivitiesTitle'", MagicButton.class);
        moreActivitiesTitleView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreActivities();
            }
        });
        target.mPageTitle = Utils.findRequiredViewAsType(source, com.daltedex.veeu.login.R.id.tv_title_name, "field 'mPageTitle'", TextView.class);
        target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_banner, "field 'mBannerLayout'", RelativeLayout.class);
        target.mBannerPlaceHolder = Utils.findRequiredView(source, R.id.img_summary_placeholder, "field 'mBannerPlaceHolder'");
        target.mBannerBg = Utils.findRequiredViewAsType(source, R.id.img_featured_ranking_bg, "field 'mBannerBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mb_more_activities, "field 'mClickToMoreActivities' and method 'clickMoreActivities'");
        target.mClickToMoreActivities = Utils.castView(view, R.id.mb_more_activities, "field 'mClickToMoreActivities'", MagicButton.class);
        moreActivitiesView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreActivities();
            }
        });
        target.mBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'mBannerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_join_featured_ranking_activity, "field 'mJoin' and method 'clickToJoinFeaturedRanking'");
        target.mJoin = Utils.castView(view, R.id.tv_join_featured_ranking_activity, "field 'mJoin'", TextView.class);
        joinView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToJoinFeaturedRanking();
            }
        });
        target.mClosed = Utils.findRequiredViewAsType(source, R.id.tv_closed, "field 'mClosed'", TextView.class);
        // The description text is itself clickable and expands just like the separate hint view
        // below it.
        view = Utils.findRequiredView(source, R.id.tv_activity_description, "field 'mActivityDescription' and method 'clickToExpand'");
        target.mActivityDescription = Utils.castView(view, R.id.tv_activity_description, "field 'mActivityDescription'", FoldTextView.class);
        descriptionView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToExpand(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_click_to_expand, "field 'mClickToExpandDes' and method 'clickToExpand'");
        target.mClickToExpandDes = view;
        expandView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToExpand(v);
            }
        });
        target.mVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'mVideoCount'", TextView.class);
        target.mPickCount = Utils.findRequiredViewAsType(source, R.id.tv_pick_count, "field 'mPickCount'", TextView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.featured_ranking_appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRetry = Utils.findRequiredView(source, com.daltedex.veeu.sdk.R.id.btn_retry, "field 'mRetry'");
        target.mErrorLayout = Utils.findRequiredView(source, R.id.ll_network_error, "field 'mErrorLayout'");
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_featured_ranking, "field 'mTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_featured_ranking, "field 'mViewPager'", ViewPager.class);
        // The three back views have no activity field; they are looked up only to attach
        // clickToFinishPage. The first comes from a different module's R class.
        view = Utils.findRequiredView(source, com.daltedex.veeu.login.R.id.img_activity_back, "method 'clickToFinishPage'");
        backView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToFinishPage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_activity_back2, "method 'clickToFinishPage'");
        back2View = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToFinishPage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_activity_back1, "method 'clickToFinishPage'");
        back1View = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToFinishPage(v);
            }
        });
    }

    /**
     * The target reference is cleared before anything else, so the guard above sees null on any
     * later call.
     */
    @Override
    @CallSuper
    public void unbind() {
        FeaturedRankingActivity target = this.target;
        // Calling unbind twice is an error, not a no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleLayout = null;
        target.mClickToMoreActivitiesTitle = null;
        target.mPageTitle = null;
        target.mBannerLayout = null;
        target.mBannerPlaceHolder = null;
        target.mBannerBg = null;
        target.mClickToMoreActivities = null;
        target.mBannerTitle = null;
        target.mJoin = null;
        target.mClosed = null;
        target.mActivityDescription = null;
        target.mClickToExpandDes = null;
        target.mVideoCount = null;
        target.mPickCount = null;
        target.mAppBarLayout = null;
        target.mRetry = null;
        target.mErrorLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Listeners are detached so the views no longer hold the anonymous listeners, which
        // capture the activity.
        moreActivitiesTitleView.setOnClickListener(null);
        moreActivitiesTitleView = null;
        moreActivitiesView.setOnClickListener(null);
        moreActivitiesView = null;
        joinView.setOnClickListener(null);
        joinView = null;
        descriptionView.setOnClickListener(null);
        descriptionView = null;
        expandView.setOnClickListener(null);
        expandView = null;
        backView.setOnClickListener(null);
        backView = null;
        back2View.setOnClickListener(null);
        back2View = null;
        back1View.setOnClickListener(null);
        back1View = null;
    }
}
