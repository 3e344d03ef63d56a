/*
 * A RecyclerView for grid feeds that wraps the caller's adapter so that position 0 is always a
 * pull-to-refresh header row. While load-more is on, the last position is a footer row, and the
 * real items in between are shifted up by one. Touch moves drive the header and report the pull
 * distance to an OnLoadingListener, a release can report state 111, and settling idle near the end
 * of the list asks for more data. A single loading flag is set when a refresh or a load-more
 * starts and is cleared by updateCount, setRefreshing or setLoadState. Until it is cleared, no
 * second request is issued. Header and footer states are plain ints handed to those widgets.
 */
package com.daltedex.veeu.feeds.view.gridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;
import com.daltedex.veeu.feeds.view.widget.RefreshFooter;
import com.daltedex.veeu.feeds.view.widget.RefreshHeader;
import com.daltedex.veeu.sdk.R;

import java.util.List;

import unnamed.TGridRecyclerClickListener;
import unnamed.Logger;

public class TGridRecyclerView extends RecyclerView {


    private GridRefreshHeader header;
    private RefreshFooter footer;
    private boolean pullToRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when a refresh or load-more starts (a release in onTouchEvent, triggerRefresh,
     * onScrollStateChanged) and cleared only by updateCount, setRefreshing or setLoadState. While
     * it is true, no new request is issued and pull moves no longer drag the header.
     */
    private boolean loading;
    /**
     * Raw Y of the previous touch event, where -1 means there is none yet. onTouchEvent replaces
     * -1 with the current Y, so the first move after a reset gives a delta of 0 instead of a jump.
     */
    private int lastRawY = -1;
    private final float scrollRatio = 1.5f;
    /**
     * Set only through setRefreshing. While it is true, every scroll state change puts the footer
     * in state 2 and automatic load-more is skipped.
     */
    private boolean refreshing;
    private OnLoadingListener loadingListener;
    /**
     * The adapter actually installed on RecyclerView, rebuilt on each setAdapter call. getAdapter
     * hides it by returning the caller's adapter instead.
     */
    private WrapperAdapter wrapperAdapter;
    private Adapter adapter;
    private final AdapterDataObserver dataObserver = new ForwardingDataObserver();

    /**
     * This constructor reads no attributes, so pull-to-refresh keeps its default of on.
     */
    public TGridRecyclerView(Context context) {
        super(context);
        initViews();
    }

