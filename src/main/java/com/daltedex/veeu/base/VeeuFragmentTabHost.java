package com.daltedex.veeu.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * A TabHost whose tabs are fragments in one container. A tab's fragment is made the first time
 * the tab is shown and is then only hidden and shown again, so each tab keeps its state.
 */
public class VeeuFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    private TabInfo lastTab;
    private boolean attached;

    public VeeuFragmentTabHost(Context context) {
        super(context, null);
    }

    public VeeuFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before addTab; the layout holds android:id/tabs and android:id/tabcontent.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // The TabHost's own listener is always this host. The overridden setter below only stores
        // an outer listener, so a caller cannot replace the tab switching.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        // Does not call super, so the host stays registered with TabHost.
        onTabChangeListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(tag -> new View(context));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // After the activity is recreated, the fragment manager already holds the tab's fragment.
        info.fragment = fragmentManager.findFragmentByTag(info.tag);
        // A restored fragment is hidden so that only the current tab shows; showTab shows it again
        // when its tab is selected.
        if (info.fragment != null && !info.fragment.isHidden()) {
            fragmentManager.beginTransaction().hide(info.fragment).commit();
        }
        tabs.add(info);
        addTab(tabSpec);
    }

    public ArrayList<TabInfo> getTabs() {
        return tabs;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Tab changes made before attach skip showTab, so the current tab's fragment is shown
        // here.
        showTab(getCurrentTabTag());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (attached) {
            showTab(tabId);
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private void showTab(String tag) {
        TabInfo newTab = null;
        // There is no break, so if two tabs share a tag the last one wins.
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tag)) {
                newTab = tab;
            }
        }
        // Selecting the current tab again does nothing. An unknown tag gives null: the old tab is
        // hidden and nothing is shown.
        if (newTab == lastTab) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (lastTab != null && lastTab.fragment != null) {
            ft.hide(lastTab.fragment);
        }
        if (newTab != null) {
            if (newTab.fragment == null) {
                // Fragment.instantiate needs clss to have a public no-argument constructor.
                newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
                ft.add(containerId, newTab.fragment, newTab.tag);
            } else {
                ft.show(newTab.fragment);
            }
        }
        lastTab = newTab;
        // Allowing state loss lets a tab switch after onSaveInstanceState go through instead of
        // throwing.
        ft.commitAllowingStateLoss();
        // Runs the transaction now, so the fragment is added or shown before onTabChanged calls
        // the outer listener.
        fragmentManager.executePendingTransactions();
    }

    public static class TabInfo {
        private final String tag;
        private final Class<?> clss;
        private final Bundle args;
        private Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }

    /**
     * A tab fragment that reacts when its tab is tapped again while it is current.
     */
    public interface OnTabReselectedListener {
        void onTabReselected();
    }

    /**
     * A page inside a tab that reacts to a tap on that tab, e.g. by refreshing.
     */
    public interface OnTabClickListener {
        void onTabClick();
    }

    public interface VisibilityListener {
        void onFragmentVisible();

        void onFragmentInvisible();
    }
}
