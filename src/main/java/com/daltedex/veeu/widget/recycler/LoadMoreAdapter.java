/*
 * A grid adapter that appends one footer row after the subclass's data; the footer shows progress,
 * nothing, or an end marker according to loadState. Subclasses supply the data count, the items
 * and the item holders. Positions 0 to getDataCount()-1 use those holders, and the last position
 * uses FooterViewHolder. Both binding paths end in bindHolder, which calls getItem for every
 * position, the footer's included. The adapter must be attached to a RecyclerView that already has
 * a GridLayoutManager, so the footer can span the whole row.
 */
package com.daltedex.veeu.widget.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltedex.veeu.sdk.R;

import java.util.List;

/**
 * 支持load more的适配器
 *
 */
public abstract class LoadMoreAdapter<M, VH extends BaseViewHolder> extends BaseAdapter{
    private final int loadingViewType = 1;   //正常元素项类型
    private final int footerViewType = 2;    //底部额外项类型

    /**
     * Starts at 2, so the first footer bind takes up space without showing anything.
     */
    private int loadState = 2;  //加载的状态

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolder((BaseViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }


    /**
     * 最后一项为底部加载项，其余为普通项
     */
    @Override
    public int getItemViewType(int position) {
        // Example: 5 data items give 6 positions, and only position 5 is the footer.
        return (position + 1 == getItemCount()) ? footerViewType : loadingViewType;
    }

    /**
     * 创建ViewHolder
     *
     * 普通项交给子类创建，底部项使用加载footer
     */
    public final BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        if(viewType == loadingViewType){return createItemViewHolder(parent, viewType);}
        else if(viewType == footerViewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FooterViewHolder(view);
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        return null;
    }

    /**
     * 数据绑定
     */
    public final void bindHolder(BaseViewHolder holder, int position) {
        if (holder != null) {
            // Binding without payloads passes null to bind, not an empty list.
            bindHolder(holder, position, null);
        }
    }

    /**
     * 传入对应position的数据，交齐ViewHolder进行数据绑定
     */
    public final void bindHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (holder != null) {
            // For the footer, position equals getDataCount(), so getItem must accept that index;
            // FooterViewHolder ignores the data it gets.
            holder.bind(getItem(position) , position, payloads);
        }
    }

    /**
     * 创建普通项的ViewHolder，由子类实现
     */
    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 数据数量 + 1（底部加载项）
     */
    @Override
    public final int getItemCount() {
        return getDataCount() + 1;
    }

    /**
     * 底部加载状态的ViewHolder
     */
    class FooterViewHolder extends BaseViewHolder<M> {
        /**
         * Non-static, so bind reads the adapter's current loadState.
         */
        private ProgressBar loadingProgress;
        private TextView loadingText;
        private View endText;

        FooterViewHolder(View itemView) {
            super(itemView);
            loadingProgress = (ProgressBar) itemView.findViewById(R.id.pb_loading);
            loadingText = (TextView) itemView.findViewById(R.id.tv_loading);
            endText = itemView.findViewById(R.id.tv_end);
        }

        @Override
        public void bind(M data, int position, List<Object> payloads) {
            // Idle uses INVISIBLE so the footer keeps its height. A loadState outside 1 to 3
            // leaves the views as they were.
            switch (loadState){
                case 1:
                    loadingProgress.setVisibility(View.VISIBLE);
                    loadingText.setVisibility(View.VISIBLE);
                    endText.setVisibility(View.GONE);
                    break;
                case 2:
                    loadingProgress.setVisibility(View.INVISIBLE);
                    loadingText.setVisibility(View.INVISIBLE);
                    endText.setVisibility(View.GONE);
                    break;
                case 3:
                    loadingProgress.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                    endText.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // The span lookup below needs a grid, so a missing or different layout manager fails when
        // the adapter is attached; set the GridLayoutManager before setAdapter.
        if (lm == null || !(lm instanceof GridLayoutManager)) {
            throw new RuntimeException("LayoutManager is Null, LayoutManager should be configured at the top");
        }

        final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with 3 spans and 4 items, positions 0 to 3 take 1 span and the footer
                // at 4 takes 3. With no data the footer is the only row and takes all 3.
                return (getDataCount() > 0 && getItemViewType(position) != footerViewType ? 1 : gridLayoutManager.getSpanCount());
            }
        });
    }

    /**
     * 获取实际数据元素长度
     */
    public abstract int getDataCount();

    /**
     * 判断index是否合法
     */
    protected boolean isValidPosition(int index) {
        // Example: with 5 items, indexes 0 to 4 are valid; 5, the footer, is not.
        return index > -1 && index < getDataCount();
    }

    /**
     * 设置当前加载的state：1 加载中，2 空闲，3 加载完成
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Rebinds every row, which is what refreshes the footer's views.
        notifyDataSetChanged();
    }
}
