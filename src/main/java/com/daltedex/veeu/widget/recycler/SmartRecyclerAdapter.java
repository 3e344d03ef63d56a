/*
 * Wraps another adapter and adds an optional header view at position 0 and an optional footer view
 * at the last position. The header and footer use view types -1 and -2 and get holders around the
 * given views. Every other position is shifted back by one when a header exists, then passed to
 * the wrapped adapter through the parent class. The layout manager is kept on attach, so grids and
 * staggered grids can make the header and footer span the full width.
 */
package com.daltedex.veeu.widget.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class SmartRecyclerAdapter extends RecyclerViewAdapterWrapper {
    private View headerView;
    private View footerView;

    /**
     * Saved in onAttachedToRecyclerView and read in onCreateViewHolder to choose staggered-grid
     * params.
     */
    private RecyclerView.LayoutManager layoutManager;

    public SmartRecyclerAdapter(@NonNull RecyclerView.Adapter adapter) {
        super(adapter);
    }


    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // 注意，在调用此函数以后，应该马上调用notifyDataSetChanged保证UI的一致性。
        getWrappedAdapter().notifyDataSetChanged();
    }


    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // 注意，在调用此函数以后，应该马上调用notifyDataSetChanged保证UI的一致性。
        getWrappedAdapter().notifyDataSetChanged();
    }

    private void configureSpanSize(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // Example: a header, a footer and 4 wrapped items make 6 positions; 0 and 5
                    // take every span, and 1 to 4 take one each.
                    boolean isHeader = position == 0 && hasHeader();
                    boolean isFooter = position == getItemCount() - 1 && hasFooter();

                    return isHeader || isFooter ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public boolean hasHeader() {
        return this.headerView != null;
    }


    public boolean hasFooter() {
        return this.footerView != null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Read once at attach time; the span lookup is installed only if a grid is already set.
        layoutManager = recyclerView.getLayoutManager();
        configureSpanSize(layoutManager);

    }

    @Override
    public int getItemCount() {
        // Passing null to a setter removes that row from the count.
        return super.getItemCount() +
                (hasHeader() ? 1 : 0) +
                (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header, position 3 reports the wrapped adapter's type for its position
        // 2.
        return
                hasHeader() && position == 0 ? -1 :
                        hasFooter() && position == getItemCount() - 1 ? -2 :
                                super.getItemViewType(hasHeader() ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == -1) {
            view = headerView;
        } else if (viewType == -2) {
            view = footerView;
        }
        // A -1 or -2 with no view set falls through to the wrapped adapter.
        if (view != null) {

            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams lp;

                if (params != null) {
                    // The view's existing width and height are copied into full-span staggered
                    // params; a view without params fills the width and wraps its content.
                    lp = new StaggeredGridLayoutManager.LayoutParams(
                            params.width,
                            params.height);
                } else {
                    lp = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            }
            // The same header or footer View instance goes into each holder created for it.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header and footer views are built by the caller, so there is nothing to bind.
        if (getItemViewType(position) == -1) {
            return;
        }
        if (getItemViewType(position) == -2) {
            return;
        }

        // Shifts back by one to skip the header's slot before the wrapped adapter binds.
        super.onBindViewHolder(holder, hasHeader() ? position - 1 : position);
    }
}
