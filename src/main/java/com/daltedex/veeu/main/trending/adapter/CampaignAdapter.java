/*
 * Shows campaign rows in a RecyclerView, with the row layout chosen by each stored BaseItem and
 * the holders built by an injected ItemViewHolderFactory. getItemViewType reads the type off the
 * item at a position, and onCreateViewHolder hands that type to the factory. Both bind paths cast
 * the holder to BaseViewHolder and call render with the Context given at construction. The backing
 * list starts empty and is kept by BaseRecyclerViewAdapter.
 */
package com.daltedex.veeu.main.trending.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.daltedex.veeu.base.adapter.BaseRecyclerViewAdapter;
import com.daltedex.veeu.main.discovery.holder.DefaultViewHolder;
import com.daltedex.veeu.main.discovery.holder.bean.BaseItem;
import com.daltedex.veeu.main.discovery.holder.core.BaseViewHolder;
import com.daltedex.veeu.network.bean.CampaignListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemViewHolderFactory;

public class CampaignAdapter extends BaseRecyclerViewAdapter {
    /**
     * Builds holders by view type. When it is null, every row gets a DefaultViewHolder wrapped
     * around an empty Space.
     */
    ItemViewHolderFactory holderFactory;
    private Context context;

    public CampaignAdapter(Context context, ItemViewHolderFactory holderFactory) {
        super(new ArrayList<>());
        this.context = context;
        this.holderFactory = holderFactory;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (holderFactory != null) {
            return holderFactory.createViewHolder("", "", viewType, parent, this);
        }
        // With no factory, an empty Space still lets this method return the non-null holder that
        // RecyclerView requires.
        return new DefaultViewHolder(new Space(parent.getContext()), this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // A payload bind goes through bindHolderWithPayloads, which renders the whole item the
        // same way a full bind does.
        bindHolderWithPayloads((BaseViewHolder) holder, position, payloads);
    }

    public void bindHolder(@NonNull BaseViewHolder<CampaignListBean.CampaignBean> holder, int position) {
        // When getItem yields null, render is skipped and the holder keeps whatever it showed
        // before.
        BaseItem<CampaignListBean.CampaignBean> bean = (BaseItem) getItem(position);
        if (bean != null) {
            holder.render(context, bean, position);
        }
    }

    public void bindHolderWithPayloads(BaseViewHolder<CampaignListBean.CampaignBean> holder, int position, List<Object> payloads) {
        // The payloads are not read, so a partial update redraws the full item.
        BaseItem<CampaignListBean.CampaignBean> bean = (BaseItem) getItem(position);
        if (bean != null) {
            holder.render(context, bean, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position with no item reports view type 0, which is then the type the factory is asked
        // to build.
        BaseItem<CampaignListBean.CampaignBean> bean = (BaseItem) getItem(position);
        if (bean != null) {
            return bean.getItemViewType();
        }

        return 0;
    }
}
