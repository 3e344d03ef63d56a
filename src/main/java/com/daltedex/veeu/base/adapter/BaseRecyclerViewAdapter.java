package com.daltedex.veeu.base.adapter;

import android.support.v7.widget.RecyclerView;

import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemClickRegistry;

/**
 * Base adapter of the feed lists: holds the items and the listeners the feed views register.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemClickRegistry {
    protected ArrayList<FeedsBaseItem> items;
    protected ItemClickListener itemClickListener;
    protected PositionChangedListener positionChangedListener;
    protected AttachCallback attachCallback;
    protected ViewRecycleListener viewRecycleListener;
    protected DataChangeListener dataChangeListener;

    /**
     * Keeps the caller's list rather than a copy, so changes made through either side show in the
     * adapter.
     */
    public BaseRecyclerViewAdapter(ArrayList<FeedsBaseItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArrayList<FeedsBaseItem> getItems() {
        return items;
    }

    public ArrayList<FeedsBaseItem> getData() {
        return items;
    }

    public Object getItem(int position) {
        // Any out-of-range position, including -1, gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The add and remove methods below do not notify, so the caller must call the matching notify
     * method.
     */
    public void addItem(FeedsBaseItem item) {
        items.add(item);
    }

    public void addItem(int index, FeedsBaseItem item) {
        items.add(index, item);
    }

    public void addItems(List<FeedsBaseItem> list) {
        items.addAll(list);
    }

    public void removeItemAt(int index) {
        items.remove(index);
    }

    public void resetData() {
        items.clear();
    }

    /**
     * The feed recyclers show a pull-to-refresh row before the items, so item i sits at layout
     * position i + 1.
     */
    public boolean hasHeader() {
        return true;
    }

    /**
     * Does nothing here; subclasses that track the page override it.
     */
    public void updatePageId(String pageId) {
    }

    @Override
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setPositionChangedListener(PositionChangedListener listener) {
        positionChangedListener = listener;
    }

    /**
     * Called by a retry row of the list; the listener reloads the feed.
     */
    public void retry(BaseViewHolder holder) {
        // Reuses the item-click listener, so without one a retry does nothing.
        if (itemClickListener != null) {
            itemClickListener.onItemClicked();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        onHolderAttached(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        recycleViewHolder(holder);
    }

    /**
     * Hook for subclasses: a row was attached to the window.
     */
    public void onHolderAttached(RecyclerView.ViewHolder holder) {
    }

    /**
     * Hook for subclasses: a row was recycled.
     */
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
    }

    /**
     * Told when the shown item changes; the other calls are optional.
     */
    public interface PositionChangedListener {
        void onPositionChanged(int position);

        /**
         * The default bodies let a listener implement only onPositionChanged.
         */
        default void onPositionRemoved(int position) {
        }

        default void onScrollToPosition(int position) {
        }

        default void onItemSelected(int position) {
        }
    }

    public interface AttachCallback {
        void onAttached();
    }

    public interface ViewRecycleListener {
        void onRecycleSkipped();
    }

    public interface DataChangeListener {
        void onItemRemoved(int position);

        void onDataCountChanged(int count);
    }
}
