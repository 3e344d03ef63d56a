package com.daltedex.veeu.main;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.base.VeeuFragmentTabHost;
import com.daltedex.veeu.main.home.VeeuHomeFragment;

import java.util.ArrayList;

import unnamed.MultiTabsClickListener;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * A main tab that holds several home feeds, one page per channel, with a bar of channel titles
 * above them. The channels come in the arguments under "tab_parcelable_array".
 */
public class VeeuMultiTabsFragment extends VeeuFragment implements VeeuFragmentTabHost.OnTabReselectedListener {
    /**
     * Null until onCreateView runs; the methods that use it alone check pager instead.
     */
    private ArrayList<TabChannel> channels;
    private ViewPager pager;
    private LinearLayout tabBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.veeu_multi_tabs_fragment, container, false);
        // The fragment must be created with arguments holding the channel list under this key, or
        // this line throws.
        channels = getArguments().getParcelableArrayList("tab_parcelable_array");
        tabBar = view.findViewById(R.id.multi_tabs_bar);
        pager = view.findViewById(R.id.multi_tabs_pager);
        for (int i = 0; i < channels.size(); i++) {
            // Each channel brings its own title layout, which must contain a TextView with id
            // veeu_tab_name.
            View tab = inflater.inflate(channels.get(i).customView, tabBar, false);
            ((TextView) tab.findViewById(R.id.veeu_tab_name)).setText(channels.get(i).name);
            // The tag is the page index, which onTabsClick reads back as an int.
            tab.setTag(i);
            tab.setOnClickListener(new MultiTabsClickListener(this));
            tabBar.addView(tab);
        }
        // FragmentPagerAdapter keeps the pages it created in the child fragment manager, so
        // getItem runs only for a position that has no page yet.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The home feeds read their name from "tab_name".
                Bundle args = new Bundle();
                args.putString("tab_name", channels.get(position).name);
                // The channel's fragment is created by class name, so that class needs a public
                // no-argument constructor.
                return Fragment.instantiate(getContext(), channels.get(position).fragment.getName(), args);
            }

            @Override
            public int getCount() {
                return channels.size();
            }
        });
        // Keeps the title bar in step with swipes, not only with taps on the titles.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshTabBar(position);
            }
        });
        // The pager starts on page 0, so the bar starts with the first title selected.
        refreshTabBar(0);
        return view;
    }

    private void refreshTabBar(int selected) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == selected);
        }
    }

    /**
     * A tap on another channel's title opens it; a tap on the current one counts as a tab click.
     */
    public void onTabsClick(View view) {
        // Only views tagged with an Integer in onCreateView may reach here; any other tag throws.
        int index = (int) view.getTag();
        if (index == pager.getCurrentItem()) {
            onTabReselected();
        } else {
            selectSubTab(index);
        }
    }

    public void selectSubTab(int index) {
        // Ignores out-of-range indexes and calls made before the view exists.
        if (pager != null && index >= 0 && index < channels.size()) {
            pager.setCurrentItem(index);
        }
    }

    public VeeuHomeFragment getCurrentFragment() {
        if (pager == null) {
            return null;
        }
        // FragmentPagerAdapter tags its pages with the pager id and the position.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return fragment instanceof VeeuHomeFragment ? (VeeuHomeFragment) fragment : null;
    }

    /**
     * Returns false when no home feed page is on screen.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        VeeuHomeFragment fragment = getCurrentFragment();
        return fragment != null && fragment.handleKeyDown(keyCode, event);
    }

    @Override
    public void onTabReselected() {
        VeeuHomeFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onTabClick();
        }
    }

    /**
     * The main tab's visibility is handed on to the channel on screen, which starts or stops its
     * feed with it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onCreateView; then pager is null and nothing is passed on.
        super.setUserVisibleHint(isVisibleToUser);
        VeeuHomeFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * One channel: its title, the fragment showing it and the layout of its title in the bar.
     */
    public static class TabChannel implements Parcelable {
        private final String name;
        private final Class<? extends Fragment> fragment;
        /**
         * The layout must contain veeu_tab_name, which onCreateView fills with the name.
         */
        @LayoutRes
        private final int customView;

        public TabChannel(String name, Class<? extends Fragment> fragment, @LayoutRes int customView) {
            this.name = name;
            this.fragment = fragment;
            this.customView = customView;
        }

        @SuppressWarnings("unchecked")
        protected TabChannel(Parcel in) {
            name = in.readString();
            // The class was written with writeSerializable, so the cast holds for parcels written
            // by writeToParcel.
            fragment = (Class<? extends Fragment>) in.readSerializable();
            customView = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor.
            dest.writeString(name);
            dest.writeSerializable(fragment);
            dest.writeInt(customView);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TabChannel> CREATOR = new Creator<TabChannel>() {
            @Override
            public TabChannel createFromParcel(Parcel source) {
                return new TabChannel(source);
            }

            @Override
            public TabChannel[] newArray(int size) {
                return new TabChannel[size];
            }
        };
    }
}
