/*
 * Hosts a two-tab notification screen: a ViewPager with an activities page and an announcement
 * page, shown through a tab layout whose selected tab text is bold. onCreateView finds the views
 * and pushes the title bar below the status bar. It then subscribes to an event that hides the
 * announcement red point and calls initTabs, which fills the pager and records each tab view by
 * its title in tabViews. The red point is shown again from a stored preference each time the
 * fragment becomes visible, and the hide event clears that preference. Visibility callbacks and
 * the user-visible hint are passed on to the page the pager currently shows.
 */
package com.daltedex.veeu.main.notification;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.activity.ActivityFragment;
import com.daltedex.veeu.widget.tab.SmartTabLayout;
import com.daltedex.veeu.widget.tab.SmartTabStrip;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.HashMap;
import java.util.Map;

import unnamed.PreferenceStore;
import unnamed.ActivityUtils;
import unnamed.DisplayUtil;
import unnamed.StatusBarHelper;
import unnamed.Logger;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import veeu.watch.funny.video.vlog.moment.R;

public class NotificationFragment extends VeeuFragment {

    private TextView              titleView;
    private SmartTabLayout        tabLayout;
    private ViewPager             viewPager;
    private View                  commentTitleLayout;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Counts onFragmentVisible calls since creation or the last onStop; the current page is told
     * it is visible only from the second call onward.
     */
    private int visibleCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeeuApplication.saveUuid("page_id_key_notification");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen_notification, container, false);
        titleView = view.findViewById(com.daltedex.veeu.login.R.id.tv_title_name);
        tabLayout = view.findViewById(R.id.tab_notification_center);
        viewPager = view.findViewById(R.id.view_page_notification_center);

        commentTitleLayout = view.findViewById(com.daltedex.veeu.login.R.id.ll_comment_title);
        // The cast requires the title layout's parent to give it margin layout params; the top
        // margin becomes the status bar height and the other margins are kept, and requestLayout
        // makes the new margin take effect.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) commentTitleLayout.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, StatusBarHelper.getStatusBarHeight(getContext()), layoutParams.rightMargin, layoutParams.bottomMargin);
        commentTitleLayout.requestLayout();

        // The observer is bound to the host activity's lifecycle rather than the fragment's, and
        // it is registered only while that activity is active.
        if (ActivityUtils.isActive(getActivity())) {
            LiveEventBus.get()
                    .with("msg_hide_announcement_red_point", boolean.class)
                    .observeEvent(getActivity(), aBoolean -> {
                        // tabViews is read when the event arrives, not at registration; if
                        // initTabs returned early it is still null and the event does nothing.
                        if (tabViews != null) {
                            // Tabs are keyed by their displayed title, so this string must match
                            // the title given to the announcement page in initTabs; the preference
                            // is cleared only when that tab is found.
                            View tabView = tabViews.get(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.announcement));
                            if (tabView != null) {
                                View redView = tabView.findViewById(R.id.view_announcement_red_point);
                                if (redView != null) {
                                    redView.setVisibility(View.GONE);
                                }
                                PreferenceStore.getInstance().setBoolean("SHOW_ANNOUNCEMENT_RED_POINT", false);
                            }
                        }
                    });
        }

        initTabs();

        return view;
    }

    /**
     * Maps each tab's title text to its tab view. It is filled in initTabs and stays null when the
     * activity was not active then, which is why every reader checks it for null.
     */
    private Map<String, View> tabViews;

    private void initTabs() {
        // On this early return tabViews stays null and the pager gets no adapter, so the later
        // visibility methods skip their page forwarding.
        if (!ActivityUtils.isActive(getActivity())) {
            return;
        }
        tabViews = new HashMap<>();
        titleView.setText(getResources().getString(com.daltedex.veeu.sdk.R.string.notification_center));


        // Adding order fixes the page indexes: activities at 0, announcement at 1.
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        pages.add(FragmentPagerItem.of(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.activities), ActivityFragment.class));
        pages.add(FragmentPagerItem.of(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.announcement), AnnouncementFragment.class));
        // The pager uses this fragment's child manager, so its pages follow this fragment's view.
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setViewPager(viewPager);
        SmartTabStrip tabStrip = tabLayout.getTabStrip();

        if (tabStrip != null) {
            int childCount = tabStrip.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = tabStrip.getChildAt(i);
                if (view != null) {
                    View layout = view.findViewById(R.id.notification_center_tab);
                    if (layout != null) {
                        // Each tab gets half the cached screen width to match the two pages; on a
                        // 1080-pixel-wide screen, for example, each tab and the indicator are 540
                        // pixels wide.
                        layout.getLayoutParams().width = DisplayUtil.getCachedDisplayMetrics().widthPixels / 2;
                    }
                    TextView tabView = view.findViewById(R.id.tab_name);
                    if (tabView != null) {
                        // Only the current page's tab is made bold here; the other tabs keep their
                        // layout style until a page change resets them.
                        if (i == viewPager.getCurrentItem()) {
                            tabView.setTextAppearance(getContext(), com.daltedex.veeu.sdk.R.style.bold_text);
                            tabView.postInvalidate();
                        }
                        // Keyed by the tab's text, so if two tabs had the same title only the
                        // later one would be kept.
                        tabViews.put(tabView.getText().toString(), view);
                    }
                }
            }
        }

        tabLayout.setIndicatorWidth(DisplayUtil.getCachedDisplayMetrics().widthPixels / 2);
        tabLayout.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Sets every tab text except the given one to the normal style. It runs after the selected tab
     * has been made bold, so only one tab stays bold, and children without a tab_name view are
     * skipped.
     */
    private void resetTabStyles(View tabView, SmartTabStrip tabStrip) {
        Logger.d(NotificationFragment.class, "onTabUnSelected ");
        if (tabStrip != null) {
            int childCount = tabStrip.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = tabStrip.getChildAt(i);
                if (childView != tabView) {
                    TextView viewById = childView.findViewById(R.id.tab_name);
                    if (viewById != null) {
                        viewById.setTextAppearance(getContext(), com.daltedex.veeu.sdk.R.style.normal_text);
                        viewById.postInvalidate();
                    }
                }
            }

        }
    }

    /**
     * Only page selection is handled; the scroll callbacks do nothing.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            SmartTabStrip tabStrip = tabLayout.getTabStrip();
            // The bounds check skips positions with no matching tab child. resetTabStyles still
            // runs when the tab view is null, and in that case every tab is set to normal.
            if (tabStrip != null && tabStrip.getChildCount() > position && position >= 0) {
                View tabView = tabStrip.getChildAt(position);
                if (tabView != null) {
                    TextView viewById = tabView.findViewById(R.id.tab_name);
                    if (viewById != null) {
                        viewById.setTextAppearance(getContext(), com.daltedex.veeu.sdk.R.style.bold_text);
                        viewById.postInvalidate();
                    }
                }
                resetTabStyles(tabView, tabStrip);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        visibleCount++;
        if (tabViews != null) {
            View tabView = tabViews.get(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.announcement));
            if (tabView != null) {
                View redPoint = tabView.findViewById(R.id.view_announcement_red_point);
                if (redPoint != null) {
                    // The point is visible while the stored flag is set; the hide event clears the
                    // flag, so the point stays hidden on later visits.
                    redPoint.setVisibility(PreferenceStore.getInstance().getBoolean("SHOW_ANNOUNCEMENT_RED_POINT") ? View.VISIBLE : View.GONE);
                }
            }
        }

        // After onStop resets the count, the first visible call (count 1) only updates the red
        // point, while the second (count 2) and later calls also notify the current page, provided
        // its index is in range and both activities are active.
        if (visibleCount > 1 && viewPager != null) {
            int index = viewPager.getCurrentItem();
            if (pagerAdapter != null && pagerAdapter.getCount() > index && index >= 0) {
                Fragment sub = pagerAdapter.getPage(index);
                if (sub instanceof VeeuFragment && ActivityUtils.isActive(getActivity()) && ActivityUtils.isActive(sub.getActivity())) {
                    ((VeeuFragment) sub).onFragmentVisible();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this reset the next visible call counts as the first again, and it is not passed
        // on to the page.
        visibleCount = 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is passed on only when the current page is an ActivityFragment and both
        // activities are active.
        super.setUserVisibleHint(isVisibleToUser);

        if (viewPager != null) {
            int index = viewPager.getCurrentItem();
            if (pagerAdapter != null && pagerAdapter.getCount() > index && index >= 0) {
                Fragment sub = pagerAdapter.getPage(index);
                if (sub instanceof ActivityFragment && ActivityUtils.isActive(getActivity()) && ActivityUtils.isActive(sub.getActivity())) {
                    ((ActivityFragment) sub).setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    @Override
    public void onFragmentInvisible() {
        // Unlike onFragmentVisible, this notifies the current page on every call, with no count
        // gate.
        super.onFragmentInvisible();
        if (viewPager != null) {
            int index = viewPager.getCurrentItem();
            if (pagerAdapter != null && pagerAdapter.getCount() > index && index >= 0) {
                Fragment sub = pagerAdapter.getPage(index);
                if (sub instanceof VeeuFragment && ActivityUtils.isActive(getActivity()) && ActivityUtils.isActive(sub.getActivity())) {
                    ((VeeuFragment) sub).onFragmentInvisible();
                }
            }
        }
    }
}
