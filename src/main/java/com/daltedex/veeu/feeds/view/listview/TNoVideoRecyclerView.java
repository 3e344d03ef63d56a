package com.daltedex.veeu.feeds.view.listview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.veeu.feeds.view.widget.RefreshFooter;

import java.util.List;

import unnamed.TNoVideoRecyclerClickListener;

/**
 * The single-column feed list: like TGridRecyclerView it wraps the caller's adapter so position 0
 * is the pull-to-refresh header and, while load-more is on, the last position is the load-more
 * footer. Item n of the caller's adapter sits at position n + 1.
 */
public class TNoVideoRecyclerView extends RecyclerView {
    /**
     * The caller's adapter must not use 10000 or 10001 as view types, or its rows would be taken
     * for the header or footer.
     */
    private static final int TYPE_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;

    private ListRefreshHeader header;
    private RefreshFooter footer;
    private boolean pullToRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loading;
    private boolean noMore;
    /**
     * -1 means no gesture is in progress, so onTouchEvent takes the first y it sees.
     */
    private int lastRawY = -1;
    private OnLoadingListener loadingListener;
    private WrapperAdapter wrapperAdapter;

    public interface OnLoadingListener {
        /**
         * label 110 is a refresh started by a tap, 111 one started by pulling.
         */
        void onRefresh(int label);

        void onLoadMore();

        void onDragging(int totalY, int dy, boolean readyToRefresh);
    }

    public TNoVideoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        header = new ListRefreshHeader(context);
        footer = new RefreshFooter(context);
        footer.setVisibility(GONE);
        footer.setOnClickListener(new TNoVideoRecyclerClickListener(this));
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        loadingListener = listener;
    }

    public void setFullScreenHeaderEnable(boolean enable) {
        header.setFullScreenEnable(enable);
    }

    public void setHeadLoadIcon(boolean load) {
        header.setLoadIcon(load);
    }

    public void setFootViewBackground(int resId) {
        footer.setBackgroundResource(resId);
        footer.setGridViewRefreshTextColor();
    }

    public boolean isHeaderShowing() {
        // The header counts as showing only while it has a parent, that is, while it is a child of
        // the list.
        return header.getParent() != null;
    }

    public boolean hasHeaderView() {
        return true;
    }

    public boolean isRefreshing() {
        return loading;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The list holds the wrapper, but getAdapter returns the caller's adapter.
        wrapperAdapter = new WrapperAdapter(adapter);
        super.setAdapter(wrapperAdapter);
        // Changes on the caller's adapter are passed on to the wrapper so the list redraws.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    @Override
    public Adapter getAdapter() {
        // Null before setAdapter.
        return wrapperAdapter != null ? wrapperAdapter.wrapped : null;
    }

    public void setPullToRefreshEnable(boolean enable) {
        pullToRefreshEnabled = enable;
    }

    public void setLoadingMoreEnable(boolean enable) {
        loadingMoreEnabled = enable;
        if (!enable) {
            footer.setState(1);
        }
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Ends any load in progress. The footer goes to state 2 when nothing more is left, and 1
        // otherwise.
        loading = false;
        footer.setState(noMore ? 2 : 1);
    }

    /**
     * The footer shows why loading more failed: no network, or an error while more exist.
     */
    public void loadMoreError(boolean networkAvailable, boolean exhausted) {
        loading = false;
        // No network gives 3 whatever exhausted says. With network, it gives 2 if exhausted and 4
        // if not.
        footer.setState(networkAvailable ? (exhausted ? 2 : 4) : 3);
    }

    public void refreshComplete(String info) {
        // refresh and load-more share the loading flag, so finishing either one unblocks both.
        loading = false;
        header.onRefreshComplete(info);
        footer.setState(1);
    }

    public void startRefresh() {
        // Ignored while a refresh or load-more is running, or when no listener is set.
        if (loadingListener != null && !loading) {
            loading = true;
            header.setState(2);
            loadingListener.onRefresh(110);
        }
    }

    public final void handleClick(View view) {
        // Asks for more whatever loading and noMore are.
        if (loadingListener != null) {
            loadingListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only when scrolling stops, and only with a LinearLayoutManager.
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && !noMore && !loading && loadingListener != null
                && getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            // Loading more starts once the last visible item is within 2 of the end.
            if (layoutManager.getChildCount() > 0
                    && layoutManager.findLastVisibleItemPosition() - 1 >= layoutManager.getItemCount() - 2) {
                // Set before calling the listener, so the next idle event cannot start a second
                // load.
                loading = true;
                footer.setState(0);
                loadingListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An event that arrives without a down first still gets a starting y.
        if (lastRawY == -1) {
            lastRawY = (int) ev.getRawY();
        }
        // The layout manager must be a BaseLinearLayoutManager, or this cast throws on the first
        // touch.
        BaseLinearLayoutManager layoutManager = (BaseLinearLayoutManager) getLayoutManager();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta is a finger moving down. A move from 400 to 430 gives 30.
                int deltaY = (int) ev.getRawY() - lastRawY;
                lastRawY = (int) ev.getRawY();
                if (loadingListener != null) {
                    // Reported on every move, even with pull-to-refresh off or during a load.
                    loadingListener.onDragging(header.getTotalY(), deltaY, header.isReadyToRefresh());
                }
                if (pullToRefreshEnabled && isHeaderShowing() && !loading) {
                    header.onMove(deltaY, layoutManager);
                } else {
                    // When the header is not being pulled, the list's own scrolling is turned back
                    // on.
                    layoutManager.setScrollEnabled(true);
                }
                header.onHeaderVisibilityChange(isHeaderShowing());
                break;
            default:
                // Up, cancel and every other action end the gesture, so the next event starts a
                // new one.
                lastRawY = -1;
                // onRelease runs only when refresh is allowed and nothing is loading. When it
                // returns true, a pull refresh starts with label 111.
                if (pullToRefreshEnabled && !loading && header.onRelease() && loadingListener != null) {
                    loading = true;
                    loadingListener.onRefresh(111);
                }
                break;
        }
        // The event always goes on to normal scrolling as well.
        return super.onTouchEvent(ev);
    }

    private class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter wrapped;

        WrapperAdapter(Adapter wrapped) {
            this.wrapped = wrapped;
        }

        private boolean isFooter(int position) {
            // With load-more off there is no footer, so the last position is a normal item.
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            return isFooter(position) ? TYPE_FOOTER : wrapped.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                // The same header and footer views are returned each time, so only one holder of
                // each can be shown.
                View view = viewType == TYPE_HEADER ? header : footer;
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(view) {
                };
            }
            return wrapped.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer keep their own state. Only the caller's items are bound, shifted
            // by 1.
            if (position > 0 && !isFooter(position)) {
                wrapped.onBindViewHolder(holder, position - 1);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position > 0 && !isFooter(position)) {
                wrapped.onBindViewHolder(holder, position - 1, payloads);
            }
        }

        @Override
        public int getItemCount() {
            // The caller's count plus the header, plus the footer when load-more is on. 10 items
            // give 12, or 11 without load-more.
            return wrapped.getItemCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            int type = holder.getItemViewType();
            // The caller's adapter never sees the wrapper's rows.
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                wrapped.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            int type = holder.getItemViewType();
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                wrapped.onViewRecycled(holder);
            }
        }
    }
}
