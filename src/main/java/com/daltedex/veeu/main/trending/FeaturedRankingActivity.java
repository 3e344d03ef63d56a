/*
 * Shows one campaign's ranking page: a banner with the campaign's title, counts, cover image and
 * foldable description, plus three tabs of campaign fragments. onCreate binds the views, then
 * initViews starts fetchSummary when the network is up, and initTabs fills the pager with empty
 * placeholder pages. fetchSummary reads the campaign id from the launching intent and requests the
 * summary. A usable response goes to bindSummary, which stores it, rebuilds the pager with real
 * fragments and fills the banner. Any failure shows the error layout instead, whose retry button
 * calls fetchSummary again; clickToJoinFeaturedRanking later reads the stored summary.
 */
package com.daltedex.veeu.main.trending;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daltedex.android.veeu.magicbutton.MagicButton;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.discovery.EmptyFragment;
import com.daltedex.veeu.main.discovery.VeeuDiscoveryFragment.DiscoveryFragmentAdapter;
import com.daltedex.veeu.main.discovery.VeeuDiscoveryFragment.DiscoveryTab;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.FeaturedRankingSummaryBean;
import com.daltedex.veeu.widget.FoldTextView;
import com.daltedex.veeu.widget.tab.SmartTabLayout;
import com.daltedex.veeu.widget.tab.SmartTabStrip;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.FeedsLoginManager;
import unnamed.VeeuIntentMaker;
import unnamed.NumberFormatter;
import unnamed.ActivityUtils;
import unnamed.DisplayUtil;
import unnamed.NetworkUtils;
import unnamed.Logger;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import veeu.watch.funny.video.vlog.moment.R;

public class FeaturedRankingActivity extends VeeuActivity {

	/**
	 * Log tag for every Logger call in this class.
	 */
	private static final String TAG = "PickTrendingActivity";

	/**
	 * Request code handed to the login screen when the user taps join while logged out.
	 */
	private static final int REQUEST_CODE_CAMPAIGN_DETAIL = 1012;

	/**
	 * Set only by bindSummary, each with the same CAMPAIGN_ID arguments; null until a summary has
	 * been bound.
	 */
	private Fragment videosFragment;
	private Fragment dailyPicksFragment;
	private Fragment historyFragment;
	private DiscoveryFragmentAdapter pagerAdapter;
	/**
	 * Last summary accepted by bindSummary; stays null until a fetch succeeds, which is why the
	 * join click checks it.
	 */
	private FeaturedRankingSummaryBean summary;

	@BindView(R.id.rl_featured_ranking_title_bar)
	View mTitleLayout;
	@BindView(R.id.mb_more_activities_title)
	MagicButton mClickToMoreActivitiesTitle;
	@BindView(com.daltedex.veeu.login.R.id.tv_title_name)
	TextView mPageTitle;
	@BindView(R.id.rl_top_banner)
	RelativeLayout mBannerLayout;
	@BindView(R.id.img_summary_placeholder)
	View mBannerPlaceHolder;
	@BindView(R.id.img_featured_ranking_bg)
	ImageView mBannerBg;
	@BindView(R.id.mb_more_activities)
	MagicButton mClickToMoreActivities;
	@BindView(R.id.tv_banner_title)
	TextView mBannerTitle;
	@BindView(R.id.tv_join_featured_ranking_activity)
	TextView mJoin;
	@BindView(R.id.tv_closed)
	TextView mClosed;
	@BindView(R.id.tv_activity_description)
	FoldTextView mActivityDescription;
	@BindView(R.id.view_click_to_expand)
	View mClickToExpandDes;
	@BindView(R.id.tv_video_count)
	TextView mVideoCount;
	@BindView(R.id.tv_pick_count)
	TextView mPickCount;
	@BindView(R.id.featured_ranking_appbarlayout)
	AppBarLayout mAppBarLayout;
	@BindView(com.daltedex.veeu.sdk.R.id.btn_retry)
	View mRetry;
	@BindView(R.id.ll_network_error)
	View mErrorLayout;
	@BindView(R.id.tab_featured_ranking)
	SmartTabLayout mTabLayout;
	@BindView(R.id.view_pager_featured_ranking)
	ViewPager mViewPager;

