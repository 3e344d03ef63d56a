/*
 * Connects a ColorBallActivity to its layout. The constructor looks up each view in source by id
 * and stores it in the matching activity field. On nine views it also installs a
 * DebouncingViewClickListener whose doClick calls one of the activity's onClick methods. Every
 * lookup is required, so a missing id or a wrong type stops binding with an exception. unbind
 * clears every field the constructor set, detaches the nine listeners and drops the target. It may
 * run only once, and only after the constructor has finished.
 */
package com.daltedex.veeu.reward.power12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class ColorBallActivity_ViewBinding implements Unbinder {
    private ColorBallActivity target;

    /**
     * Each clickable view is kept in its own field so that unbind can detach its listener. The
     * activity fields are not enough, because rl_cut, rl_add and ll_current_coins have no field on
     * the activity.
     */
    private View backClickView;

    private View howToPlayView;

    private View evenView;

    private View oddView;

    private View maxView;

    private View placeBetView;

    private View cutView;

    private View addView;

    private View currentCoinsView;

    @UiThread
    public ColorBallActivity_ViewBinding(final ColorBallActivity target, View source) {
        this.target = target;

        target.mTableBallContainer = Utils.findRequiredViewAsType(source, R.id.rl_table_ball, "field 'mTableBallContainer'", RelativeLayout.class);
        // One lookup serves both the field and the click method, which is why the description
        // names both; a missing id throws with this text.
        View view = Utils.findRequiredView(source, com.daltedex.veeu.login.R.id.img_activity_back, "field 'mActivityBack' and method 'onClickBack'");
        // castView checks that the view already found is an ImageView, and the same View object is
        // then reused for the listener.
        target.mActivityBack = Utils.castView(view, com.daltedex.veeu.login.R.id.img_activity_back, "field 'mActivityBack'", ImageView.class);
        backClickView = view;
        // Each listener only forwards to an activity method from doClick, so the click behaviour
        // lives on the activity and relies on the fields bound here.
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_color_ball_how_to_play, "field 'mHowToPlay' and method 'onClickHowToPlay'");
        target.mHowToPlay = view;
        howToPlayView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHowToPlay();
            }
        });
        // Ids come from several R classes (login, others, facebook ads and the app's own). The
        // inflated layout must contain each of them, whichever module defines it.
        target.mCurrentLevelIcon = Utils.findRequiredViewAsType(source, com.daltedex.veeu.others.R.id.img_current_level_icon, "field 'mCurrentLevelIcon'", ImageView.class);
        target.mCurrentLevelText = Utils.findRequiredViewAsType(source, R.id.tv_current_vip_level, "field 'mCurrentLevelText'", TextView.class);
        target.mStartsInCountDown = Utils.findRequiredViewAsType(source, R.id.tv_color_ball_count_down, "field 'mStartsInCountDown'", TextView.class);
        target.mCurrentRemainCoins = Utils.findRequiredViewAsType(source, R.id.tv_current_coins, "field 'mCurrentRemainCoins'", TextView.class);
        target.mFreeCoins = Utils.findRequiredViewAsType(source, R.id.tv_ball_game_free_coins, "field 'mFreeCoins'", TextView.class);
        target.mNumberOdds = Utils.findRequiredViewAsType(source, R.id.tv_number_odds, "field 'mNumberOdds'", TextView.class);
        target.mParityOdds = Utils.findRequiredViewAsType(source, R.id.tv_parity_odds, "field 'mParityOdds'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_even, "field 'mEven' and method 'onClickEven'");
        target.mEven = Utils.castView(view, R.id.tv_even, "field 'mEven'", TextView.class);
        evenView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to TextView before it reaches onClickEven; a
                // failed cast reports doClick and onClickEven in its message.
                target.onClickEven(Utils.castParam(p0, "doClick", 0, "onClickEven", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_odd, "field 'mOdd' and method 'onClickOdd'");
        target.mOdd = Utils.castView(view, R.id.tv_odd, "field 'mOdd'", TextView.class);
        oddView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOdd(Utils.castParam(p0, "doClick", 0, "onClickOdd", 0, TextView.class));
            }
        });
        // The cut and add controls each bind separate disable and enable images as plain
        // ImageViews, and which one is shown is left to the activity.
        target.mCutDisable = Utils.findRequiredViewAsType(source, R.id.img_cut_disable, "field 'mCutDisable'", ImageView.class);
        target.mCutEnable = Utils.findRequiredViewAsType(source, R.id.img_cut_enable, "field 'mCutEnable'", ImageView.class);
        target.mBetCoins = Utils.findRequiredViewAsType(source, R.id.tv_bet_coins, "field 'mBetCoins'", TextView.class);
        target.mAddDisable = Utils.findRequiredViewAsType(source, R.id.img_add_disable, "field 'mAddDisable'", ImageView.class);
        target.mAddEnable = Utils.findRequiredViewAsType(source, R.id.img_add_enable, "field 'mAddEnable'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_max, "field 'mMax' and method 'onClickMax'");
        target.mMax = Utils.castView(view, R.id.tv_max, "field 'mMax'", TextView.class);
        maxView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMax();
            }
        });
        target.mTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_ball_game_cost, "field 'mTotalCost'", TextView.class);
        target.mBallGameWinnings = Utils.findRequiredViewAsType(source, R.id.tv_ball_game_winnings, "field 'mBallGameWinnings'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_place_bet, "field 'mPlaceBet' and method 'onClickPlaceBet'");
        target.mPlaceBet = Utils.castView(view, R.id.tv_place_bet, "field 'mPlaceBet'", TextView.class);
        placeBetView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPlaceBet();
            }
        });
        target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tl_ball_layout, "field 'mTableLayout'", TableLayout.class);
        target.mTableRow0 = Utils.findRequiredViewAsType(source, R.id.row_first, "field 'mTableRow0'", TableRow.class);
        target.mTableRow1 = Utils.findRequiredViewAsType(source, R.id.row_second, "field 'mTableRow1'", TableRow.class);
        target.mTableRow2 = Utils.findRequiredViewAsType(source, R.id.row_third, "field 'mTableRow2'", TableRow.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layer, "field 'mLoadingLayout'", RelativeLayout.class);
        target.mImageLoading = Utils.findRequiredViewAsType(source, com.daltedex.veeu.login.R.id.loading_icon, "field 'mImageLoading'", ImageView.class);
        target.mLoadingTitle = Utils.findRequiredViewAsType(source, com.daltedex.veeu.login.R.id.tv_title_name, "field 'mLoadingTitle'", TextView.class);
        // Bound with findRequiredView and no type check, so mNetworkErrorView is typed only as
        // View.
        target.mNetworkErrorView = Utils.findRequiredView(source, com.daltedex.veeu.login.R.id.network_error, "field 'mNetworkErrorView'");
        target.mMinusCoinsLabel = Utils.findRequiredViewAsType(source, R.id.minus_coins_label, "field 'mMinusCoinsLabel'", TextView.class);
        target.mCountDownBg = Utils.findRequiredViewAsType(source, R.id.img_count_down_bg, "field 'mCountDownBg'", ImageView.class);
        // The ad container id comes from the facebook ads R class, but the view must be a
        // BBaseMaterialViewCompat or the cast fails.
        target.mAdContainer = Utils.findRequiredViewAsType(source, com.facebook.ads.R.id.ad_container, "field 'mAdContainer'", BBaseMaterialViewCompat.class);
        // rl_cut, rl_add and ll_current_coins are bound for clicks only, so their description
        // strings name just the method.
        view = Utils.findRequiredView(source, R.id.rl_cut, "method 'onClickCut'");
        cutView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCut();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClickAdd'");
        addView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_current_coins, "method 'onClickCurrentCoins'");
        currentCoinsView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCurrentCoins();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorBallActivity target = this.target;
        // A second unbind finds target already null and throws here, before any field or listener
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This clears exactly the set of fields the constructor assigned, so any field added to
        // the constructor needs a matching line here.
        target.mTableBallContainer = null;
        target.mActivityBack = null;
        target.mHowToPlay = null;
        target.mCurrentLevelIcon = null;
        target.mCurrentLevelText = null;
        target.mStartsInCountDown = null;
        target.mCurrentRemainCoins = null;
        target.mFreeCoins = null;
        target.mNumberOdds = null;
        target.mParityOdds = null;
        target.mEven = null;
        target.mOdd = null;
        target.mCutDisable = null;
        target.mCutEnable = null;
        target.mBetCoins = null;
        target.mAddDisable = null;
        target.mAddEnable = null;
        target.mMax = null;
        target.mTotalCost = null;
        target.mBallGameWinnings = null;
        target.mPlaceBet = null;
        target.mTableLayout = null;
        target.mTableRow0 = null;
        target.mTableRow1 = null;
        target.mTableRow2 = null;
        target.mLoadingLayout = null;
        target.mImageLoading = null;
        target.mLoadingTitle = null;
        target.mNetworkErrorView = null;
        target.mMinusCoinsLabel = null;
        target.mCountDownBg = null;
        target.mAdContainer = null;

        // The constructor set every one of these views, so none is null here. Removing their
        // listeners stops later clicks from calling into the released activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        howToPlayView.setOnClickListener(null);
        howToPlayView = null;
        evenView.setOnClickListener(null);
        evenView = null;
        oddView.setOnClickListener(null);
        oddView = null;
        maxView.setOnClickListener(null);
        maxView = null;
        placeBetView.setOnClickListener(null);
        placeBetView = null;
        cutView.setOnClickListener(null);
        cutView = null;
        addView.setOnClickListener(null);
        addView = null;
        currentCoinsView.setOnClickListener(null);
        currentCoinsView = null;
    }
}
