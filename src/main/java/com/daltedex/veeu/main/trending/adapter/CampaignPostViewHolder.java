/*
 * Renders one campaign post row. ButterKnife binds the post view and a leading spacer in the
 * constructor. render passes the item's model and position to the post view only after checking
 * that the model is a VeeuPostBean. The spacer is visible only on the first row.
 */
package com.daltedex.veeu.main.trending.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltedex.veeu.main.discovery.holder.bean.BaseItem;
import com.daltedex.veeu.main.discovery.holder.core.BaseViewHolder;
import com.daltedex.veeu.main.trending.view.CampaignPostView;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import unnamed.ViewVisibilityUtils;

import veeu.watch.funny.video.vlog.moment.R;

public class CampaignPostViewHolder extends BaseViewHolder {
    @BindView(R.id.campaign_post_view)
    CampaignPostView mCampaignItem;
    @BindView(R.id.space1)
    Space space1;

    public CampaignPostViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void initView() {

    }

    @Override
    public void render(Context context, @Nullable BaseItem item, int position) {
        // An item that is null, has no model, or has a model of another type leaves the holder
        // untouched, so an unexpected item cannot cause a ClassCastException below.
        if(item == null || item.getModel() == null || !(item.getModel() instanceof VeeuPostBean)){
            return;
        }
        VeeuPostBean postBean = (VeeuPostBean) item.getModel();
        // Position 0 shows the spacer, which pads the top of the list. Every other row hides it
        // explicitly, so a recycled holder does not carry the spacer further down.
        ViewVisibilityUtils.setVisibility(space1, position == 0 ? View.VISIBLE : View.GONE);
        mCampaignItem.a(postBean, position);
    }

    @Override
    public void bindClickListener() {

    }
}
