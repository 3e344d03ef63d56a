/*
 * Extends the fragment tab host so that each tab request goes through three optional listeners.
 * The intercept listener can cancel a request. The unselected listener is told the previous index
 * when a switch happens. The repeat listener fires when the tab already shown is picked again.
 * selectedTab holds the last index passed to the parent and starts at -1.
 */
package com.daltedex.veeu.base;

import android.content.Context;
import android.util.AttributeSet;

public class VeeuTabHost extends VeeuFragmentTabHost {

    private OnRepeatClickTabListener repeatClickListener;
    private OnTabClickInterceptListener tabClickInterceptListener;
    private OnTabUnselectedListener tabUnselectedListener;
    private int selectedTab = -1;
    public VeeuTabHost(Context context) {
        super(context);
    }

    public VeeuTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRepeatClickTabListener(OnRepeatClickTabListener listener) {
        repeatClickListener = listener;
    }

    public void setOnTabClickInterceptListener(OnTabClickInterceptListener listener) {
        tabClickInterceptListener = listener;
    }

    public void setOnTabUnselectedListener(OnTabUnselectedListener listener) {
        tabUnselectedListener = listener;
    }

    @Override
    public void setCurrentTab(int index) {
        // When the intercept listener returns true, the request is dropped, so neither the parent
        // nor the other two listeners see it.
        if (tabClickInterceptListener != null && tabClickInterceptListener.onTabClickIntercept(index)) {
            return;
        }

        // Because && binds tighter than ||, the switch happens in three cases: when a known
        // selectedTab differs from the index, when the shown tab differs from it, or when there is
        // no repeat listener. For example, with selectedTab 2, shown tab 2 and index 2, the repeat
        // branch runs.
        if(index != selectedTab && selectedTab!=-1 || getCurrentTab() != index || repeatClickListener == null) {
            super.setCurrentTab(index);
            if (tabUnselectedListener != null) {
                // Before the first switch this passes -1.
                tabUnselectedListener.onTabUnselected(selectedTab);
            }
            selectedTab = index;
        } else if (repeatClickListener != null) {
            repeatClickListener.onRepeatClick(index);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);
    }

    public interface OnTabClickInterceptListener {
        boolean onTabClickIntercept(int oldTabIndex);
    }

    public interface OnRepeatClickTabListener {
        void onRepeatClick(int tabIndex);
    }

    public interface OnTabUnselectedListener {
        void onTabUnselected(int oldTabIndex);
    }

}
