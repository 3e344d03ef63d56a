package com.daltedex.veeu.feeds.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A header laid over the top of a RecyclerView: the list leaves room for it above its first item,
 * and it moves up with the list as that scrolls.
 */
public class RecyclerViewHeader extends FrameLayout {
    private RecyclerView recyclerView;

    private final RecyclerView.ItemDecoration spaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the first item is pushed down, by the header's current height, so the list
            // starts below the header.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = getHeight();
            }
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The offset counts from the top of the content. After 120 px of scrolling, the header
            // sits 120 px up and moves with the first item.
            setTranslationY(-recyclerView.computeVerticalScrollOffset());
        }
    };

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView recyclerView) {
        // Detaching first means attaching twice, or to another list, leaves no decoration or
        // listener on the old list.
        detach();
        this.recyclerView = recyclerView;
        // Added at index 0, ahead of any other decoration of the list.
        recyclerView.addItemDecoration(spaceDecoration, 0);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void detach() {
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(spaceDecoration);
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new height has to reach the first item's offset. invalidateItemDecorations throws
        // during a layout pass, so it is skipped then.
        if (recyclerView != null && !recyclerView.isComputingLayout()) {
            recyclerView.invalidateItemDecorations();
        }
    }
}