	/**
	 * Views must be bound before initViews and initTabs, since both use the bound fields right
	 * away.
	 */
	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_featured_ranking);
		ButterKnife.bind(this);
		initViews();
		initTabs();
	}

	/**
	 * The banner placeholder stays visible until bindSummary hides it. With no network no request
	 * is made, and only the error layout's retry button can start one.
	 */
	private void initViews() {
		mPageTitle.setVisibility(View.GONE);
		mBannerPlaceHolder.setVisibility(View.VISIBLE);
		mRetry.setOnClickListener(view -> onRetryClick(view));
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			fetchSummary();
		} else {
			mErrorLayout.setVisibility(View.VISIBLE);
		}
		// Fade the title bar in as the app bar collapses.
		mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
				// The listener can still fire after unbinding has nulled the fields or after the
				// activity has finished.
				if (mAppBarLayout == null || !ActivityUtils.isAlive(FeaturedRankingActivity.this)) {
					return;
				}
				// The offset is zero when fully expanded and grows in magnitude while collapsing,
				// so i = -40 gives alpha 0.4, and any collapse past 100 px keeps the title bar
				// fully opaque.
				int offset = Math.abs(i);
				if (offset > 100) {
					mTitleLayout.setAlpha(1);
				} else {
					mTitleLayout.setAlpha(offset / 100f);
				}
			}
		});
	}

	/**
	 * Public entry for the retry button; fetchSummary hides the error layout before retrying.
	 */
	public final void onRetryClick(View v) {
		fetchSummary();
	}

	/**
	 * Placeholder pages carry the same three titles as the real tabs, so the tab strip is visible
	 * before the summary arrives. bindSummary later replaces this adapter.
	 */
	private void initTabs() {
		FragmentPagerItems pages = new FragmentPagerItems(this);
		pages.add(FragmentPagerItem.of(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.featued_ranking_videos), EmptyFragment.class));
		pages.add(FragmentPagerItem.of(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.daily_picks), EmptyFragment.class));
		pages.add(FragmentPagerItem.of(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.daily_list_history), EmptyFragment.class));
		FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

		mViewPager.setAdapter(pagerAdapter);
		mTabLayout.setViewPager(mViewPager);

		adjustTabWidth();
	}

	/**
	 * Sizes each tab and the indicator to a third of the screen width, e.g. 1080 px gives 360 px
	 * each. It runs after every setViewPager call because it edits the tab views currently in the
	 * strip.
	 */
	private void adjustTabWidth() {
		SmartTabStrip tabWidget = mTabLayout.getTabStrip();
		if (tabWidget != null) {
			int count = tabWidget.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = tabWidget.getChildAt(i);
				if (child != null) {
					// Only tab views whose layout contains this id are resized; others keep their
					// own width.
					View view = child.findViewById(R.id.notification_center_tab);
					if (view != null && view.getLayoutParams() != null) {
						view.getLayoutParams().width = DisplayUtil.getCachedDisplayMetrics().widthPixels / 3;
					}
				}
			}
		}
		mTabLayout.setIndicatorWidth(DisplayUtil.getCachedDisplayMetrics().widthPixels / 3);
	}

	/**
	 * A null summary or one without campaign info is ignored, leaving the current pages and banner
	 * untouched. Otherwise the pager is rebuilt and every banner view is refilled from this
	 * summary.
	 */
	private void bindSummary(FeaturedRankingSummaryBean summary) {
		Logger.debug(TAG, "init view page summary = [%s]", summary);
		if (summary == null || summary.getCampaign_info() == null) {
			return;
		}
		this.summary = summary;
		if (mViewPager != null) {
			mViewPager.removeAllViewsInLayout();
		}
		List<DiscoveryTab> discoveryTabs = new ArrayList<>();

		Bundle bundle = new Bundle();
		// One Bundle instance is given to all three fragments, so they all receive the same
		// campaign id.
		bundle.putString("CAMPAIGN_ID", summary.getCampaign_info().getCampaign_id());

		videosFragment = Fragment.instantiate(this, FeaturedRankingVideosFragment.class.getName());
		videosFragment.setArguments(bundle);
		dailyPicksFragment = Fragment.instantiate(this, DailyPickFragment.class.getName());
		dailyPicksFragment.setArguments(bundle);
		historyFragment = Fragment.instantiate(this, FeaturedHistoryRankingFragment.class.getName());
		historyFragment.setArguments(bundle);

		discoveryTabs.add(new DiscoveryTab(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.featued_ranking_videos), videosFragment));
		discoveryTabs.add(new DiscoveryTab(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.daily_picks), dailyPicksFragment));
		discoveryTabs.add(new DiscoveryTab(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.daily_list_history), historyFragment));

		pagerAdapter = new DiscoveryFragmentAdapter(getSupportFragmentManager(), discoveryTabs);

		mViewPager.setAdapter(pagerAdapter);
		mTabLayout.setViewPager(mViewPager);
		adjustTabWidth();

		// Intent extras choose the starting tab (default 0) and whether the two more-activities
		// buttons show (default true).
		int initialTabIndex = 0;
		if (getIntent() != null) {
			initialTabIndex = getIntent().getIntExtra("FEATURED_RANKING_TAB_INDEX", 0);
		}

		boolean showActivityEntrance = true;
		if (getIntent() != null) {
			showActivityEntrance = getIntent().getBooleanExtra("SHOW_MORE_ACTIVITIES", true);
		}

		mViewPager.setCurrentItem(initialTabIndex);
		// The limit equals the tab count, so all three campaign fragments are kept alive while the
		// user switches tabs.
		mViewPager.setOffscreenPageLimit(discoveryTabs.size());

		mBannerPlaceHolder.setVisibility(View.GONE);
		mClickToMoreActivities.setVisibility(showActivityEntrance ? View.VISIBLE : View.GONE);
		mClickToMoreActivitiesTitle.setVisibility(showActivityEntrance ? View.VISIBLE : View.GONE);
		mBannerTitle.setText(summary.getCampaign_info() != null ? summary.getCampaign_info().getTitle() : "");
		// Exactly one of join and closed is visible, chosen by can_join.
		mJoin.setVisibility(summary.isCan_join() ? View.VISIBLE : View.GONE);
		mClosed.setVisibility(summary.isCan_join() ? View.GONE : View.VISIBLE);
		// Both counts are narrowed to int before formatting.
		mVideoCount.setText(NumberFormatter.format((int) summary.getDocs_count()));
		mPickCount.setText(NumberFormatter.format((int) summary.getToday_picked_count()));

		if (summary.getCampaign_info() != null && !TextUtils.isEmpty(summary.getCampaign_info().getCover_picture_url())) {
			// The image is loaded only for a non-empty URL. It is applied as the background of
			// mBannerBg rather than its image content.
			Glide.with(getApplicationContext())
					.load(summary.getCampaign_info().getCover_picture_url())
					.placeholder(com.daltedex.veeu.login.R.color.veeu_feedslist_item_placeholder)
					.crossFade()
					.into(new SimpleTarget<GlideDrawable>() {
						@Override
						public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
							mBannerBg.setBackground(resource);
						}
					});
		}
		mActivityDescription.setText(summary.getCampaign_info() != null ? summary.getCampaign_info().getDescription() : "");
		// Show the expand hint only when the folded description is actually truncated.
		mActivityDescription.post(() -> {
			mActivityDescription.fold();
			if (mActivityDescription.isFolded() && mActivityDescription.getLineCount() > 1 && mActivityDescription.getText().toString().endsWith("...")) {
				mClickToExpandDes.setVisibility(View.VISIBLE);
			} else {
				mClickToExpandDes.setVisibility(View.GONE);
			}
		});
		// 16:9 banner spanning the screen width
		float height = 9 * DisplayUtil.getCachedDisplayMetrics().widthPixels / 16.0f;
		Logger.debug(TAG, "top banner height = [%s]", height);

		mBannerLayout.getLayoutParams().height = (int) height;
		mBannerBg.getLayoutParams().height = (int) height;
	}

	/**
	 * With no CAMPAIGN_ID extra, or an empty one, the error layout is shown and no request is
	 * sent. In the callback nothing is touched once the activity is no longer alive. An
	 * unsuccessful response, a null body or a body without campaign info all show the error
	 * layout. Only a complete body reaches bindSummary.
	 */
	private void fetchSummary() {
		if (mErrorLayout != null) {
			mErrorLayout.setVisibility(View.GONE);
		}
		String campaignId = null;
		if (getIntent() != null) {
			campaignId = getIntent().getStringExtra("CAMPAIGN_ID");
		}
		Logger.debug(TAG, "fetchData campaign_id = [%s]", campaignId);
		if (TextUtils.isEmpty(campaignId)) {
			if (mErrorLayout != null) {
				mErrorLayout.setVisibility(View.VISIBLE);
			}
			return;
		}
		VeeuApiService.getFeaturedRankingSummery(campaignId, new Callback<FeaturedRankingSummaryBean>() {
			@Override public void onResponse(Call<FeaturedRankingSummaryBean> call, Response<FeaturedRankingSummaryBean> response) {
				Logger.debug(TAG, "getUsersPickRanking response = [%s]", response);
				if (!ActivityUtils.isAlive(FeaturedRankingActivity.this)) {
					return;
				}
				if (response == null || !response.isSuccessful()) {
					if (mErrorLayout != null) {
						mErrorLayout.setVisibility(View.VISIBLE);
					}
					return;
				}
				FeaturedRankingSummaryBean s = response.body();
				if (s != null && s.getCampaign_info() != null) {
					if (mErrorLayout != null) {
						mErrorLayout.setVisibility(View.GONE);
					}
					bindSummary(s);
				} else {
					if (mErrorLayout != null) {
						mErrorLayout.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override public void onFailure(Call<FeaturedRankingSummaryBean> call, Throwable t) {
				Logger.printStackTrace(t);
				if (!ActivityUtils.isAlive(FeaturedRankingActivity.this)) {
					return;
				}
				if (mErrorLayout != null) {
					mErrorLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Logged-out users are sent to login. Logged-in users can only continue once a summary has
	 * been bound; otherwise the tap just logs a warning.
	 */
	@OnClick void clickToJoinFeaturedRanking() {
		if (!VeeuApiService.isLogIn()) {
			FeedsLoginManager.launchLogin(this, REQUEST_CODE_CAMPAIGN_DETAIL);
		} else {
			if (summary != null && summary.getCampaign_info() != null) {
				VeeuIntentMaker.openSelectVideoWithCampaign(this, summary.getCampaign_info());
			} else {
				Logger.warn(TAG, "invalid params");
			}
		}
	}

	/**
	 * Opens the named page "campaigndetail" from this activity.
	 */
	@OnClick void clickMoreActivities() {
		VeeuIntentMaker.startPageFromActivity(this, "campaigndetail");
	}

	@OnClick void clickToFinishPage(View v) {
		finish();
	}

	/**
	 * Reached from both the description text and the expand hint. The hint is hidden for good
	 * until bindSummary posts its fold check again.
	 */
	@OnClick void clickToExpand(View v) {
		if (mActivityDescription != null) {
			mActivityDescription.expand();
		}
		mClickToExpandDes.setVisibility(View.GONE);
	}
}
