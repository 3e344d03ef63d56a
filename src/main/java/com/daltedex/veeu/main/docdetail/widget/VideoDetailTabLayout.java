/*
 * Row of tabs built from three string resources, each getting an equal share of the cached screen
 * width. A tab's index is stored as its view tag. onTabClick reports that index to the
 * OnTabSelectListener and then restyles the row. setSelectedItem restyles the row without calling
 * the listener. Restyling always highlights one tab (selected color, bold text, visible indicator)
 * and resets every other tab.
 */
package com.daltedex.veeu.main.docdetail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TabLayoutClickListener;
import unnamed.ActivityUtils;
import unnamed.DisplayUtil;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

public class VideoDetailTabLayout extends LinearLayout {

    private LinearLayout tabItemsContainer;
    private LinearLayout tabRootLayout;
    private String[] tabNames;
    private int selectedTextColor;
    private float tabTextSize;
    private int tabMode;
    private OnTabSelectListener tabSelectListener;


    public interface OnTabSelectListener {
        void onTabSelected(final int position, final View v);
    }


    public VideoDetailTabLayout(Context context) {
        this(context, null);
    }

    public VideoDetailTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
        initViews();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // When the context is not alive the attributes keep their defaults: color 0, text size 0,
        // mode 0.
        if (!ActivityUtils.isAlive(context)) {
            return;
        }
        TypedArray tab = context.obtainStyledAttributes(attrs, R.styleable.video_detail_page_tab_bar, defStyleAttr, defStyleRes);
        if (tab != null) {
            Logger.info("VideoDetailTabLayout", "initView");
            selectedTextColor = tab.getColor(0, 0);
            // Falls back to 12sp, converted to pixels, when the attribute is not set.
            tabTextSize = tab.getDimension(1, DisplayUtil.spToPx(12.0F));
            tabMode = tab.getInt(2, 0);
            tab.recycle();
        }
    }

    private void initViews() {
        // When the context is not alive nothing is inflated and tabItemsContainer stays null.
        // setSelectedItem and getTabView check for that.
        if (!ActivityUtils.isAlive(getContext())) {
            return;
        }
        inflate(getContext(), R.layout.layout_video_detail_tab_bar, this);
        tabRootLayout = (LinearLayout) this.findViewById(R.id.ll_video_detail_tab_item);
        tabItemsContainer = (LinearLayout)  findViewById(R.id.ll_tab_name);
        tabNames = new String[] {getContext().getResources().getString(com.daltedex.veeu.sdk.R.string.me_edit_description),
        getContext().getResources().getString(com.daltedex.veeu.sdk.R.string.pick),
        getContext().getResources().getString(com.daltedex.veeu.sdk.R.string.origin_comments)};
        int tabCount = tabNames.length;
        for (int i = 0; i < tabCount; i++) {
            String name = tabNames[i];
            // An empty name ends the loop, so later tabs are never added, yet each width is still
            // divided by the full count. For example, if the second of three names is empty, only
            // the first tab is added, at one third of the screen width.
            if (TextUtils.isEmpty(name)) {
                return;
            } else {
                Logger.info("VideoDetailTabLayout", "add tab name = %s", name);
                //初始化tabview
                View tabView = View.inflate(getContext(), R.layout.layout_video_detail_tab_item, null);
                // onTabClick casts this tag back to Integer to get the position.
                tabView.setTag(i);
                TextView tabName = (TextView) tabView.findViewById(R.id.tv_detail_video_tab_name);
                tabName.setText(name);
                View tabIndicator = tabView.findViewById(R.id.tv_detail_video_tab_indicator);
                //tabView添加到布局
                tabItemsContainer.addView(tabView);
                //设置宽度
                final DisplayMetrics dm = DisplayUtil.getCachedDisplayMetrics();
                // The tab is inflated without a parent, so its layout params only exist after
                // addView. That is why the width is set after it is added.
                tabView.getLayoutParams().width = dm.widthPixels / tabCount;
                tabView.setOnClickListener(tabClickListener);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener is ready when initViews
     * attaches it.
     */
    private OnClickListener tabClickListener = new TabLayoutClickListener(this);

    /**
     * The listener is told first, then the clicked tab is highlighted and the others are reset.
     */
    public final void onTabClick(View it) {
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected((Integer) it.getTag(), it);
        }
        highlightTab(it);
        setTabUnSelected(it);
    }

    public void setSelectedItem(int position) {
        Logger.info("VideoDetailTabLayout", "setSelectedItem position = [%s]", position);
        if (tabItemsContainer == null) {
            return;
        }
        // Positions outside 0 to childCount − 1 are ignored.
        if (tabItemsContainer.getChildCount() <= position) {
            return;
        }
        if (position < 0) {
            return;
        }
        View itemView = tabItemsContainer.getChildAt(position);
        highlightTab(itemView);
        setTabUnSelected(itemView);
    }

    private void highlightTab(View it) {
        if (it == null) {
            return;
        }
        TextView tabName = (TextView) it.findViewById(R.id.tv_detail_video_tab_name);
        if (tabName != null) {
            tabName.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.detail_video_tab_name_selected));
            tabName.setTextAppearance(getContext(), com.daltedex.veeu.sdk.R.style.bold_text);
        }
        View tabIndicator = it.findViewById(R.id.tv_detail_video_tab_indicator);
        if (tabIndicator != null) {
            tabIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void setTabUnSelected(View selectedView) {
        Logger.debug("VideoDetailTabLayout", "onTabUnSelected ");
        // This uses tabItemsContainer without a null check. Both callers only get here once tabs
        // exist.
        int childCount = tabItemsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = tabItemsContainer.getChildAt(i);
            // Compares by reference, so only the exact selected view is skipped.
            if (child != selectedView) {
                TextView tabName = (TextView) child.findViewById(R.id.tv_detail_video_tab_name);
                if (tabName != null) {
                    tabName.setTextColor(getResources().getColor(com.daltedex.veeu.login.R.color.veeu_black_sub_9));
                    tabName.setTextAppearance(getContext(), com.daltedex.veeu.sdk.R.style.normal_text);
                }
                View tabIndicator = child.findViewById(R.id.tv_detail_video_tab_indicator);
                if (tabIndicator != null) {
                    // INVISIBLE rather than GONE keeps the indicator's space, so the tab does not
                    // change size.
                    tabIndicator.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public View getTabView(int position) {
        // Out-of-range positions return null.
        if (position >= 0 && tabItemsContainer != null && tabItemsContainer.getChildCount() > position) {
            return tabItemsContainer.getChildAt(position);
        }
        return null;
    }


    public void setOnTabSelectCallback(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }
}