    public TGridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initViews();
    }

    public TGridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
        initViews();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Only index 1 of the styleable is read, and pull-to-refresh defaults to on when it is
        // absent. The array is recycled right after.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tRecyclerViewAttr);
        pullToRefreshEnabled = a.getBoolean(1, true);
        a.recycle();
    }

    /**
     * The header setters below only forward to the GridRefreshHeader that initViews creates in
     * every constructor, and they do nothing while it is null.
     */
    public void setFullScreenHeaderEnable(boolean isFullScreen){
        if(header != null) {
            this.header.setFullScreenEnable(isFullScreen);
        }
    }

    public void setBannerPosition(String position) {
        if (header != null) {
            header.setBannerPosition(position);
        }
    }

    public void setRefreshHeaderListener(RefreshHeader.HeaderStateListener listener) {
        if (header != null) {
            header.setiHeaderState(listener);
        }
    }

    public void setHeadLoadIcon(boolean load) {
        if (header != null) {
            header.setLoadIcon(load);
        }
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        // The caller's adapter is kept for getAdapter and for the decoration's empty-list checks,
        // while RecyclerView receives the wrapper. A null adapter still gets a wrapper holding
        // just the header and, with load-more on, the footer.
        this.adapter = adapter;
        wrapperAdapter = new WrapperAdapter(adapter);
        // The wrapper's registerAdapterDataObserver delegates to the caller's adapter, so the
        // observer RecyclerView registers here ends up on the caller's adapter.
        super.setAdapter(wrapperAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Forces one full wrapper refresh straight away, even when adapter is null and no observer
        // was registered.
        dataObserver.onChanged();
    }

    @Override
    public Adapter getAdapter() {
        // Returns the caller's adapter, not the wrapper, or null before setAdapter. Positions in
        // it are one lower than RecyclerView's.
        return wrapperAdapter != null ? wrapperAdapter.getWrappedAdapter() : null;
    }

    /**
     * Grid decoration that spaces each row after the header and draws dividers between visible
     * children. owner supplies the adapters and the load-more flag. orientation is whatever
     * getItemOffsets last read from the GridLayoutManager, and onDraw follows it.
     */
    public class ItemDefaultDecoration extends ItemDecoration {


        TGridRecyclerView owner;
        private int spacing;
        private Drawable divider;
        private int dividerSize;
        private int orientation;
        private int padding;

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            // Without a divider drawable nothing is drawn, though getItemOffsets still adds
            // spacing.
            if (divider == null) {
                return;
            }
            //纵向滑动 绘制水平分割线
            if(orientation == VERTICAL){

                drawHorizontalDividers(c, parent);
            }
            //横向滑动 绘制竖直分割线
            else if(orientation == HORIZONTAL){

                drawVerticalDividers(c, parent);
            }
        }

        private void drawVerticalDividers(Canvas c, RecyclerView parent) {

            int parentTop = parent.getPaddingTop() + padding;
            int parentBottom = parent.getHeight() - parent.getPaddingBottom() - padding;
            int childCount = parent.getChildCount();

            // When the caller's list is empty, the visible children are only the header and
            // footer. The count therefore drops by 2 with load-more on, or 1 without, so for
            // example 2 children with load-more on give no iterations.
            if (childCount <= 2 && owner.adapter.getItemCount() == 0) {
                childCount -= owner.loadingMoreEnabled ? 2 : 1;
            }

            for(int i=0; i<childCount; i++) {
                final View child = parent.getChildAt(i);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Each divider is a strip dividerSize wide, starting at the child's left edge plus
                // its margin and spanning the padded height inset by padding.
                final int parentLeft = child.getLeft() + lp.leftMargin;
                final int parentRight = parentLeft + dividerSize;
                divider.setBounds(parentLeft, parentTop, parentRight, parentBottom);
                divider.draw(c);
            }

        }

        private void drawHorizontalDividers(Canvas c, RecyclerView parent) {

            int parentLeft = parent.getPaddingLeft() + padding;
            int parentRight = parent.getWidth() - parent.getPaddingRight() - padding;
            int childCount = parent.getChildCount();
            // An empty list drops header and footer as in drawVerticalDividers. Otherwise only the
            // last visible child is dropped, so no divider goes below the final child.
            if (childCount <= 2 && owner.adapter.getItemCount() == 0) {
                childCount -= owner.loadingMoreEnabled ? 2 : 1;
            } else {
                childCount -= 1;
            }

            for(int i=0; i<childCount; i++) {
                int first = parent.getChildLayoutPosition(parent.getChildAt(i));

                // The header row has layout position 0, so no divider is drawn under it when it is
                // the first child.
                if(i==0 && first == 0){
                    continue;
                }

                final View child = parent.getChildAt(i);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // The divider is dividerSize tall and sits directly below the child's bottom
                // margin, across the padded width.
                final int parentTop = child.getBottom() + lp.bottomMargin;
                final int parentBottom = parentTop + dividerSize;
                divider.setBounds(parentLeft, parentTop, parentRight, parentBottom);
                divider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);

            // Position 0 (the header) and -1 (no adapter position) get no spacing. The last
            // wrapper row also gets none while the caller's list is empty: for example, with
            // load-more on the count is 2 and position 1 fails both tests. With items present,
            // every row from 1 on, the footer included, is spaced.
            if(position >= 1 && (position < owner.wrapperAdapter.getItemCount() - 1 || owner.adapter.getItemCount() != 0)){

                // Requires a GridLayoutManager, since the cast fails otherwise, and records its
                // orientation for onDraw.
                orientation = ((GridLayoutManager) parent.getLayoutManager()).getOrientation();

                if (orientation == HORIZONTAL) {
                    // Spacing goes on the trailing side only: the right edge when scrolling
                    // horizontally, the bottom edge when scrolling vertically.
                    outRect.set(0, 0, spacing, 0);
                } else if (orientation == VERTICAL) {
                    outRect.set(0, 0, 0, spacing);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastRawY == -1) {
            lastRawY = (int) ev.getRawY();
        }
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved down since the previous event. Raw
                // screen coordinates are used rather than view-relative ones.
                final int deltaY = (int) ev.getRawY() - lastRawY;
                lastRawY = (int) ev.getRawY();

                if(loadingListener != null){
                    // The listener hears every move, with the header's total pull and whether it
                    // is past its load threshold, even when the header is not showing.
                    loadingListener.onPullMove(header.getTotalY(), deltaY, header.isPastLoadThreshold());
                }

                Logger.log("fullScreenHeader", "TRecyclerView.onTouchEvent()  1=" + pullToRefreshEnabled + " 2=" + isHeaderShowing() + " 3=" + loading);
                // The header is dragged only when pull-to-refresh is on, the header row is
                // attached and no load is running. In every other case the layout manager's
                // scrolling is switched back on, and if the header row is not attached the wrapper
                // is refreshed.
                if(pullToRefreshEnabled && isHeaderShowing() && !loading){
                    header.onMove(deltaY, (BaseGridLayoutManager) getLayoutManager());
                }
                else{
                    ((BaseGridLayoutManager) getLayoutManager()).setScrollEnabled(true);
                    if (!isHeaderShowing()) {
                        wrapperAdapter.notifyDataSetChanged();
                    }
                }

                // Header visibility is reported on every move, not only when it changes.
                if (isHeaderShowing()) {
                    if(header != null) {
                        header.onHeaderVisibilityChange(true);
                    }
                } else {
                    if(header != null) {
                        header.onHeaderVisibilityChange(false);
                    }

                }
                break;
            default:
                // Any action other than down or move, including up and cancel, ends the gesture.
                // The last Y is cleared, and if the header's onRelease returns true, state 111 is
                // reported.
                lastRawY = -1;
                if (pullToRefreshEnabled && !loading) {
                    if(header.onRelease()) {
                        if (loadingListener != null) {
                            loadingListener.onStateChanged(111);
                            // loading is set only when there is a listener to notify, so a release
                            // with no listener leaves new requests open.
                            loading = true;
                        }
                    }
                }
                break;
        }
        // Every event still reaches RecyclerView's own handling, so normal scrolling continues
        // alongside the header logic.
        return super.onTouchEvent(ev);
    }

    public boolean isHeaderShowing() {
        // The header counts as showing while its view has a parent, which is the case while the
        // header row at position 0 is laid out.
        return header.getParent() != null;
    }

    public void setFootViewBackground(int resId){
        footer.setBackgroundResource(resId);
        footer.setGridViewRefreshTextColor();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // While refreshing, each scroll state change keeps the footer in state 2, and no load-more
        // starts.
        if(refreshing){//正在刷新中

            footer.setState(2);
        }
        else{
            if(state == RecyclerView.SCROLL_STATE_IDLE && loadingMoreEnabled){
                if(!loading && loadingListener != null) {
                    LayoutManager layoutManager = getLayoutManager();
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                    // Subtracts the header row, but the comparison below still uses the layout
                    // manager's count, which includes header and footer.
                    lastVisibleItemPosition -= 1;
                    // Worked example: 20 items with load-more on give a count of 22, so a last
                    // visible position of 19 becomes 18 ≥ 18 and triggers. Footer state 0 is what
                    // isInLoadingState treats as loading.
                    if (layoutManager.getChildCount() > 0
                            && lastVisibleItemPosition >= layoutManager.getItemCount() - 4) {

                        footer.setState(0);

                        if(loadingListener != null){
                            loading = true;
                            loadingListener.onLoadMore();
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends a refresh or load-more by clearing loading, passing info to the header's
     * onRefreshComplete and putting the footer in state 1.
     */
    public void updateCount(String info) {
        Log.i(getClass().getSimpleName(), "count = " + info);
        loading = false;
        header.onRefreshComplete(info);
        if(footer != null) {
            footer.setState(1);
        }
    }

    /**
     * View types reserved for the header and footer rows. getItemViewType throws if the caller's
     * adapter returns either one.
     */
    protected final static int TYPE_HEADER = 10000;
    protected final static int TYPE_FOOTER = 10001;
    /**
     * Stores the flag that onScrollStateChanged reads and clears loading. The footer shows state 2
     * while refreshing and state 1 otherwise.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        loading = false;
        footer.setState(refreshing ? 2 : 1);

    }

    public void setLoadState(boolean load, boolean hasMore) {
        // The footer state is 2 for load true with more to come, 4 for load true with no more, and
        // 3 for load false.
        footer.setState(load ? (hasMore ? 2 : 4) : 3);
        loading = false;
    }

    public void triggerRefresh() {
        // Starts a refresh from code. It is ignored without a listener or while loading; otherwise
        // the header goes to state 2, state 110 is reported and loading is set.
        if (loadingListener != null && !loading) {
            header.setState(2);
            loadingListener.onStateChanged(110);
            loading = true;
        }
    }

    public boolean isPullToRefreshEnabled(){
        return pullToRefreshEnabled;
    }

    public boolean isInLoadingState(){
        // True while a scroll-started load-more (footer state 0) or a triggerRefresh (header state
        // 2) has not been reset.
        return footer.getState() == 0 || header.getState() == 2;
    }

    public void setPullToRefreshEnable(boolean enable){
        this.pullToRefreshEnabled = enable;
        // Disabling pushes the header into state 5, while enabling leaves the header's state as it
        // is.
        if(!enable){
            header.setState(5);
        }
    }

    public void setLoadingMoreEnable(boolean enable){
        // Notifies only on an actual change, because the wrapper's item count depends on this flag
        // (one extra row for the footer). The notify goes through the caller's adapter, where
        // RecyclerView's observer sits.
        boolean changed = this.loadingMoreEnabled != enable;
        this.loadingMoreEnabled = enable;
        if(!loadingMoreEnabled){
            footer.setState(1);
        }
        if (changed && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews(){

        // The header and footer are each created once here. The footer starts GONE and carries a
        // tag taken from a string resource.
        header = new GridRefreshHeader(this.getContext());
        setFullScreenHeaderEnable(false);
        footer = new RefreshFooter(getContext());
        footer.setVisibility(GONE);
        footer.setTag(getResources().getString(com.daltedex.veeu.login.R.string.listitem_footer_view));

        footer.setOnClickListener(new TGridRecyclerClickListener(this));

    }

    /**
     * Requests more data directly, without checking or setting loading and without changing the
     * footer state, unlike the scroll path.
     */
    public final void onFooterClick(View view) {
        if(loadingListener != null){
            loadingListener.onLoadMore();
        }
    }

    /**
     * Compares a view type, not an adapter position, with TYPE_HEADER; onCreateViewHolder passes
     * it the view type.
     */
    private boolean isHeaderPosition(int position){
        return position == TYPE_HEADER;
    }

    private boolean isFooterPosition(int position){
        return position == TYPE_FOOTER;
    }

    public boolean isFirstPosition(int position){
        return position == 0;
    }

    /**
     * The last wrapper position is the footer only while load-more is on; otherwise it is the
     * caller's last item.
     */
    public boolean isLastPosition(int position){
        return this.loadingMoreEnabled && position == wrapperAdapter.getItemCount() - 1;
    }

    private boolean isReservedType(int type){
        return type == TYPE_HEADER  || type == TYPE_FOOTER;
    }


    public void setOnLoadingListener(OnLoadingListener listener){
        loadingListener = listener;
    }

    /**
     * onStateChanged receives 110 from triggerRefresh and 111 from a release the header accepts.
     * onLoadMore fires on idle scrolling or a footer click, and onPullMove fires on every touch
     * move.
     */
    public interface OnLoadingListener{
        void onStateChanged(int state);
        void onLoadMore();
        void onPullMove(int totalY, int move, boolean pastThreshold);

    }

    /**
     * Maps wrapper positions onto the caller's adapter: 0 is the header, the last is the footer
     * while load-more is on, and any p in between is caller position p - 1. Each callback
     * subtracts one and stops when the result is past the caller's count.
     */
    class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private RecyclerView.Adapter wrappedAdapter;

        public WrapperAdapter(RecyclerView.Adapter adapter) {
            this.wrappedAdapter = adapter;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions past the caller's count fall back to type 0.
            int type = 0;
            if (isFirstPosition(position)) {
                type = TYPE_HEADER;
            } else if (isLastPosition(position)) {
                type = TYPE_FOOTER;
            } else {
                position--;
                if (wrappedAdapter != null && position < wrappedAdapter.getItemCount()) {
                    type = wrappedAdapter.getItemViewType(position);

                    // Reserved types are rejected because onCreateViewHolder would build a header
                    // or footer holder for them.
                    if (isReservedType(type)) {
                        throw new IllegalStateException("please do not use reserved item type");
                    }
                }
            }

            return type;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder;
            if (isHeaderPosition(viewType)) {
                // Every header holder wraps the same header view, and every footer holder the same
                // footer view.
                holder = new HeaderFooterViewHolder(header);
            } else if (isFooterPosition(viewType)) {

                holder = new HeaderFooterViewHolder(footer);

            } else {

                holder = wrappedAdapter.onCreateViewHolder(parent, viewType);
            }


            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The header is never bound. The footer is skipped too, because its shifted index
            // equals the caller's count: for 5 items the footer is at 6, and 5 ≥ 5 returns.
            if (!isFirstPosition(position)) {
                position--;
                if (wrappedAdapter == null || position >= wrappedAdapter.getItemCount()) {
                    return;
                }

                wrappedAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if(isFirstPosition(position)){
                return;
            }
            position--;
            if (wrappedAdapter == null || position >= wrappedAdapter.getItemCount()) {
                return;
            }

            // An empty payload list means a full rebind, so the two-argument bind is used.
            if(payloads.isEmpty()) {
                wrappedAdapter.onBindViewHolder(holder, position);
            } else{
                wrappedAdapter.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public int getItemCount() {
            // The count is the caller's items plus the header, plus the footer while load-more is
            // on, so 5 items give 7 or 6. With no caller adapter it is 2 or 1.
            return loadingMoreEnabled ? (wrappedAdapter != null ? wrappedAdapter.getItemCount() + 2 : 2)
                    : (wrappedAdapter != null ? wrappedAdapter.getItemCount() + 1 : 1);
        }



        @Override
        public void onViewRecycled(ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // Header and footer holders are kept from the caller, recognised by position 0 or by a
            // reserved view type.
            if (isFirstPosition(position) || isReservedType(holder.getItemViewType())) {
                return;
            }
            position--;
            if (wrappedAdapter == null || position >= wrappedAdapter.getItemCount()) {
                return;
            }

            wrappedAdapter.onViewRecycled(holder);
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            // Holders that do not belong to the caller answer true.
            boolean result = true;
            int position = holder.getAdapterPosition();
            if (isFirstPosition(position)) {
                return result;
            }
            position--;
            if (wrappedAdapter == null || position >= wrappedAdapter.getItemCount()) {
                return result;
            }

            result = wrappedAdapter.onFailedToRecycleView(holder);
            return result;
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            int position = holder.getAdapterPosition();
            if (isFirstPosition(position)) {
                return;
            }
            position--;
            if (wrappedAdapter == null || position >= wrappedAdapter.getItemCount()) {
                return;
            }

            // Only BaseViewHolder instances reach the caller's attach hook, so header and footer
            // holders never do.
            if (holder instanceof BaseViewHolder) {
                wrappedAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            int position = holder.getAdapterPosition();
            if (isFirstPosition(position)) {
                return;
            }
            position--;
            if (wrappedAdapter == null || position >= wrappedAdapter.getItemCount()) {
                return;
            }

            wrappedAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // Observers are registered on the caller's adapter rather than on the wrapper; with no
            // caller adapter the registration is dropped.
            if (wrappedAdapter != null) {
                wrappedAdapter.registerAdapterDataObserver(observer);
            }
        }

        @Override
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            if (wrappedAdapter != null) {
                wrappedAdapter.unregisterAdapterDataObserver(observer);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (wrappedAdapter != null) {
                wrappedAdapter.onAttachedToRecyclerView(recyclerView);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            if (wrappedAdapter != null) {
                wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
            }
        }

        @Override
        public long getItemId(int position) {
            // Header, footer and out-of-range positions get -1, while any p in range maps to the
            // caller's id at p - 1.
            return wrappedAdapter != null && position >= 1 && position <= wrappedAdapter.getItemCount() ?
                    wrappedAdapter.getItemId(position - 1) : -1;
        }

        public Adapter getWrappedAdapter() {
            return wrappedAdapter;
        }
    }

    /**
     * Created once by the field initializer and registered in setAdapter; each callback calls the
     * matching notify method on wrapperAdapter.
     */
    class ForwardingDataObserver extends AdapterDataObserver {

        private ForwardingDataObserver() {
        }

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
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapperAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Bare holder for the shared header and footer views, with no binding logic of its own.
     */
    class HeaderFooterViewHolder  extends RecyclerView.ViewHolder{

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
