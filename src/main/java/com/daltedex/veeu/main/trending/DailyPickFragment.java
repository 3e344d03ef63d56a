/*
 * Shows a paged list of campaign ranking users, fetched with the campaign ID from the fragment
 * arguments, and resets impression state as the list lays out or settles. The first fetch (type 0)
 * runs when the fragment first becomes visible and shows a loading animation. Scrolling to the
 * bottom triggers type 1, and nearing the end triggers a pre-fetch of type 2. The streamEnd and
 * pullRunning flags, shared with the network callbacks, block fetches once the server reports the
 * end or while a request is in flight. An inner Handler receives the layout and scroll-idle
 * messages.
 */
package com.daltedex.veeu.main.trending;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.login.R;
import com.daltedex.veeu.main.discovery.LazyFragment;
import com.daltedex.veeu.main.trending.adapter.FeaturedDailyPickAdapter;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.DailyPickTrendingBean;
import com.daltedex.veeu.network.bean.FeatureRankingUserBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.ErrorReporter;
import unnamed.Logger;

public class DailyPickFragment extends LazyFragment {

  @BindView(R.id.recycler_view_top_pick_vn)
  RecyclerView mRecyclerView;

  protected FeaturedDailyPickAdapter adapter;
  @BindView(R.id.rl_empty_default_content)
  View mDefaultContent;
  @BindView(R.id.tv_empty_tips)
  TextView mEmptyTips;
  @BindView(R.id.loading_view)
  ImageView mLoadingIcon;
  @BindView(R.id.fl_loading_layout)
  View mLoadingLayout;

  /**
   * Next page index to request; it starts at 0 and is incremented in initDailyPickList after each
   * response that adds rows.
   */
  private int page;
  /**
   * Copied from the server's stream-end flag; once true, fetchDailyPick and preFetch stop
   * requesting.
   */
  private boolean streamEnd;
  /**
   * True while a request is in flight, so repeated scroll events don't start overlapping requests.
   */
  private boolean pullRunning;

