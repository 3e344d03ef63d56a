/*
 * Common base for every feed row. Subclasses supply the send, video and render behaviour, while
 * the base keeps the selection, visibility and follow-ad flags, an item view type and the bound
 * view. getVisibilityPercents measures how much of a view is on screen: it fills one reused Rect
 * through getLocalVisibleRect and then checks which edge clips the view. The platform item methods
 * return null unless a subclass overrides them.
 */
package com.daltedex.veeu.feeds.view.items;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.daltedex.media.IPlatformItem;
import com.daltedex.media.IVideoInfo;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.VisibilityItem;

public abstract class FeedsBaseItem implements VisibilityItem, IPlatformItem {
    public abstract boolean isSend();

    public abstract boolean isVideoItem();

    public abstract void render(Context context, BaseViewHolder holder, int position, Object... payloads);

    private boolean isFollowAd;
    public boolean isFollowAd() {
        return isFollowAd;
    }
    public void setFollowAd(boolean followAd) {
        isFollowAd = followAd;
    }

    /**
     * The default of 9 is returned only when a subclass does not override getItemViewType. The
     * subclasses shown here return fixed constants, so setItemViewType has no effect on them.
     */
    int mItemViewType = 9;

    public int getItemViewType() {
        return mItemViewType;
    }

    public void setItemViewType(int mItemViewType) {
        this.mItemViewType = mItemViewType;
    }


    private boolean mIsSelected;
    private boolean mIsVisible;

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setVisible(boolean isVisible) {
        this.mIsVisible = isVisible;
    }

    public boolean isClearable() {
        return true;
    }

    /**
     * Reused across calls so that measuring does not allocate. After a call it holds the last
     * measured visible rect, which toString also prints.
     */
    private final Rect mCurrentViewRect = new Rect();

    public int getVisibilityPercents(View visibleView) {
        int percents = 100;

        // A null or zero-height view returns 0 before any division by height can happen.
        if (visibleView == null || visibleView.getHeight() == 0) {
            return 0;
        }

        // getLocalVisibleRect returns false when no part of the view is visible, which gives 0. A
        // fully visible view matches neither edge branch and keeps 100.
        if (visibleView.getLocalVisibleRect(mCurrentViewRect)) {
            int height = visibleView.getHeight();

            // The top check runs first, so a view clipped at both edges is measured from the top
            // only. For example, top 50 and height 200 give (200-50)*100/200 = 75.
            if (viewIsPartiallyHiddenTop()) {
                // view is partially hidden behind the top edge
                percents = (height - mCurrentViewRect.top) * 100 / height;
            } else if (viewIsPartiallyHiddenBottom(height)) {
                // For example, height 200 and visible bottom 120 give 120*100/200 = 60. Integer
                // division truncates the result.
                percents = mCurrentViewRect.bottom * 100 / height;
            }
        } else {
            percents = 0;
        }

        return percents;
    }

    private boolean viewIsPartiallyHiddenBottom(int height) {
        return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height;
    }

    private boolean viewIsPartiallyHiddenTop() {
        return mCurrentViewRect.top > 0;
    }

    protected View itemView;

    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    private String TAG = this.getClass().getSimpleName();

    @Override
    public String toString() {
        return "FeedsBaseItem{" +
                "mIsSelected=" + mIsSelected +
                ", mIsVisible=" + mIsVisible +
                ", mCurrentViewRect=" + mCurrentViewRect +
                '}';
    }

    @Override
    public List<IVideoInfo> getVideoInfoList() {
        return null;
    }

    @Override
    public String getExtraId() {
        return null;
    }
}
