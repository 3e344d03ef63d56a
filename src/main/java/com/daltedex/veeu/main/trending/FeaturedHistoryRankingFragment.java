/*
 * Loads a campaign's ranking history for the inherited history screen, using the campaign ID from
 * the fragment arguments, and shows either the list or the empty view. It reuses the parent's
 * views and loading animation, adds its own tip text, and overrides the fetch step so the request
 * goes through getFeaturedRankingHistory. After a response or failure the loading animation is
 * stopped and the loading layout hidden, unless the activity is gone by then.
 */
package com.daltedex.veeu.main.trending;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HistoryPickTrending;
import com.daltedex.veeu.sdk.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.Logger;

public class FeaturedHistoryRankingFragment extends TopPickHistoryFragment {

  @BindView(R.id.tv_empty_tips)
  TextView mEmptyTips;

  @Override
  protected void fetchHistoryRanking() {
    if (mDefaultContent != null) {
      mDefaultContent.setVisibility(View.GONE);
    }
    if (mLoadingLayout != null) {
      mLoadingLayout.setVisibility(View.VISIBLE);
    }
    if (mLoadingIcon != null && loadingAnimation != null) {
      mLoadingIcon.setVisibility(View.VISIBLE);
      mLoadingIcon.startAnimation(loadingAnimation);
    }
    // The empty-view text is set before the request, so it is ready whichever way the response
    // goes.
    mEmptyTips.setText(getResources().getString(R.string.no_history));

    String campaignId = null;
    if (getArguments() != null) {
      campaignId = getArguments().getString("CAMPAIGN_ID", null);
    }
    Logger.info("TopPickHistory", "fetchHistoryPickTrending campaign_id = [%s]", campaignId);
    if (!TextUtils.isEmpty(campaignId)) {
      VeeuApiService.getFeaturedRankingHistory(campaignId, new Callback<HistoryPickTrending>() {
        @Override
        public void onResponse(Call<HistoryPickTrending> call, Response<HistoryPickTrending> response) {
          Logger.info("TopPickHistory", "getFeaturedRankingHistory response = [%s]", response);
          // Returns before touching any view once the activity is no longer alive.
          if (!ActivityUtils.isAlive(getActivity())) return;

          if (response != null && response.isSuccessful()) {
            HistoryPickTrending bean = response.body();
            // A missing body, a null list and an empty list all count as no history and show the
            // empty view. Otherwise the ranking list and its description go to the parent's
            // showRankingList.
            if (bean == null ||
                bean.getRanking_list() == null ||
                bean.getRanking_list().size() <= 0) {
              if (mDefaultContent != null) {
                mDefaultContent.setVisibility(View.VISIBLE);
              }
            } else {
              showRankingList(bean.getRanking_list(), bean.getDescription());
            }
          } else {
            if (mDefaultContent != null) {
              mDefaultContent.setVisibility(View.VISIBLE);
            }
          }

          if (mLoadingIcon != null) {
            mLoadingIcon.clearAnimation();
          }
          if (loadingAnimation != null) {
            loadingAnimation.cancel();
          }
          if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
          }
        }

        @Override
        public void onFailure(Call<HistoryPickTrending> call, Throwable t) {
          Logger.error(t);
          if (!ActivityUtils.isAlive(getActivity())) return;

          mDefaultContent.setVisibility(View.VISIBLE);
          if (mLoadingIcon != null) {
            mLoadingIcon.clearAnimation();
          }
          if (loadingAnimation != null) {
            loadingAnimation.cancel();
          }
          if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
          }
        }
      });
    }
  }
}
