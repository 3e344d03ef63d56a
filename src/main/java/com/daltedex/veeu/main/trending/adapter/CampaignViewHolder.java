/*
 * Renders one campaign entry. ButterKnife binds a CampaignItemView from the row view, and render
 * passes the item's CampaignBean model and the row position straight to that view. initView and
 * bindClickListener add nothing to this.
 */
package com.daltedex.veeu.main.trending.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltedex.veeu.main.discovery.holder.bean.BaseItem;
import com.daltedex.veeu.main.discovery.holder.core.BaseViewHolder;
import com.daltedex.veeu.main.trending.view.CampaignItemView;
import com.daltedex.veeu.network.bean.CampaignListBean;

import veeu.watch.funny.video.vlog.moment.R;

public class CampaignViewHolder extends BaseViewHolder<CampaignListBean.CampaignBean> {
    @BindView(R.id.campaign_item)
    CampaignItemView mCampaignItem;

    public CampaignViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void initView() {

    }

    @Override
    public void render(Context context, @Nullable BaseItem<CampaignListBean.CampaignBean> item, int position) {
        // item is used without a null check, so callers must pass a non-null item.
        // CampaignAdapter's bind methods call render only after they have checked this.
        mCampaignItem.a(item.getModel(), position);
    }

    @Override
    public void bindClickListener() {

    }
}
