package com.daltedex.veeu.widget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.SmartTabClickClosure;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * A scrollable row of tabs bound to a ViewPager: one tab per page title, a tap selects its page
 * and the indicator follows the pager. The tab view can come from a layout
 * (stl_customTabTextLayoutId, with its title in stl_customTabTextViewId).
 */
public class SmartTabLayout extends HorizontalScrollView {
    private final SmartTabStrip tabStrip;
    private final int customTabLayoutId;
    private final int customTabTextViewId;
    private final TabClickListener tabClickListener = new TabClickListener(this);
    private final InternalPageChangeListener pageChangeListener = new InternalPageChangeListener();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener userPageChangeListener;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartTabLayout);
        // 0 means no custom layout, so a plain TextView tab is built instead.
        customTabLayoutId = a.getResourceId(R.styleable.SmartTabLayout_stl_customTabTextLayoutId, 0);
        customTabTextViewId = a.getResourceId(R.styleable.SmartTabLayout_stl_customTabTextViewId, 0);
        a.recycle();
        setHorizontalScrollBarEnabled(false);
        // The strip fills the viewport, so a few narrow tabs still span the full width.
        setFillViewport(true);
        tabStrip = new SmartTabStrip(context, 0xFFFF5A5F);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public SmartTabStrip getTabStrip() {
        return tabStrip;
    }

    public void setIndicatorWidth(int width) {
        tabStrip.setIndicatorWidth(width);
    }

    /** Told of the pager's page changes after the tabs have followed them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one listener is kept: a later call replaces it, and null stops forwarding.
        userPageChangeListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter; may be called again after a new adapter. */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared and the old pager unhooked first, so a repeated call never leaves
        // two listeners or duplicate tabs. A null pager or adapter leaves no tabs.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        PagerAdapter adapter = viewPager.getAdapter();
        // The tabs reflect the adapter at this moment; call again after its count or titles
        // change.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = createTabView(adapter.getPageTitle(i));
            tab.setOnClickListener(tabClickListener);
            tab.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tab);
        }
        // Places the indicator under the current page before any scroll event arrives.
        tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
    }

    private View createTabView(CharSequence title) {
        if (customTabLayoutId != 0) {
            // Inflated with attachToRoot false because the caller adds it to the strip.
            View tab = LayoutInflater.from(getContext()).inflate(customTabLayoutId, tabStrip, false);
            View text = customTabTextViewId != 0 ? tab.findViewById(customTabTextViewId) : tab;
            // If the text id is missing or is not a TextView, the tab shows no title.
            if (text instanceof TextView) {
                ((TextView) text).setText(title);
            }
            return tab;
        }
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The padding is 16 dp at the sides and 8 dp at top and bottom; at density 2 that is 32 px
        // and 16 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        return tab;
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Centres the tab, shifted by the scroll offset. Example: left 300, width 100, offset
            // 0 and view width 400 give x = 150. HorizontalScrollView clamps x to its scroll
            // range.
            int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
            scrollTo(x, 0);
        }
    }

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The tabs follow first, and only then is the user listener told.
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (userPageChangeListener != null) {
                userPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
            if (userPageChangeListener != null) {
                userPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (userPageChangeListener != null) {
                userPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Tap on a tab: selects its page. The click runs through the click aspect.
     */
    public static class TabClickListener implements View.OnClickListener {
        /**
         * One listener instance is shared by all tabs; the clicked tab is found by identity among
         * the strip's children.
         */
        private static JoinPoint.StaticPart clickPoint;
        private final SmartTabLayout layout;

        static {
            Factory factory = new Factory("SmartTabLayout.java", TabClickListener.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.widget.tab.SmartTabLayout$TabClickListener", "android.view.View", "v", "", "void"), 0);
        }

        TabClickListener(SmartTabLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
            AspectManager.aspectOf().aroundClick(new SmartTabClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        public static void invokeClick(TabClickListener listener, View v, JoinPoint joinPoint) {
            SmartTabStrip strip = listener.layout.tabStrip;
            for (int i = 0; i < strip.getChildCount(); i++) {
                // A view that is not in the strip, or a missing pager, does nothing.
                if (v == strip.getChildAt(i) && listener.layout.viewPager != null) {
                    listener.layout.viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
