/*
 * Hosts a tab pager with a trending page followed by one page per channel. At activity creation it
 * sizes a status-bar spacer, shows a single placeholder tab, fetches the trending data and
 * requests two ads. When the trending response arrives, it rebuilds the pager from the response's
 * channel list. The host's visible and invisible events are forwarded to the page currently
 * selected in the pager.
 */
package com.daltedex.veeu.main.discovery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.base.VeeuFragmentTabHost;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.VeeuCallback;
import com.daltedex.veeu.network.bean.ChannelBean;
import com.daltedex.veeu.network.bean.TrendingBean;
import com.daltedex.veeu.widget.PlaceholderView;
import com.daltedex.veeu.widget.tab.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.StatusBarHelper;
import unnamed.Logger;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuDiscoveryFragment extends VeeuFragment implements VeeuFragmentTabHost.OnTabReselectedListener {

    /**
     * Pairs a tab title with the page fragment shown under it; the adapter keeps one per tab, in
     * tab order.
     */
    public static class DiscoveryTab {
        public Fragment fragment;
        public String title;

        public DiscoveryTab(String title, Fragment fragment) {
            this.fragment = fragment;
            this.title = title;
        }
    }

    /**
     * Serves pages from a list of fragments that were already built, so getItem hands back the
     * same instance for a position instead of creating a new one.
     */
    public static class DiscoveryFragmentAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fragmentManager;
        private List<DiscoveryTab> tabs;

        public DiscoveryFragmentAdapter(FragmentManager fm, List<DiscoveryTab> tabs) {
            super(fm);
            this.fragmentManager = fm;
            this.tabs = tabs;
            notifyDataSetChanged();
        }

        @Nullable
        @Override
        public Fragment getItem(int position) {
            // Returns null when the list is null or the position is outside 0 to size-1.
            return tabs != null && position >= 0 && position < tabs.size() ? tabs.get(position).fragment : null;
        }

        @Override
        public int getCount() {
            // Reports zero pages for a null list, so the pager shows nothing rather than failing.
            return tabs != null ? tabs.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Logger.d("DiscoveryFragmentAdapter", "instantiateItem position = [%s]", Integer.valueOf(position));
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Logger.d("DiscoveryFragmentAdapter", "destroyItem position = [%s]", Integer.valueOf(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as stale whenever the data set changes, so the pager destroys and
            // re-instantiates all pages instead of keeping any at their old position.
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab strip's label for each position, with the same bounds check as
            // getItem.
            return tabs != null && position >= 0 && position < tabs.size() ? tabs.get(position).title : null;
        }
    }

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.space)
    Space space;
    @BindView(com.daltedex.veeu.login.R.id.placeholderView)
    PlaceholderView placeholderView;

    /**
     * Holds the channel adapter and stays null until bindTrending runs; the single-tab adapter
     * from setupTabs is not stored here, so the dispatch methods do nothing before data is bound.
     */
    private DiscoveryFragmentAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records an identifier under the trending page key each time this fragment is created.
        VeeuApplication.saveUuid("page_id_key_trending");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LayoutInflater localInflater = LayoutInflater.from(getContext());
        // Inflates with no parent, so the layout is not attached to the container here.
        View view = localInflater.inflate(R.layout.fragment_discovery, null);
        // Fills the bound view fields; initViews and loadTrending depend on them being set first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before loadTrending, because the placeholder needs its content view
        // and the pager needs its temporary tab before loading starts.
        initViews();
        loadTrending();
        loadAds();
    }

    private void loadAds() {
        // Each of the two ad ids is requested only when nothing is cached for it, so repeated
        // creation does not refetch a cached ad.
        if (!AdFetchManager.hasCachedAd(3524)) {
            AdFetchManager.requestAd(3524);
        }

        if (!AdFetchManager.hasCachedAd(3525)) {
            AdFetchManager.requestAd(3525);
        }
    }

    private void initViews() {

        // Sets the spacer's height to the status bar height so the tab strip sits below the status
        // bar.
        ViewGroup.LayoutParams spaceLayoutParams = space.getLayoutParams();
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(getContext());
        spaceLayoutParams.height = statusBarHeight;
        space.setLayoutParams(spaceLayoutParams);

        // Gives the placeholder the pager as the content it manages while loading states change.
        placeholderView.setContentView(viewPager);

        setupTabs();

    }

    /**
     * Bound to the retry button; it reruns the full load, including the network check.
     */
    @OnClick(R.id.btn_retry)
    void retry() {
        loadTrending();
    }

    private void loadTrending() {
        // Sets state 4 and then state 1 before any request; state 5 is set instead of sending a
        // request when no network is available.
        placeholderView.setState(4);
        placeholderView.setState(1);
        if(!NetworkUtils.isNetworkAvailable(getContext())){
            placeholderView.setState(5);
        } else {
            // The callback is attached to the placeholder before it is passed to the API call.
            VeeuApiService.getTrending(new VeeuCallback<TrendingBean>() {

                @Override
                public void onResponse(Call<TrendingBean> call, Response<TrendingBean> response) {
                    super.onResponse(call, response);
                    // Touches no views once the host activity is gone, since the response can
                    // arrive after it is destroyed.
                    if (ActivityUtils.isAlive(VeeuDiscoveryFragment.this.getActivity())) {
                        // A success status with a non-null body builds the tabs; any other
                        // response sets state 4 and then state 5, as the offline path does.
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            bindTrending(response.body());
                        } else {
                            placeholderView.setState(4);
                            placeholderView.setState(5);
                        }
                    }
                }

                @Override
                public void onFailure(Call<TrendingBean> call, Throwable t) {
                    // Handles failures only through the base callback.
                    super.onFailure(call, t);
                }
            }.bindPlaceholderView(placeholderView));
        }

    }

    private TrendingFragment trendingFragment;
    /**
     * Builds the tab list with the trending page first and then one tab per channel, in list
     * order. For example, three channels with one empty id give three tabs: trending plus two
     * channels.
     */
    private void bindTrending(TrendingBean trendingBean) {
        List<DiscoveryTab> tabList = new ArrayList<>();

        trendingFragment = (TrendingFragment) Fragment.instantiate(getContext(), TrendingFragment.class.getName());
        Bundle args = new Bundle();
        // The trending fragment receives the whole response under this key, channel list included.
        args.putParcelable("TRENDING_BASE_ITEM", trendingBean);
        trendingFragment.setArguments(args);

        tabList.add(new DiscoveryTab(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.str_trending), trendingFragment));

        List<ChannelBean> globalChannelList = trendingBean.getChannel_list();

        if (globalChannelList != null && !globalChannelList.isEmpty()) {

            for (ChannelBean itemBean : globalChannelList) {
                Fragment fragment;
                // A channel with a null or empty id is reported through the monitor and skipped,
                // so it gets no tab and no fragment.
                if (TextUtils.isEmpty(itemBean.getChannel_id())) {
                    String msg = String.format("channelId must not be null! --> channel_name=%s", itemBean.getChannel_name());
                    IllegalArgumentException throwable = new IllegalArgumentException(msg);
                    MonitorAssist.logCatchException("channel_docs_error", throwable);
                    continue;
                }
                Bundle channelArgs = new Bundle();
                channelArgs.putParcelable("CHANNEL_BASE_ITEM", itemBean);
                fragment = Fragment.instantiate(getContext(), ChannelFragment.class.getName());
                fragment.setArguments(channelArgs);
                tabList.add(new DiscoveryTab(itemBean.getChannel_name(), fragment));
            }
        }

        // Uses the child fragment manager, so page fragments are owned by this fragment.
        adapter = new DiscoveryFragmentAdapter(getChildFragmentManager(), tabList);
        // Replaces the single-tab adapter set in setupTabs.
        viewPager.setAdapter(adapter);
        // Keeps every page alive: with four tabs the limit is four, so no page is destroyed while
        // swiping. The count is at least one because the trending tab is always added.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Attaching the strip again makes it read the new adapter's titles.
        viewPagerTab.setViewPager(viewPager);

    }

    /**
     * Shows one trending-titled tab backed by an empty page, so the strip and pager have content
     * before the response arrives; bindTrending later replaces this adapter.
     */
    private void setupTabs() {
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        pages.add(FragmentPagerItem.of(
                VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.str_trending), EmptyFragment.class));


        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        viewPagerTab.setViewPager(viewPager);

    }


    /**
     * Counts calls to onFragmentVisible and is never reset, so from the second call on, every
     * visible event is forwarded.
     */
    private int visibleCount = 0;
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        visibleCount++;
        if (visibleCount > 1) {//首次可见时不分发给当前页
            dispatchVisible();
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Unlike the visible event, the invisible event is forwarded every time, including the
        // first.
        dispatchInvisible();
    }

    /**
     * Forwards the event only to the selected page, and only if it is a BaseTabFragment. It does
     * nothing when the views or the channel adapter are missing or the index is out of range.
     */
    private void dispatchVisible() {
        if (viewPager == null || adapter == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < 0 || currentItem >= adapter.getCount()) {
            return;
        }
        Fragment fragment = adapter.getItem(currentItem);

        if (fragment instanceof BaseTabFragment) {
            ((BaseTabFragment) fragment).onFragmentVisible();
        }
    }

    /**
     * Mirrors dispatchVisible for the invisible event, with the same guards.
     */
    private void dispatchInvisible() {
        if (viewPager == null || adapter == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < 0 || currentItem >= adapter.getCount()) {
            return;
        }
        Fragment fragment = adapter.getItem(currentItem);
        if (fragment instanceof BaseTabFragment) {
            ((BaseTabFragment) fragment).onFragmentInvisible();
        }
    }

    /**
     * Reselecting this tab is accepted and ignored.
     */
    @Override
    public void onTabReselected() {

    }
}
