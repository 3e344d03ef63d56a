package com.daltedex.veeu.main.trending;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.login.R;
import com.daltedex.veeu.main.discovery.LazyFragment;
import com.daltedex.veeu.main.trending.adapter.VnPickTrendingHistoryAdapter;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HistoryPickTrending;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.Logger;

/**
 * Past daily top-pick winners, one card per ranking date; subclasses fetch another history.
 */
public class TopPickHistoryFragment extends LazyFragment {

  @BindView(R.id.recycler_view_top_pick_vn)
  RecyclerView mRecyclerView;
  @BindView(R.id.rl_empty_default_content)
  View mDefaultContent;
  @BindView(R.id.loading_view)
  ImageView mLoadingIcon;
  @BindView(R.id.fl_loading_layout)
  View mLoadingLayout;

  /**
   * Shared with DailyFragment. It stays null when the activity was not alive in onCreate, and then
   * the icon is not animated.
   */
  protected Animation loadingAnimation;
  /**
   * Only the history page sets this; DailyFragment uses its own adapter and leaves this null.
   */
  protected VnPickTrendingHistoryAdapter adapter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (ActivityUtils.isAlive(getActivity())) {
      loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.biu_load_waiting);
    }
  }

  @Override
  public int getLayoutResId() {
    // Fully qualified because R in this file is the login module's, which supplies the view ids
    // and the animation.
    return veeu.watch.funny.video.vlog.moment.R.layout.pager_top_pick_vn;
  }

  @Override
  public void onFirstVisible() {
    if (!ActivityUtils.isAlive(getActivity())) {
      return;
    }
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The cast requires a VeeuActivity host.
    adapter = new VnPickTrendingHistoryAdapter((VeeuActivity) getActivity());
    mRecyclerView.setAdapter(adapter);
    fetchHistoryRanking();
  }

  /**
   * DailyFragment overrides this to load today's ranking into the same views.
   */
  protected void fetchHistoryRanking() {
    mDefaultContent.setVisibility(View.GONE);
    mLoadingLayout.setVisibility(View.VISIBLE);
    if (loadingAnimation != null) {
      mLoadingIcon.startAnimation(loadingAnimation);
    }
    VeeuApiService.getUsersPickRankingHistory(new Callback<HistoryPickTrending>() {
      @Override
      public void onResponse(Call<HistoryPickTrending> call, Response<HistoryPickTrending> response) {
        // mLoadingLayout is null once the bindings are cleared.
        if (!ActivityUtils.isAlive(getActivity()) || mLoadingLayout == null) return;
        HistoryPickTrending bean = response != null && response.isSuccessful() ? response.body() : null;
        // An error status, a null body and an empty list all show the empty state.
        if (bean == null || bean.getRanking_list() == null || bean.getRanking_list().isEmpty()) {
          mDefaultContent.setVisibility(View.VISIBLE);
        } else {
          showRankingList(bean.getRanking_list(), bean.getDescription());
        }
        // Runs on every outcome, so the animation always stops.
        hideLoading();
      }

      @Override
      public void onFailure(Call<HistoryPickTrending> call, Throwable t) {
        Logger.error(t);
        if (!ActivityUtils.isAlive(getActivity()) || mLoadingLayout == null) return;
        mDefaultContent.setVisibility(View.VISIBLE);
        hideLoading();
      }
    });
  }

  private void hideLoading() {
    mLoadingIcon.clearAnimation();
    mLoadingLayout.setVisibility(View.GONE);
  }

  /**
   * Shows the given rankings; the description is the tip under the last card.
   */
  protected void showRankingList(ArrayList<HistoryPickTrending.HistoryPickTrendingBean> rankings, String description) {
    // Null before onFirstVisible has run, and always null in DailyFragment.
    if (adapter == null) return;
    adapter.setLastItemTipText(description);
    adapter.setHistoryBeans(rankings);
    adapter.notifyDataSetChanged();
  }
}
