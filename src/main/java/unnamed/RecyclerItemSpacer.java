/*
 * Sizes and spaces RecyclerView items: fitItemWidth narrows an item to the parent width less the
 * padding and spacing on both sides, and applyItemPadding gives every item side padding plus an
 * outer margin on the first and last items.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerItemSpacer {
    public static int edgePaddingDp = 4;
    public static int itemSpacingDp = 44;

    public RecyclerItemSpacer() {
    }

    public void fitItemWidth(ViewGroup parent, View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
        // Subtracts (4 + 44) × 2 = 96 dp; e.g. a 360 dp parent gives 264 dp items.
        layoutParams.width = parent.getWidth() - DisplayUtil.dpToPx((edgePaddingDp + itemSpacingDp) * 2);
        view.setLayoutParams(layoutParams);
    }

    public void applyItemPadding(View view, int position, int itemCount) {
        int defaultEdgePaddingPx = DisplayUtil.dpToPx(edgePaddingDp);
        view.setPadding(defaultEdgePaddingPx, 0, defaultEdgePaddingPx, 0);
        int topMargin = 0;
        // The first item's left and the last item's right get 4 + 44 = 48 dp; a single item gets
        // both.
        int leftMargin = position == 0?defaultEdgePaddingPx + DisplayUtil.dpToPx(itemSpacingDp):0;
        int rightMargin = position == itemCount - 1?defaultEdgePaddingPx + DisplayUtil.dpToPx(itemSpacingDp):0;
        int bottomMargin = 0;
        this.setMarginsIfChanged(view, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    /**
     * Skips setLayoutParams, which requests a new layout, when the margins already match.
     */
    private void setMarginsIfChanged(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        if(lp.leftMargin != left || lp.topMargin != top || lp.rightMargin != right || lp.bottomMargin != bottom) {
            lp.setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }

    }
}
