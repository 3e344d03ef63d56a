package com.daltedex.veeu.main.trending;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.trending.adapter.VnPickTrendingAdapter;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.DailyPickTrendingBean;
import com.daltedex.veeu.widget.tab.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Daily top-pick users (tab 0) and the history of past winners (tab 1); opened by the
 * "kol_rank" page link.
 */
public class VnPickTrendingActivity extends VeeuActivity {

    /**
     * Kept so the selected tab can be reported; null before onCreate.
     */
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vn_pick_trending);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        viewPager = findViewById(R.id.view_pager_vn_pick_trending);
        SmartTabLayout tabLayout = findViewById(R.id.tab_vn_pick_trending);

        FragmentPagerItems pages = new FragmentPagerItems(this);
        // Tab order fixes the indexes returned by getCurrentTabIndex: 0 is daily, 1 is history.
        pages.add(FragmentPagerItem.of(getString(com.daltedex.veeu.sdk.R.string.daily_picks), DailyFragment.class));
        pages.add(FragmentPagerItem.of(getString(com.daltedex.veeu.sdk.R.string.daily_list_history), TopPickHistoryFragment.class));
        // The adapter creates each fragment from its class, so both need a public no-argument
        // constructor; that is why DailyFragment is a static nested class.
        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
        tabLayout.setViewPager(viewPager);
    }

    /**
     * 0 while the view pager is not yet set up.
     */
    public int getCurrentTabIndex() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    /**
     * Today's ranking of users by picks, on the same views as the history page.
     */
    public static class DailyFragment extends TopPickHistoryFragment {
        /**
         * Used in place of the parent's adapter field, which stays null here, so showRankingList
         * does nothing for this tab.
         */
        private VnPickTrendingAdapter dailyAdapter;

        /**
         * Does not call super, which would install the history adapter and fetch the history.
         */
        @Override
        public void onFirstVisible() {
            if (!ActivityUtils.isAlive(getActivity())) {
                return;
            }
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            dailyAdapter = new VnPickTrendingAdapter((VeeuActivity) getActivity());
            mRecyclerView.setAdapter(dailyAdapter);
            fetchHistoryRanking();
        }

        @Override
        protected void fetchHistoryRanking() {
            mDefaultContent.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
            if (loadingAnimation != null) {
                mLoadingIcon.startAnimation(loadingAnimation);
            }
            VeeuApiService.getUsersPickRanking(new Callback<DailyPickTrendingBean>() {
                @Override
                public void onResponse(Call<DailyPickTrendingBean> call, Response<DailyPickTrendingBean> response) {
                    if (!ActivityUtils.isAlive(getActivity()) || mLoadingLayout == null) return;
                    DailyPickTrendingBean bean = response != null && response.isSuccessful() ? response.body() : null;
                    // An error status, a null body and an empty list all show the empty state.
                    if (bean == null || bean.getUser_list() == null || bean.getUser_list().isEmpty()) {
                        mDefaultContent.setVisibility(View.VISIBLE);
                    } else {
                        dailyAdapter.addUsers(bean.getUser_list());
                        dailyAdapter.notifyDataSetChanged();
                    }
                    // Same steps as the parent's hideLoading, which is private to it; they run on
                    // every outcome.
                    mLoadingIcon.clearAnimation();
                    mLoadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<DailyPickTrendingBean> call, Throwable t) {
                    Logger.error(t);
                    if (!ActivityUtils.isAlive(getActivity()) || mLoadingLayout == null) return;
                    mDefaultContent.setVisibility(View.VISIBLE);
                    mLoadingIcon.clearAnimation();
                    mLoadingLayout.setVisibility(View.GONE);
                }
            });
        }
    }
}