  protected ImpressionHandler handler;
  /**
   * Stays true until the first layout impression message is handled on tab 0, and until then every
   * layout with data schedules that message.
   */
  private boolean impressionPending = true;
  protected LinearLayoutManager layoutManager;
  protected Animation loadingAnimation;
  /**
   * An idle scroll asks the handler to reset impressions. Any scroll movement either loads the
   * next page when the list can't scroll further down, or checks whether the last visible row is
   * near enough to the end to pre-fetch.
   */
  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);

      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        Message message = Message
            .obtain(handler, ImpressionHandler.MSG_RECORD_IMPRESSION_ON_IDLE);
        handler.sendMessage(message);
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      if (isListAtBottom(recyclerView)) {
        fetchDailyPick(1);
      } else {
        if (layoutManager != null) {
          int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
          preFetch(lastVisiblePosition);
        }
      }
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The handler and loading animation are created only when the activity is alive, so otherwise
    // both stay null.
    if (ActivityUtils.isAlive(getActivity())) {
      handler = new ImpressionHandler(getActivity());
      loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.biu_load_waiting);
    }
  }

  @Override
  public int getLayoutResId() {
    return veeu.watch.funny.video.vlog.moment.R.layout.pager_top_pick_vn;
  }

  @Override
  public void onFirstVisible() {
    if (!ActivityUtils.isAlive(getActivity())) {
      return;
    }

    fetchDailyPick(0);
    mEmptyTips.setText(getResources().getString(com.daltedex.veeu.sdk.R.string.no_history));
    // Whenever rows are laid out with data present and the first impression is still pending, this
    // sends a layout impression message 200 ms later, provided the fragment is still visible and
    // its activity alive. Exceptions and errors thrown by layout are reported rather than
    // propagated.
    layoutManager = new LinearLayoutManager(getActivity()) {
      @Override
      public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
          super.onLayoutChildren(recycler, state);

          if (adapter != null && adapter.getItemCount() > 0 && impressionPending) {
            handler.postDelayed(() -> {
              if (isVisible() && ActivityUtils.isAlive(getActivity())) {
                Message message = Message.obtain(handler, ImpressionHandler.MSG_RECORD_IMPRESSION_ON_LAYOUT);
                handler.sendMessage(message);
              }
            }, 200);
          }
        } catch (Exception e) {
          ErrorReporter.report(e);
        } catch (Error error) {
          ErrorReporter.report(error);
        }
      }
    };
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);
    adapter = new FeaturedDailyPickAdapter((VeeuActivity) getActivity());
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.addOnScrollListener(scrollListener);
  }

  /**
   * Type 0 is the initial load with the full loading view and an empty view on failure; 1 is a
   * load at the list's bottom; 2 is a pre-fetch near the end. Pages hold 50 users. Nothing is
   * requested without a campaign ID, after the stream has ended, or while another request runs.
   */
  private void fetchDailyPick(final int type) {
    Logger.info("DailyPickFragment", "fetchDailyPick");
    mDefaultContent.setVisibility(View.GONE);

    if (mLoadingLayout != null && type == 0) {
      mLoadingLayout.setVisibility(View.VISIBLE);
    }
    if (mLoadingIcon != null && type == 0) {
      mLoadingIcon.setVisibility(View.VISIBLE);
      mLoadingIcon.startAnimation(loadingAnimation);
    }
    String campaignId = null;
    if (getArguments() != null) {
      campaignId = getArguments().getString("CAMPAIGN_ID", null);
    }
    Logger.info("DailyPickFragment", "fetchDailyPick campaign_id = [%s],  streamEnd = [%s],pullRunning = [%s]", campaignId, streamEnd, pullRunning);
    if (!TextUtils.isEmpty(campaignId) && !streamEnd && !pullRunning) {
      pullRunning = true;

      VeeuApiService.getFeaturedRankingUsers(campaignId, page, 50, new Callback<FeatureRankingUserBean>() {
        @Override
        public void onResponse(Call<FeatureRankingUserBean> call, Response<FeatureRankingUserBean> response) {
          Logger.info("DailyPickFragment", "getFeaturedRankingUsers response = [%s]", response);
          pullRunning = false;
          // pullRunning is reset before the alive check, so a response that arrives after the
          // activity is gone still unblocks later fetches.
          if (!ActivityUtils.isAlive(getActivity())) return;

          if (response != null && response.isSuccessful()) {
            FeatureRankingUserBean bean = response.body();
            if (bean != null) {
              // streamEnd is set before the rows are added, so a final page also stops later
              // scroll-triggered fetches.
              streamEnd = bean.isStream_end();
              initDailyPickList(bean, type);
            } else {
              if (mDefaultContent != null && type == 0) {
                mDefaultContent.setVisibility(View.VISIBLE);
              }

              // For scroll-triggered loads, an empty body marks the adapter's stream as ended and
              // redraws the last row. The fragment's own streamEnd is left unchanged here.
              if ((type == 1 || type == 2) && adapter != null && adapter.getItemCount() > 0) {
                adapter.setStreamEnd(true);
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
              }
            }
          } else {
            if (mDefaultContent != null && type == 0) {
              mDefaultContent.setVisibility(View.VISIBLE);
            }

            if ((type == 1 || type == 2) && adapter != null && adapter.getItemCount() > 0) {
              adapter.setStreamEnd(true);
              adapter.notifyItemChanged(adapter.getItemCount() - 1);
            }
          }

          // The loading view is hidden on every outcome, including scroll-triggered loads that
          // never showed it.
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
        public void onFailure(Call<FeatureRankingUserBean> call, Throwable t) {
          Logger.error(t);
          pullRunning = false;
          if (!ActivityUtils.isAlive(getActivity())) return;

          if (mDefaultContent != null && type == 0) {
            mDefaultContent.setVisibility(View.VISIBLE);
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

          if ((type == 1 || type == 2) && adapter != null && adapter.getItemCount() > 0) {
            adapter.setStreamEnd(true);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
          }
        }
      });
    }
  }

  /**
   * Adds one response page to the adapter. Example: the adapter has 40 rows and a type 1 page
   * brings 50 users, so delta is 50, row 39 is redrawn, rows 40 to 89 are reported inserted, and
   * page advances.
   */
  private void initDailyPickList(FeatureRankingUserBean bean, final int type) {
    Logger.info("DailyPickFragment", "initDailyPickList dailyPickBean = [%s]", bean);
    if (adapter == null || bean == null) return;

    // Counted before the self entry is inserted, so delta covers only the users the server sent.
    final int delta;
    if (bean.getUser_list() != null && bean.getUser_list().size() > 0) {
      delta = bean.getUser_list().size();
    } else {
      delta = 0;
    }

    DailyPickTrendingBean.UserInfo self_user = bean.getSelf_user();
    // On the first load the current user's entry goes to the top with view type 1. A list is
    // created if the server sent none, so even an empty ranking shows that row.
    if (self_user != null && type == 0) {
      if (bean.getUser_list() == null) {
        bean.setUser_list(new ArrayList<>());
      }

      self_user.setView_type(1);
      DailyPickTrendingBean.TopPickUser user = new DailyPickTrendingBean.TopPickUser();
      user.setUser(self_user);
      bean.getUser_list().add(0, user);
    }

    adapter.setStreamEnd(bean.isStream_end());
    // Read before appendUsers so that it marks where the new rows begin.
    final int itemCount = adapter.getItemCount();

    Logger.info("DailyPickFragment", "initDailyPickList capacity = [%s], itemCount = [%s]", itemCount, delta);
    if (bean.getUser_list() != null && bean.getUser_list().size() > 0) {
      adapter.appendUsers(bean);

      // Types 0 and 2 redraw the whole list; only type 1 reports a range insert.
      switch (type) {
        case 1: {
          if (delta > 0) {
            // update the insert position as well for its anchor.
            adapter.notifyItemChanged(itemCount - 1);
            adapter.notifyItemRangeInserted(itemCount, delta);
          }
          break;
        }
        default: {
          adapter.notifyDataSetChanged();
          break;
        }
      }
      page++;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onFragmentVisible() {
    super.onFragmentVisible();
  }

  @Override
  public void onFragmentInvisible() {
    super.onFragmentInvisible();
    // Drops every pending impression message, including the delayed layout one, so none are
    // handled while the fragment is hidden.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Fetches the next page once the last visible row passes the item count minus 25. Example: with
   * 50 rows the bound is 25, so row 26 becoming visible triggers a fetch. Lists of 25 rows or
   * fewer never pre-fetch.
   */
  private void preFetch(int lastVisiblePosition) {
    Logger.info("DailyPickFragment", "preFetch; streamEnd = [%s] lastVisiblePosition = [%s]", streamEnd, lastVisiblePosition);
    if (adapter != null && !streamEnd) {
      int lastBound = adapter.getItemCount() - 25;
      if (lastBound > 0 && lastVisiblePosition > lastBound) {
        Logger.info("DailyPickFragment", "item count = [%s]", adapter.getItemCount());
        fetchDailyPick(2);
      }
    }
  }

  /**
   * True when the list cannot scroll further down, which includes content shorter than the screen;
   * false for a null list.
   */
  public boolean isListAtBottom(RecyclerView recyclerView) {
    boolean isLastItemVisible = false;
    if (recyclerView != null) {
      // at the bottom when the list can no longer scroll down
      if (!recyclerView.canScrollVertically(1)) {
        isLastItemVisible = true;
      }
    }
    return isLastItemVisible;
  }

  /**
   * Holds the activity through a weak reference and ignores any message that arrives after the
   * activity has been collected.
   */
  class ImpressionHandler extends Handler {

    private final static int MSG_RECORD_IMPRESSION_ON_LAYOUT = 1010;
    private final static int MSG_RECORD_IMPRESSION_ON_IDLE = 1011;

    private final WeakReference<Activity> activityRef;
    private HashSet<String> recordedImpressions;

    public ImpressionHandler(Activity activity) {
      activityRef = new WeakReference<>(activity);
      recordedImpressions = new HashSet<>();
    }

    @Override
    public void handleMessage(Message msg) {
      Activity activity = activityRef.get();
      if (activity == null) {
        return;
      }
      switch (msg.what) {
        // Counts only while the fragment is visible and the host is a VnPickTrendingActivity on
        // tab 0. Clearing impressionPending stops later layouts from scheduling this message
        // again.
        case MSG_RECORD_IMPRESSION_ON_LAYOUT: {
          if (isVisible()
              && activity instanceof VnPickTrendingActivity
              && ((VnPickTrendingActivity) activity).getCurrentTabIndex() == 0) {
            Logger.debug("DailyWeakHandler", "MSG_RECORD_IMPRESSION_ON_LAYOUT");
            impressionPending = false;
            resetImpressions();
          }
          break;
        }
        case MSG_RECORD_IMPRESSION_ON_IDLE: {
          Logger.debug("DailyWeakHandler", "MSG_RECORD_IMPRESSION_ON_IDLE");
          resetImpressions();
          break;
        }
      }
    }

    /**
     * Starts a fresh impression set when at least one row is visible; findFirstVisibleItemPosition
     * gives a negative value when no rows are laid out.
     */
    private void resetImpressions() {
      if (layoutManager != null) {
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        layoutManager.findLastVisibleItemPosition();

        if (firstVisiblePosition >= 0) {
          recordedImpressions = new HashSet<>();
        }
      }
    }
  }
}
